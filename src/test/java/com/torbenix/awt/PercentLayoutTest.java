/*
 * Checks PercentLayout through PercentPanel and a plain Panel. A constraint string places a
 * child's sides at percentages of the parent's space inside its insets. A side left out keeps the
 * child's preferred size, and an unknown side or a side without a value throws
 * IllegalArgumentException.
 */
package com.torbenix.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class PercentLayoutTest {

  static Canvas sized(int w, int h) {
    Canvas c = new Canvas();
    c.setPreferredSize(new Dimension(w, h));
    return c;
  }

  static Rectangle laidOut(Panel p, Component c) {
    p.setSize(200, 100);
    p.doLayout();
    return c.getBounds();
  }

  @Test
  public void placesAtPercentages() {
    Canvas c = sized(40, 20);
    PercentPanel p = new PercentPanel("left=10 right=60 top=20 bottom=50", c);
    // In 200 by 100, left 10% is 20 and right 60% is 120, giving width 100; top 20% is 20 and
    // bottom 50% is 50, giving height 30.
    assertEquals(new Rectangle(20, 20, 100, 30), laidOut(p, c));
    // 40 wide over 50 percent needs a parent of 80
    assertEquals(new Dimension(80, 66), p.getLayout().preferredLayoutSize(p));
  }

  @Test
  public void percentagesAreOfTheSpaceInsideTheInsets() {
    Canvas c = sized(40, 20);
    Panel p = new Panel(new PercentLayout()) {
      public Insets getInsets() { return new Insets(10, 20, 10, 20); }
    };
    p.add("left=10 right=60 top=20 bottom=50", c);
    // inside is 160 x 80 from (20, 10): left edge 20+16, right 20+96; top 10+16, bottom 10+40
    assertEquals(new Rectangle(36, 26, 80, 24), laidOut(p, c));
  }

  @Test
  public void missingSideKeepsPreferredSize() {
    Canvas left = sized(40, 20), right = sized(40, 20), centred = sized(40, 20);
    Panel p = new Panel(new PercentLayout());
    // Short side names are accepted; only the left edge (100) and top (10) are fixed, and the size
    // stays 40 by 20.
    p.add("l=50 t=10", left);
    p.add("r=50 b=100", right);
    p.add(centred, "");
    laidOut(p, centred);
    assertEquals(new Rectangle(100, 10, 40, 20), left.getBounds());
    // Right edge at 100 and bottom at 100 put the 40 by 20 child at x 60, y 80.
    assertEquals(new Rectangle(60, 80, 40, 20), right.getBounds());
    // With no sides the child is centred: (200 - 40) / 2 = 80 and (100 - 20) / 2 = 40.
    assertEquals(new Rectangle(80, 40, 40, 20), centred.getBounds());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownSideIsRejected() {
    new PercentPanel("middle=5", sized(1, 1));
  }

  @Test(expected = IllegalArgumentException.class)
  public void sideWithoutValueIsRejected() {
    new PercentPanel("left", sized(1, 1));
  }
}
