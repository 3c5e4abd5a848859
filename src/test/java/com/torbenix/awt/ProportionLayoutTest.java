/*
 * Checks ProportionLayout. The weights in a spec string share the length along one axis, the last
 * part takes the rounding remainder, and gaps sit between the parts. A weight followed by a
 * bracketed group holds a nested panel laid out across the other axis, and a position outside the
 * spec throws IllegalArgumentException.
 */
package com.torbenix.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class ProportionLayoutTest {

  @Test
  public void sharesInProportionRemainderToLast() {
    Panel p = new Panel(new ProportionLayout(ProportionLayout.VERTICAL, "1 1 1"));
    Canvas[] c = {new Canvas(), new Canvas(), new Canvas()};
    for (int i = 0; i < 3; i++) p.add(String.valueOf(i + 1), c[i]);
    p.setSize(50, 100);
    p.doLayout();
    assertEquals(new Rectangle(0, 0, 50, 33), c[0].getBounds());
    assertEquals(new Rectangle(0, 33, 50, 33), c[1].getBounds());
    // 100 / 3 gives 33 each, and the last part takes the remaining 34.
    assertEquals(new Rectangle(0, 66, 50, 34), c[2].getBounds());
  }

  @Test
  public void gapsAndNestedGroupStayInside() {
    // Width 620 less two gaps of 10 leaves 600, shared 2:1:3 as 200, 100 and 300; positions "2 1"
    // and "2 2" go into the nested group, whose gap is 4.
    Panel p = new Panel(new ProportionLayout(ProportionLayout.HORIZONTAL, "2 1(1 1) 3", 10, 4));
    Button first = new Button("1"), top = new Button("2 1"), bottom = new Button("2 2"),
        last = new Button("3");
    p.add("1", first);
    p.add("2 1", top);
    p.add("2 2", bottom);
    p.add("3", last);
    p.setSize(620, 100);
    p.doLayout();
    // doLayout on p lays out only p's own children, so the nested panel is laid out by its own
    // call.
    top.getParent().doLayout();
    assertEquals(new Rectangle(0, 0, 200, 100), first.getBounds());
    assertEquals(new Rectangle(320, 0, 300, 100), last.getBounds());
    // the nested group is laid out vertically, in its 100 wide slot
    assertEquals(new Rectangle(210, 0, 100, 100), top.getParent().getBounds());
    assertEquals(new Rectangle(0, 0, 100, 48), top.getBounds());
    // The nested slot of 100 less the gap of 4 leaves 96, split into 48 and 48.
    assertEquals(new Rectangle(0, 52, 100, 48), bottom.getBounds());
  }

  @Test
  public void preferredSizeCountsGapsBetween() {
    Panel p = new Panel(new ProportionLayout(ProportionLayout.HORIZONTAL, "1 1", 10));
    for (int i = 1; i <= 2; i++) {
      Canvas c = new Canvas();
      c.setPreferredSize(new Dimension(30, 5));
      p.add(String.valueOf(i), c);
    }
    // Widths 30 + 30 plus one gap of 10 give 70; the height is the largest, 5.
    assertEquals(new Dimension(70, 5), p.getPreferredSize());
  }

  @Test(expected = IllegalArgumentException.class)
  public void positionOutOfRange() {
    // The spec has two parts, so position 3 is rejected.
    new Panel(new ProportionLayout(ProportionLayout.HORIZONTAL, "1 1")).add("3", new Canvas());
  }
}
