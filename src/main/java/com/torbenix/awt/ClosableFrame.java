package com.torbenix.awt;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;

/**
 * Frame that disposes itself when the window is closed, first passing the close event to each
 * child component so they can react.
 */
public class ClosableFrame extends Frame {
  static final long serialVersionUID = 5559211489819393987L;

/*==================
    constructors
  ==================*/
  public ClosableFrame() { super(); }

  public ClosableFrame(String title) { super(title); }
/*==================*/

  public boolean handleEvent(Event event) {
    // Only WINDOW_DESTROY is handled here; everything else goes to Frame.
    switch (event.id) {
      case Event.WINDOW_DESTROY:
        Component[] components = getComponents();
        for (int i=0; i<components.length; i++) {
          components[i].handleEvent(event);
        }
        dispose();

        // Returning true marks the close event as consumed, so Frame never sees it.
        return true;
    }//end switch

    return super.handleEvent(event);
  }//end handleEvent

}//end ClosableFrame
