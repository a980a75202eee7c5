package test;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * This frame only holds the inputs. The GUI frame it creates does the drawing and owns the exit
 * handler.
 */
class Java2D001 extends Frame{//Demo for linear transforms

  /**
   * Created while fields initialise, so the drawing window appears before this frame is built.
   */
  GUI gui = new GUI();  //instance of GUI object

  //Text fields used for input and display.
  TextField sxTxt = new TextField("1.0");
  TextField syTxt = new TextField("1.0");
  TextField txTxt = new TextField("0.0");
  TextField tyTxt = new TextField("0.0");
  TextField shxTxt = new TextField("0.0");
  TextField shyTxt = new TextField("0.0");
  TextField rotTxt = new TextField("0.0");
  TextField tx2Txt = new TextField("0.0");
  TextField ty2Txt = new TextField("0.0");
  Label naTxt = new Label("");

  //Constructor
  Java2D001(){
    //size and present this frame
    setBounds(236,0,235,254);
    setTitle("Copyright 2007, J.Q.Sample");
    Panel inputPanel = new Panel();
    // Zero rows means rows are added as needed in three columns. The add order below fills each
    // row: a type label, then X, then Y.
    inputPanel.setLayout(new GridLayout(0,3));
    inputPanel.add(new Label("Xform Type",Label.CENTER));
    inputPanel.add(new Label("X",Label.CENTER));
    inputPanel.add(new Label("Y",Label.CENTER));
    inputPanel.add(new TextField("Scale"));
    inputPanel.add(sxTxt);
    inputPanel.add(syTxt);
    inputPanel.add(new TextField("Translate"));
    inputPanel.add(txTxt);
    inputPanel.add(tyTxt);
    inputPanel.add(new TextField("Shear"));
    inputPanel.add(shxTxt);
    inputPanel.add(shyTxt);
    inputPanel.add(new TextField("Rotate (deg)"));
    inputPanel.add(rotTxt);
    // Rotation takes a single value, so this blank label fills the Y cell to keep later rows
    // aligned.
    inputPanel.add(naTxt);
    inputPanel.add(new TextField("Translate"));
    inputPanel.add(tx2Txt);
    inputPanel.add(ty2Txt);
    add(inputPanel,BorderLayout.CENTER);

    //Button for use in resetting transform values from
    // user input fields.
    Button button = new Button("Replot");
    //anonymous listener for button
    button.addActionListener(
      new ActionListener(){
        // A field that does not parse throws NumberFormatException. Values parsed before it keep
        // their new settings, later ones keep the old, and no repaint happens.
        public void actionPerformed(ActionEvent e){
          //The following statements collect the new
          // transform property values from the text fields
          // and place them in variables of the GUI object.
          gui.sx = Double.parseDouble(sxTxt.getText());
          gui.sy = Double.parseDouble(syTxt.getText());
          gui.tx = Double.parseDouble(txTxt.getText());
          gui.ty = Double.parseDouble(tyTxt.getText());
          gui.shx = Double.parseDouble(shxTxt.getText());
          gui.shy = Double.parseDouble(shyTxt.getText());
          //The next statement converts the rotation angle
          // from degrees to radians.
          gui.rotAngle =
                     Double.parseDouble(rotTxt.getText())
                                         *Math.PI/180.0;
          gui.tx2 = Double.parseDouble(tx2Txt.getText());
          gui.ty2 = Double.parseDouble(ty2Txt.getText());

          //Ask the display to repaint itself
          gui.display.repaint();
        }//end actionPerformed()
      }//end anonymous inner class
    );//end call to addActionListener
    //Add the button to the GUI object
    this.add(button, BorderLayout.SOUTH);

    //display the resulting frame
    setVisible(true);
  }//end constructor
  //-----------------------------------------------//
  public static void main(String[] args){
    //Instantiate this frame
    new Java2D001();
  }//end main
  //-----------------------------------------------//

  //The GUI object
  class GUI extends Frame{
    //Initialize variables that control the various
    // transforms to values that result in no transform
    // at all.
    double sx = 1.0;
    double sy = 1.0;
    double tx = 0.0;
    double ty = 0.0;
    double shx = 0.0;
    double shy = 0.0;
    double rotAngle = 0.0;
    double tx2 = 0.0;
    double ty2 = 0.0;

    //instance of Display object
    Display display = new Display();

