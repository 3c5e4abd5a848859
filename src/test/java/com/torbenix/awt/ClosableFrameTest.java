/*
 * Checks that a WINDOW_DESTROY given to ClosableFrame reaches both of its children, is reported as
 * handled, and leaves the frame disposed.
 */
package com.torbenix.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Event;

import org.junit.Test;

public class ClosableFrameTest {

  @Test
  public void windowDestroyReachesChildrenAndDisposes() {
    // An array, so the anonymous canvases can change the count.
    final int[] seen = {0};
    ClosableFrame f = new ClosableFrame("closable");
    for (int i = 0; i < 2; i++)
      f.add(new Canvas() {
        public boolean handleEvent(Event e) {
          if (e.id == Event.WINDOW_DESTROY) seen[0]++;
          return false;
        }
      }, i == 0 ? "North" : "South");
    f.setSize(100, 100);
    f.setVisible(true);
    assertTrue(f.handleEvent(new Event(f, Event.WINDOW_DESTROY, null)));
    assertEquals(2, seen[0]);
    assertFalse(f.isDisplayable());
  }
}
