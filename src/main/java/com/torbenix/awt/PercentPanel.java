/*
 * Builds an AWT Panel whose layout is set before any child is added, using a new PercentLayout
 * unless a LayoutManager is passed in. The constructors that take a component add it right after
 * setLayout.
 */
package com.torbenix.awt;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;

public final class PercentPanel extends Panel {
  static final long serialVersionUID = -4505083051309221792L;

/*=============================
constructors
=============================*/
  public PercentPanel() { super();setLayout(new PercentLayout()); }

  /**
   * The empty constraint leaves all four edges at -1, so the component keeps its preferred size,
   * centred in the panel.
   */
  public PercentPanel(Component c) { super();setLayout(new PercentLayout());add("", c); }

  public PercentPanel(String s, Component c) { super();setLayout(new PercentLayout());add(s,c); }

  public PercentPanel(LayoutManager layoutmanager) { super();setLayout(layoutmanager); }

  public PercentPanel(LayoutManager layoutmanager, Component c) {
    super();setLayout(layoutmanager);add(c);
  }

  public PercentPanel(LayoutManager layoutmanager, String s, Component c) {
    super();setLayout(layoutmanager);add(s,c);
  }
/*=============================*/

}//end PercentPanel
