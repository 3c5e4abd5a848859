/*
 * Checks graphPaper first without a screen, then with one. Off screen it covers rounding of
 * numbers to text, bounds taken from the data on linear and log axes, how series fill the fixed
 * number of slots, and where log axes put values at or below zero. On screen, a 400 by 400 graph
 * is drawn for each line type, and single pixels are read from its offscreen image, which is cast
 * to BufferedImage after drawAll.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphPaperTest {

  @Test
  public void roundWritesMantissaAndExponent() {
    graphPaper g = new graphPaper();
    assertEquals("3.142", g.round(3.14159, 3));
    assertEquals("0.0", g.round(0.0, 3));
    assertEquals("1.5e-5", g.round(1.5e-5, 3));
    assertEquals("2.345e-4", g.round(2.345e-4, 4));
    // 123456 with three digits becomes 1.23456e5, rounded at the last digit to 1.235e5.
    assertEquals("1.235e5", g.round(123456.0, 3));
  }

  @Test
  public void calcBoundsFromData() {
    graphPaper g = new graphPaper();
    assertEquals(-10.0, g.xmin, 0); assertEquals(10.0, g.xmax, 0);
    assertEquals(0.1, g.xlogmin, 0); assertEquals(10.0, g.xlogmax, 0);

    // all x at 0: the zero range is widened to -1..1; y is pulled out to include 0
    g.setCoords(2, new double[] {0, 0}, new double[] {1, 2});
    g.calcBounds();
    assertEquals(-1.0, g.xmin, 0); assertEquals(1.0, g.xmax, 0);
    assertEquals(0.0, g.ymin, 0); assertEquals(2.0, g.ymax, 0);
    // a second graph's first point counts as well
    g.setCoords(2, new double[] {4, 0}, new double[] {9, 1});
    // The second setCoords adds a series rather than replacing the first, and its first point (4,
    // 9) sets xmax and ymax, so the bounds cover every series.
    g.calcBounds();
    assertEquals(4.0, g.xmax, 0); assertEquals(9.0, g.ymax, 0);

    // log bounds from absolute values, zeros skipped
    g.reset(false);
    g.setCoords(3, new double[] {-5, 2, 0}, new double[] {3, 3, 3});
    g.calcBounds();
    // |-5| = 5 gives the top, 0 is skipped and 2 gives the bottom.
    assertEquals(2.0, g.xlogmin, 0); assertEquals(5.0, g.xlogmax, 0);
    // a single magnitude is widened by a decade each way
    assertEquals(0.3, g.ylogmin, 1e-12); assertEquals(30.0, g.ylogmax, 1e-12);
  }

  @Test
  public void setCoordsFillsSlotsInOrder() {
    graphPaper g = new graphPaper();
    double[] y = {1, 2, 3};
    // Three identical calls fill slots 0, 1 and 2 in order.
    for (int i = 0; i < 3; i++) g.setCoords(3, new double[] {3, 1, 2}, y);
    assertEquals(3, g.getnumgraphs());
    g.setCoords(Color.magenta, 3, new double[] {1, 2, 3}, y);
    assertEquals(Color.magenta, g.colors[3]);
    g.setCoords(3, new double[] {1, 2, 3}, y);
    // Slots 0 to 4 are full by now, so the count stays at MAXGRAPHS and slot 4 keeps the series
    // added just before, whose first x is 1.
    g.setCoords(3, new double[] {7, 8, 9}, y);   // past MAXGRAPHS: dropped
    assertEquals(graphPaper.MAXGRAPHS, g.getnumgraphs());
    assertEquals(1.0, g.points[4].X[0], 0);

    // a LINE series is sorted by X, Y moving with it
    g.reset(false);
    g.setLinetype(graphPaper.LINE);
    g.setCoords(3, new double[] {3, 1, 2}, new double[] {30, 10, 20});
    assertArrayEquals(new double[] {1, 2, 3}, g.points[0].X, 0);
    assertArrayEquals(new double[] {10, 20, 30}, g.points[0].Y, 0);
  }

  @Test
  public void logAxesPinNonPositiveValues() {
    graphPaper g = new graphPaper();
    // Origin and pixels per decade are set by hand, since no layout has run to compute them.
    g.x0 = 40; g.y0 = 360; g.xlogunit = 100; g.ylogunit = 100;
    g.setXaxisstyle(graphPaper.LOG);
    g.setYaxisstyle(graphPaper.LOG);
    // x at 0 or below lands on x0; y at or below zero lands on y0.
    assertEquals(40, g.xdisplay(0));
    assertEquals(40, g.xdisplay(-3));
    assertEquals(360, g.ydisplay(-1));
    assertEquals(240, g.xdisplay(10));    // two decades above xlogmin .1
    // y pixels grow downward: 1 is one decade above 0.1, so 360 - 100 = 260.
    assertEquals(260, g.ydisplay(1));
  }

  /** A graph of 400 x 400 in a shown frame, bounds 0..4 both ways. */
  static graphPaper shownGraph(Frame f) {
    graphPaper g = new graphPaper();
    f.setLayout(null);
    f.add(g);
    g.setBounds(0, 0, 400, 400);
    f.setSize(450, 450);
    f.setVisible(true);
    g.setxmin(0); g.setxmax(4); g.setxscale(1);
    g.setymin(0); g.setymax(4); g.setyscale(1);
    return g;
  }

  static int pixel(graphPaper g, double x, double y) {
    // The mask drops the alpha byte, so the value compares with Color.getRGB masked the same way.
    return ((BufferedImage) g.im).getRGB(g.xdisplay(x), g.ydisplay(y)) & 0xffffff;
  }

  @Test
  public void drawsEachLineType() {
    Frame f = new Frame();
    try {
      graphPaper g = shownGraph(f);
      int m = Color.magenta.getRGB() & 0xffffff;
      double[] x = {1, 2, 3}, y = {1, 3, 3};
      // line type, then a point drawn and a point left alone
      double[][] cases = {
        {graphPaper.POINTS, 2, 3, 2.5, 3},
        {graphPaper.LINE, 2.5, 3, 2.5, 2},
        {graphPaper.POLY, 2.5, 1, 2.5, 3.5},
        {graphPaper.PF_POLY, 2, 2.4, 2.5, 1},
        {graphPaper.BOX_BACK, 1.5, 2.5, 3.5, 0.5},
        {graphPaper.BOX_FORWARD, 1.5, 0.5, 1.5, 2.5},
      };
      // Each row holds the line type, a point that must be painted magenta and a point that must
      // not be.
      for (double[] c : cases) {
        // reset(false) clears the previous case's series, so each image shows one series only.
        g.reset(false);
        g.setCoords(Color.magenta, (int) c[0], true, 3, x.clone(), y.clone());
        g.drawAll();
        assertEquals("type " + c[0], m, pixel(g, c[1], c[2]));
        assertNotEquals("type " + c[0], m, pixel(g, c[3], c[4]));
      }
      g.setGraphVisible(0, false);
      g.drawAll();
      // Once graph 0 is hidden, the BOX_FORWARD point at (1.5, 0.5) is no longer painted, yet the
      // series still counts.
      assertNotEquals(m, pixel(g, 1.5, 0.5));
      assertEquals(1, g.getnumgraphs());
    } finally {
      // The frame is disposed even when an assertion fails.
      f.dispose();
    }
  }
}
