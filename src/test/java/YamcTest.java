/*
 * Runs yamc in two ways. In the first it is hosted in a frame by hand, and the plotted curves, the
 * text fields and two slider moves are checked. In the second, stubs/AppletViewer.java is compiled
 * at test time and started, and a close of its window must dispose the frame and every window it
 * owns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

public class YamcTest {

  /** yamc joined as a host joins it: in a shown frame, sized, then init(). */
  @Test
  public void startAndMoveSliders() {
    Frame f = new Frame("yamc");
    try {
      yamc applet = new yamc();
      f.add(applet);
      f.setSize(800, 400);
      f.setVisible(true);
      // The applet is sized before init(), which sizes its components from it.
      applet.setSize(800, 400);
      applet.init();
      f.validate();
      advGraphPaper g = applet.waveplot;

      // Three curves of 150 points each on a log x axis from 0.01 to 10.
      assertEquals(3, g.getnumgraphs());
      assertEquals(150, g.points[2].N);
      assertEquals(graphPaper.LOG, g.getXaxisstyle());
      assertEquals(0.01, g.points[0].X[0], 1e-6);
      assertEquals(10.0, g.points[0].X[149], 1e-6);
      assertEquals("1.6", applet.tf_xn.getText());
      assertEquals("0.5", applet.tf_xk.getText());
      assertEquals("2.0", applet.tf_rho.getText());
      // extinction = absorption + scattering
      assertEquals(g.points[1].Y[70] + g.points[2].Y[70], g.points[0].Y[70], 1e-9);

      double before = g.points[2].Y[70];
      applet.sb_xn.setValue(60);
      // setValue posts no event, so the scroll event is handed to handleEvent directly; slider 60
      // shows 1.8.
      applet.handleEvent(new Event(applet.sb_xn, Event.SCROLL_ABSOLUTE, 60));
      assertEquals("1.8", applet.tf_xn.getText());
      double a = g.points[2].X[70];
      double csca = new optical_prop(1.8, 0.5, a, 0.55).csca;
      // The curve value is csca from a fresh optical_prop at the new n, times 3, divided by 2.0 *
      // 4 * 3.14159 * a^3 * 1e-8, where 2.0 is the tf_rho value.
      assertEquals(3 * csca / (2.0 * 4 * 3.14159 * a * a * a * 1.0e-8), g.points[2].Y[70], 1e-9);
      assertNotEquals(before, g.points[2].Y[70], 1e-6);

      applet.sb_rho.setValue(25);
      applet.handleEvent(new Event(applet.sb_rho, Event.SCROLL_ABSOLUTE, 25));
      assertEquals("1.0", applet.tf_rho.getText());
      // tf_rho drops from 2.0 to 1.0, so the same csca gives twice the value.
      assertEquals(2 * 3 * csca / (2.0 * 4 * 3.14159 * a * a * a * 1.0e-8), g.points[2].Y[70], 1e-9);

      // the dialog's redraw event reaches yamc, which draws the graph anew
      Image im = g.im;
      g.postEvent(new Event(g, advGraphPaper.REDRAW_EVENT, null));
      // A new image object shows the graph was drawn anew.
      assertNotSame(im, g.im);
    } finally {
      f.dispose();
    }
  }

  /** The README start, stubs/AppletViewer.java, then a close of its window. */
  @Test
  public void closeEndsTheProgram() throws Exception {
    File out = Files.createTempDirectory("viewer").toFile();
    // The compiler returns 0 on success.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-nowarn", "-d", out.getPath(), "stubs/AppletViewer.java"));
    URLClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()},
        getClass().getClassLoader());
    // The cast to Object passes the empty array as main's single argument rather than spreading it
    // as varargs.
    loader.loadClass("AppletViewer").getMethod("main", String[].class)
        .invoke(null, (Object) new String[0]);

    Frame viewer = null;
    for (Frame f : Frame.getFrames())
      if (f.isDisplayable() && f.getTitle().equals("yamc")) viewer = f;
    assertTrue(viewer.getComponent(0) instanceof yamc);
    assertEquals(2, viewer.getOwnedWindows().length);   // GSetDlg and GEchoDlg
    // dispatchEvent runs the window listener at once on this thread, so the assertions after it
    // see the frame disposed.
    viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
    assertFalse(viewer.isDisplayable());
    for (Window w : viewer.getOwnedWindows()) assertFalse(w.isDisplayable());
  }
}
