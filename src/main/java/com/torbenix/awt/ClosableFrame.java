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

  public boolean handleEvent(Event exception) {
    // The parameter is an AWT 1.0 Event, not an exception; only WINDOW_DESTROY is handled here,
    // everything else goes to Frame.
    switch (exception.id) {
      case Event.WINDOW_DESTROY:
        Component[] components = getComponents();
        for (int i=0; i<components.length; i++) {
          components[i].handleEvent(exception);
        }
        dispose();

        // Returning true marks the close event as consumed, so Frame never sees it.
        return true;
    }//end switch

    return super.handleEvent(exception);
  }//end handleEvent

}//end ClosableFrame
