package br.org.brilemex.graficostateis.modelo;

/**
 * Uma cela braille: os pontos 1, 2 e 3 descem pela coluna esquerda e 4, 5 e 6 pela direita.
 */
public class CharBraille {

	private boolean[] pontos = new boolean[6];

	public CharBraille() {
	}

	/**
	 * Recebe os números dos pontos levantados. Exemplo: "145" é a letra d.
	 */
	public CharBraille(String pontos) {
		for (char c : pontos.toCharArray()) {
			this.pontos[c - '1'] = true;
		}
	}

	public CharBraille(boolean p1, boolean p2, boolean p3, boolean p4, boolean p5, boolean p6) {
		pontos = new boolean[] { p1, p2, p3, p4, p5, p6 };
	}

	public boolean isP1() {
		return pontos[0];
	}

	public void setP1(boolean p1) {
		pontos[0] = p1;
	}

	public boolean isP2() {
		return pontos[1];
	}

	public void setP2(boolean p2) {
		pontos[1] = p2;
	}

	public boolean isP3() {
		return pontos[2];
	}

	public void setP3(boolean p3) {
		pontos[2] = p3;
	}

	public boolean isP4() {
		return pontos[3];
	}

	public void setP4(boolean p4) {
		pontos[3] = p4;
	}

	public boolean isP5() {
		return pontos[4];
	}

	public void setP5(boolean p5) {
		pontos[4] = p5;
	}

	public boolean isP6() {
		return pontos[5];
	}

	public void setP6(boolean p6) {
		pontos[5] = p6;
	}
}
