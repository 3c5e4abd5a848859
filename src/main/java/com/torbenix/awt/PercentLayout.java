/*
 * Positions each child of a container from a string of percentage edges, keeping one Rectangle of
 * parsed edges per component in a list parallel to the component list. addLayoutComponent parses
 * the constraint string into that Rectangle, removeLayoutComponent drops the matching pair, and
 * the sizing and layout methods walk both lists in step. The Rectangle fields hold edges, not a
 * box: x is left, y is top, width is right and height is bottom, each a percentage or -1 when
 * absent. On the 1.1 API, as reported by WhichAWT, the parent's insets are taken out of the space
 * the percentages apply to.
 */
package com.torbenix.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/*==============================================================
Layout in percentage of parent container's width and height.
The layout strings can be left=20 top=5 right=55 bottom=100
(or l, t, r, b for short).

if a coordinate was not specified, that's OK.
  then, the component's preferred size is used on that axis,
  and it's centered if both coordinates of the axis are missing.
===============================================================*/

public final class PercentLayout implements LayoutManager, Serializable {
  static final long serialVersionUID = 8698917393571711634L;

  /**
   * comps holds components in the order they were added, and params holds the matching edge
   * Rectangle at the same index, so add and remove change both together.
   */
  private Vector comps  = new Vector();
  private Vector params = new Vector();


  public PercentLayout () {}


  /**
   * Splits the constraint on spaces and commas into label=value pairs, e.g. "l=20, t=5 r=55" gives
   * left 20, top 5, right 55 and bottom -1. A pair with nothing on one side of '=', a label other
   * than the eight accepted names, or a non-numeric value throws IllegalArgumentException. A later
   * pair for the same edge overwrites an earlier one, and an empty string adds the component with
   * all four edges -1.
   */
  public void addLayoutComponent(String s, Component c) {
    StringTokenizer st = new StringTokenizer(s, " ,");
    StringTokenizer ost;
    String label;

    // -1 marks an edge that was not given, and the sizing and layout methods test for exactly this
    // value.
    int top=-1, bottom=-1, left=-1, right=-1; 

    while (st.hasMoreTokens()) {
      ost = new StringTokenizer(st.nextToken(), "=");
      if (ost.hasMoreTokens()==false)
        throw new IllegalArgumentException("Bad constraints");
      label = ost.nextToken();
      if (ost.hasMoreTokens()==false)
        throw new IllegalArgumentException("Bad constraints");
      if (label.equals("right") || label.equals("r")) {
        right = Integer.valueOf(ost.nextToken()).intValue();
      } else if (label.equals("left") || label.equals("l")) {
        left = Integer.valueOf(ost.nextToken()).intValue();
      } else if (label.equals("top") || label.equals("t")) {
        top = Integer.valueOf(ost.nextToken()).intValue();
      } else if (label.equals("bottom") || label.equals("b")) {
        bottom = Integer.valueOf(ost.nextToken()).intValue();
      } else {
        throw new IllegalArgumentException("Bad constraints");
      }//end if
    }//end while

    // Appended even if c is already present, so a component added twice has two entries.
    comps.addElement(c);
    params.addElement(new Rectangle(left, top, right, bottom));
  }//end addLayoutComponent


  /**
   * Removes only the last entry for c, together with its params at the same index; a component
   * that was never added is ignored.
   */
  public void removeLayoutComponent(Component c) {
    int pi = comps.lastIndexOf(c);

    if (pi != -1) {
      comps.removeElementAt(pi);
      params.removeElementAt(pi);
    }
  }//end removeLayoutComponent


