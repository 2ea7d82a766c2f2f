/*
 * Draws an analog clock in a 3D Processing window, with twelve hour markers around a ring and
 * three hands set from the system time. Each frame, draw moves to the window centre and applies
 * the rotation angles changed in keyPressed. Ora and Lancetta then draw into that shared
 * transform, using the radius, colours and PI6 that setup fills first.
 */
import processing.core.PApplet;

public class OrologioAnalogico3D extends PApplet {

  /**
   * Step per key press: PI/100 rad, which is 1.8 degrees.
   */
  float dimA = PI/100;
  float PI6 = PI/6; 

  float Xc;
  float Yc;

  float angoloX  = 0;
  float angoloY  = 0;
  float angoloZ  = 0;

  float raggio;  
  float diametro; 

  int blu;
  int verde;
  int rosso;
  int grigio;
  int grigio1;
  int grigio2;

  Lancetta LS;
  Lancetta LM;
  Lancetta LH;

  float S;
  float M;
  float H;

  Ora [] LeOre = new Ora [12];

  public void settings() {
    size(500, 500, P3D);
  }

  public void setup() {
    frameRate(30);

    noStroke();
    smooth();

    // trova il centro e il raggio dell'orologio nella finestra
    Xc = width / 2;
    Yc = height / 2;
    diametro = 0.8f * min(width, height);
    raggio = diametro / 2;

    blu = color(0, 0, 255);
    verde = color(0, 255, 0);
    rosso = color(255, 0, 0);
    grigio1 = color(0, 0, 0);
    grigio2 = color(127, 127, 127);

    // istanzia i quadratini 
    for (int i=0; i < 12; i++) {
      LeOre[i] = new Ora(i);
    }

    LH = new Lancetta (diametro * .3f, diametro * .06f, blu, -5 );
    LM = new Lancetta (diametro * .4f, diametro * .04f, verde, 0 );
    LS = new Lancetta (diametro * .5f, diametro * .02f, rosso, 5 );
  }

  public void keyPressed() {
    if (keyCode == RIGHT){
      angoloY += dimA;
    }
    else if (keyCode == LEFT) {
      angoloY -= dimA;
    }
    else if (keyCode == UP) {
      angoloX += dimA;
    }
    else if (keyCode == DOWN) {
      angoloX -= dimA;
    }
    else if (keyCode == 'a' || keyCode == 'A') {
      angoloZ -= dimA;
    }
    else if (keyCode == 'z' || keyCode == 'Z') {
      angoloZ += dimA;
    }
    else {
      angoloX = 0;
      angoloY = 0;
      angoloZ = 0;
    }
  }

  public void draw() {
    background(255);
    lights();

    translate (Xc, Yc, 0);
    rotateX(angoloX);
    rotateY(angoloY);
    rotateZ(angoloZ);

    // disegna le ore
    for (int i=0; i < 12; i++) {
      LeOre[i].disegna();
    }

    S = second();
    // Fractions let the hands move smoothly: at 10:30:30, M is 30.5 and H is about 10.508.
    M = minute() + S / 60;
    H = hour() + M / 60;

    // hour() runs 0–23, but H*PI6 wraps every 12 hours, so 13:00 and 1:00 give the same angle.
    // Subtracting HALF_PI moves angle 0 from pointing right to pointing up.
    LH.aggiorna(H * PI6 - HALF_PI);
    LM.aggiorna(M * PI/30 - HALF_PI);
    LS.aggiorna(S * PI/30 - HALF_PI);
  }

  class Ora {
    int h;

    Ora (int hh) {
      h = hh; 
    }

    public void disegna () {
      // Marker 0, at 12 o'clock, is black; the others are grey.
      if (h == 0 )
        fill(grigio1);
      else
        fill(grigio2);

      pushMatrix();

      rotateZ( h * PI6 - HALF_PI);
      translate(raggio, 0, 0);

      box(20, 12, 4);

      popMatrix();
    }
  }

  class Lancetta {
    float lunga;
    float alta;
    float livello;
    int colore;

    Lancetta (float l, float a, int c, float lv) {
      lunga = l;
      alta = a;
      colore = c;
      livello = lv;
    }

    public void aggiorna (float ang) {
      fill(colore);

      pushMatrix();
      rotateZ(ang);
      // The box spans from -alta to lunga-alta, so each hand sticks out slightly behind the
      // centre. livello (-5, 0, 5) stacks the hands in depth so they don't overlap.
      translate (lunga/2 - alta, 0, livello);
      box(lunga, alta, 4);

      popMatrix();
    }
  }

  static public void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "OrologioAnalogico3D" });
  }
}
