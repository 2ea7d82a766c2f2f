/*
 * Tests a Processing sketch that draws an analog clock. An anonymous subclass captures one frame
 * drawn entirely within a single second, together with that time. The first test checks the
 * background colours and that each coloured hand lies along the angle expected for that time. The
 * second test drives keyPressed and checks the rotation angles.
 */
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;
import processing.core.PImage;

public class OrologioAnalogico3DTest {

  static final float PI = PApplet.PI;
  static final CountDownLatch disegnato = new CountDownLatch(1);
  static PImage quadro;
  static int[] ora;
  static OrologioAnalogico3D sketch = new OrologioAnalogico3D() {
    public void draw() {
      int s = second();
      super.draw();
      // tiene un quadro disegnato tutto in un secondo, per conoscerne l'ora
      if (frameCount > 5 && s == second() && quadro == null) {
        ora = new int[] { hour(), minute(), s };
        quadro = get();
        disegnato.countDown();
      }
    }

    // Left empty so the sketch's exit step does nothing here.
    public void exitActual() { }
  };

  @BeforeClass
  public static void avvia() throws Exception {
    PApplet.runSketch(new String[] { "OrologioAnalogico3D" }, sketch);
    assertTrue(disegnato.await(30, TimeUnit.SECONDS));
  }

  @Test
  public void mostraOraCorrente() {
    assertEquals(0xFF000000, quadro.get(250, 50));
    int grigio = quadro.get(450, 250) & 0xFF;
    assertEquals(0xFF000000 + grigio * 0x010101, quadro.get(450, 250));
    assertTrue(grigio > 64 && grigio < 192);
    // Hands move continuously, so minutes and hours carry fractions; at 3:30:00, m is 30 and h is
    // 3.5, giving an hour angle of 7π/12.
    float s = ora[2], m = ora[1] + s / 60, h = ora[0] + m / 60;
    float[] attesi = { h * PI / 6, m * PI / 30, s * PI / 30 };
    int[] colori = { 0xFF0000FF, 0xFF00FF00, 0xFFFF0000 };
    for (int i = 0; i < 3; i++) {
      double a = attesi[i], cos = Math.cos(a), sin = Math.sin(a);
      int n = 0, fuori = 0;
      for (int py = 0; py < 500; py++) {
        for (int px = 0; px < 500; px++) {
          if (quadro.get(px, py) == colori[i]) {
            // dal centro, 12 in alto e senso orario: lungo la lancetta attesa e di traverso
            double x = px - 249.5, y = py - 249.5;
            n++;
            // The hand points along (sin a, −cos a); a pixel fails if it lies more than 14 px
            // sideways or more than 30 px behind the centre.
            if (Math.abs(x * cos + y * sin) > 14 || x * sin - y * cos < -30) fuori++;
          }
        }
      }
      assertTrue("lancetta " + i, n > 100 && fuori == 0);
    }
  }

  @Test
  public void tastiGiranoOrologio() {
    // Each key changes an angle by π/100. Angles accumulate across calls, so the expected values
    // depend on this order, and space resets them all to zero.
    float d = PI / 100;
    premi(PApplet.RIGHT, 0, d, 0);
    premi(PApplet.RIGHT, 0, 2 * d, 0);
    premi(PApplet.LEFT, 0, d, 0);
    premi(PApplet.UP, d, d, 0);
    premi(PApplet.UP, 2 * d, d, 0);
    premi(PApplet.DOWN, d, d, 0);
    premi('A', d, d, -d);
    premi('A', d, d, -2 * d);
    premi('Z', d, d, -d);
    premi(' ', 0, 0, 0);
  }

  void premi(int tasto, float x, float y, float z) {
    sketch.keyCode = tasto;
    sketch.keyPressed();
    float[] angoli = { sketch.angoloX, sketch.angoloY, sketch.angoloZ };
    assertArrayEquals(new float[] { x, y, z }, angoli, 1e-6f);
  }
}