  /**
   * Finds the parent size at which every component gets at least its preferred size inside its
   * percentage span. The span is right minus left, with a missing left counting as 0 and a missing
   * right as 100, the needed total is preferred * 100 / span, and the largest need over all
   * components wins. E.g. preferred width 60 with l=20 r=50 gives span 30 and a need of 60*100/30
   * = 200.
   */
  public Dimension preferredLayoutSize(Container parent) {

    Dimension csize, dimension = new Dimension(0,0);
    int width, height;

    Enumeration ecom = comps.elements();
    Enumeration epar = params.elements();

    while (ecom.hasMoreElements()) {
      if (WhichAWT.isAwtVersion1_1())
        csize = ((Component)ecom.nextElement()).getPreferredSize();
      else
        csize = ((Component)ecom.nextElement()).preferredSize();//obsoleted JDK1.1
      Rectangle param = (Rectangle)epar.nextElement();
      if (param.x == -1) {
        if (param.width == -1)
          width = 100;
        else
          width = param.width;
      } else {
        if (param.width == -1)
          width = 100 - param.x;
        else
          width = param.width - param.x;
      }
      if (dimension.width < csize.width * 100 / width)
        dimension.width = csize.width * 100 / width;
      if (param.y == -1) {
        if (param.height == -1)
          height = 100;
        else
          height = param.height;
      } else {
        if (param.height == -1)
          height = 100 - param.y;
        else
          height = param.height - param.y;
      }
      // Heights use the same rule with top in y and bottom in height.
      if (dimension.height < csize.height * 100 / height)
       dimension.height = csize.height * 100 / height;
    }//end while

    // Insets are added once, after the maximum is found, because the percentages cover only the
    // space inside them.
    if (WhichAWT.isAwtVersion1_1()) {
      Insets insets = parent.getInsets();
      dimension.width  += insets.left + insets.right;
      dimension.height += insets.top + insets.bottom;
    }
    return dimension;
  }//end preferredLayoutSize


  /**
   * Same computation as preferredLayoutSize, built from each component's minimum size.
   */
  public Dimension minimumLayoutSize(Container parent) {
    Dimension csize, dimension = new Dimension(0,0);
    int width, height;

    Enumeration ecom = comps.elements();
    Enumeration epar = params.elements();

    while (ecom.hasMoreElements()) {
      if (WhichAWT.isAwtVersion1_1())
        csize = ((Component)ecom.nextElement()).getMinimumSize();
      else
        csize = ((Component)ecom.nextElement()).minimumSize();//obsoleted JDK1.1
      Rectangle param = (Rectangle)epar.nextElement();
      if (param.x == -1) {
        if (param.width == -1)
          width = 100;
        else
          width = param.width;
      } else {
        if (param.width == -1)
          width = 100 - param.x;
        else
          width = param.width - param.x;
      }
      if (dimension.width < csize.width * 100 / width)
        dimension.width = csize.width * 100 / width;
      if (param.y == -1) {
        if (param.height == -1)
          height = 100;
        else
          height = param.height;
      } else {
        if (param.height == -1)
          height = 100 - param.y;
        else
          height = param.height - param.y;
      }
      if (dimension.height < csize.height * 100 / height)
       dimension.height = csize.height * 100 / height;
    }//end while

    if (WhichAWT.isAwtVersion1_1()) {
      Insets insets = parent.getInsets();
      dimension.width  += insets.left + insets.right;
      dimension.height += insets.top + insets.bottom;
    }
    return dimension;
  }//end minimumLayoutSize