    //constructor
    GUI(){
      //size the frame
      setBounds(0,0,235,254);
      setTitle("Copyright 2007, J.Q.Sample");
      //Add the display object for plotting
      add(display,BorderLayout.CENTER);
      //display the frame.
      setVisible(true);
      //Terminate if a windowClosing event occurs.
      addWindowListener(
          new WindowAdapter(){
            // Only this window exits the program; the input frame has no close handler.
            public void windowClosing(WindowEvent e){
              System.exit(0);
            }//end windowClosing
          }//end WindowAdapter
      );//end addWindowListener
    }//end constructor
    //-------------------------------------------------//

    //The Display object
    class Display extends Canvas{
      /**
       * Each call concatenates onto the current transform, so every step works in the space left
       * by the earlier ones. After a scale of 2, a translate of 10 moves 20 pixels. The same 20x20
       * square is redrawn after each step.
       */
      public void paint(Graphics g){
        Graphics2D g2 = (Graphics2D)g;

        System.out.println();
        System.out.println("Display new matrix data.");

        System.out.println("Default Transform");
        displayMatrix(g2.getTransform());
        //Translate the origin to the center of the display.
        //Invert the direction of positive Y for screen
        // orientation.
        g2.translate(getWidth()/2.0,getHeight()/2.0);
        // This must follow the centering translate. Flipping first would negate that translate's y
        // and move the origin off the canvas. On a 200x200 canvas the matrix becomes rows "1 0
        // 100" and "0 -1 100".
        g2.scale(1.0,-1.0);

        System.out.println(
            "After correction for origin and direction of positive Y.");
        System.out.println(
            "Negative y-scale corrects for direction of positive Y.");
        displayMatrix(g2.getTransform());

        g2.setColor(Color.CYAN);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        // g is the same object as g2, so the marker uses the transform in effect now.
        drawOrigin(g);

        System.out.println("Update for Scale Transform");
        //Update the transform data by putting the
        // scale transform into effect.
        g2.scale(sx,sy);
        displayMatrix(g2.getTransform());

        g2.setColor(Color.RED);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        drawOrigin(g);

        System.out.println("Update for Translate Transform");
        //Update the transform data by putting the
        // translate transform into effect.
        g2.translate(tx,ty);
        displayMatrix(g2.getTransform());

        g2.setColor(Color.ORANGE);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        drawOrigin(g);

        System.out.println("Update for Shear Transform");
        //Update the transform data by putting the
        // shear transform into effect.
        g2.shear(shx,shy);
        displayMatrix(g2.getTransform());

        g2.setColor(Color.BLACK);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        drawOrigin(g);

        System.out.println("Update for Rotate Transform");
        //Update the transform data by putting the
        // rotate transform into effect.
        g2.rotate(rotAngle);
        // With y flipped, a positive angle turns the square counterclockwise on screen.
        displayMatrix(g2.getTransform());

        g2.setColor(Color.GREEN);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        drawOrigin(g);

        System.out.println(
                      "Update for Second Translate Transform");
        //Update the transform data by putting
        // a second translate transform into effect.
        g2.translate(tx2,ty2);
        displayMatrix(g2.getTransform());

        g2.setColor(Color.BLUE);
        g2.draw(new Rectangle2D.Double(-10.0,-10.0,20.0,20.0));
        drawOrigin(g);

      }//end paint()
      //---------------------------------------------//

      void drawOrigin(Graphics g){
        // Sizes are in user units, so the cross and circle scale, shear and rotate along with the
        // square.
        Graphics2D g2 = (Graphics2D)g;
        g2.drawLine(-7,0,7,0);
        g2.drawLine(0,-7,0,7);
        g2.drawOval(-5,-5,10,10);
      }//end drawOrigin

    }//end Display class
    //-------------------------------------------------//

    void displayMatrix(AffineTransform theTransform){
      //The following statement reserves enough storage for the
      // 6 doubles in a 3x3 affine transform matrix.
      double[] theMatrix = new double[6];

      //Get the data for the matrix associated with the
      // transform.
      theTransform.getMatrix(theMatrix);
      // getMatrix fills {m00, m10, m01, m11, m02, m12}. These two lines print it as a 2x3 matrix,
      // omitting the constant bottom row 0 0 1.
      System.out.printf(
                      "%5.2f %5.2f %5.2f %n",
                      theMatrix[0],
                      theMatrix[2],
                      theMatrix[4]);

      System.out.printf(
                      "%5.2f %5.2f %5.2f %n",
                      theMatrix[1],
                      theMatrix[3],
                      theMatrix[5]);
    }
//------------------------------------------------//
  }//end GUI class


}//end Java2D001
