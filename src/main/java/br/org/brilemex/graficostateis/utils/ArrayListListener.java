/*
 * ArrayList that calls one registered callback from each of its overridden mutators before
 * delegating to ArrayList, so the callback runs before the change and sees the old contents.
 */
package br.org.brilemex.graficostateis.utils;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayListListener<T> extends ArrayList<T> {
    private static final long serialVersionUID = 5135948575864121261L;
    /**
     * Null until set; with no listener, changes go through without any call.
     */
    private ArrayListChangeListener listener;

    /**
     * Holds one listener at a time; passing null turns notification off.
     */
    public void setArrayListChangeListener(ArrayListChangeListener obj) { listener = obj; }

    private void notificar() {
        if (listener!=null) { listener.onChangeArrayList(); }
    }

    @Override
    public void add(int index, T element) { notificar(); super.add(index, element); }
    @Override
    public boolean add(T e) { notificar(); return super.add(e); }
    @Override
    public boolean addAll(Collection<? extends T> c) { notificar(); return super.addAll(c); }
    @Override
    public T remove(int index) { notificar(); return super.remove(index); }
    @Override
    public boolean removeAll(Collection<?> c) { notificar(); return super.removeAll(c); }
    @Override
    public void clear() { notificar(); super.clear(); }
    @Override
    public T set(int index, T element) { notificar(); return super.set(index, element); }
}