  /**
   * Places each component from its edges: a given edge is a percentage of the parent's inner width
   * or height, offset by the left or top inset, and a size with a missing edge comes from the
   * preferred size.
   */
  public void layoutContainer(Container parent) {
    Component c;
    Rectangle param;
    Dimension parent_dimension, preferred_dimension = new Dimension(0,0);
    int parent_width, parent_height, max_x, max_y, cleft=0, ctop=0, width, height;

    Enumeration ecom = comps.elements();
    Enumeration epar = params.elements();

    // Parent size and insets are read again on every pass, so cleft and ctop restart at the insets
    // for each component.
    while (ecom.hasMoreElements()) {
      if (WhichAWT.isAwtVersion1_1())
        parent_dimension = parent.getSize();
      else
        parent_dimension = parent.size();//obsoleted JDK1.1
      parent_width  = parent_dimension.width;
      parent_height = parent_dimension.height;
      max_x = parent_width;
      max_y = parent_height;
      cleft = 0;
      ctop  = 0;

      if (WhichAWT.isAwtVersion1_1()) {
        Insets pin = parent.getInsets();
        parent_width  -= pin.left + pin.right;
        parent_height -= pin.top + pin.bottom;
        max_x        -= pin.right;
        max_y        -= pin.bottom;
        cleft        = pin.left;
        ctop         = pin.top;
      }

      c = (Component)ecom.nextElement();
      param = (Rectangle)epar.nextElement();
      if (WhichAWT.isAwtVersion1_1()) {
        preferred_dimension = c.getPreferredSize();
      } else {
        preferred_dimension = c.preferredSize();//obsoleted JDK1.1
      }//end WHICH

      // Only left or neither edge given: the preferred width is used, centred when both are
      // missing. E.g. inner width 400, preferred width 100 and l=25 give cleft = left inset + 100
      // and width 100.
      if (param.width == -1) {
        //width is determined by preferred
        if (param.x == -1) {
          //centered horizontally
          cleft += (parent_width - preferred_dimension.width) / 2;
          width = preferred_dimension.width;
        } else {
          //placed at left param.x
          cleft += parent_width * param.x / 100;
          width = preferred_dimension.width;
        }
        // Shortens the width so the right side stops at the parent's right inset.
        if (cleft + width > max_x)
          width = max_x - cleft;
      } else if (param.x == -1) {
        //right-aligned at param.width
        if (parent_width  * param.width / 100
             > preferred_dimension.width) {
          // Only right given: the right side sits at the right percentage and the preferred width
          // extends leftward. E.g. inner width 400, r=50 and preferred width 120 put the right
          // side at 200, so cleft = left inset + 80; if the preferred width does not fit, the
          // component fills from the left inset up to that edge.
          cleft += parent_width * param.width / 100 - preferred_dimension.width;
          width  = preferred_dimension.width;
        } else
          width = parent_width  * param.width / 100;
      } else {
        //(left param.x, right param.width) which the component is placed at
        cleft += parent_width * param.x / 100;
        // Both edges are measured from the left inset, so the inset drops out of the width.
        width = parent_width  * param.width / 100 - parent_width * param.x / 100;
      }

      if (param.height == -1) {
        if (param.y == -1) {
        //eg.center coord
        ctop += (parent_height - preferred_dimension.height) / 2;
        height = preferred_dimension.height;
      } else {
        //eg. top coord
        ctop += parent_height * param.y / 100;
        height = preferred_dimension.height;
      }
        // Same clipping as for width, against the bottom inset.
        if (ctop + height > max_y)
          height = max_y - ctop;
      } else if (param.y == -1) {
        //eg.bottom coord
        if (parent_height * param.height / 100
             > preferred_dimension.height) {
          // Bottom-aligned like the right-aligned case: inner height 200, b=50 and preferred
          // height 30 give ctop = top inset + 70.
          ctop += parent_height * param.height / 100 - preferred_dimension.height;
          height = preferred_dimension.height;
        } else
          height = parent_height * param.height / 100;
      } else {
        ctop += parent_height * param.y / 100;
        // As for width, both edges are measured from the top inset.
        height = parent_height * param.height / 100 - parent_height * param.y / 100;
      }

      if (WhichAWT.isAwtVersion1_1())
        c.setBounds(cleft, ctop, width, height);
      else
        c.reshape(cleft, ctop, width, height);//obsoleted JDK1.1
    }//end while

  }//end layoutContainer


  /**
   * Returns only the class name; the per-component edges are not included.
   */
  public String toString() {
    return getClass().getName();
  }


}//end PercentLayout
