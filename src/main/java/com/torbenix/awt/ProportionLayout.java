/*
 * Splits a container's width or height among a fixed row of slots in proportion to integer weights
 * parsed once from the constructor's format. A weight with a parenthesised sub-format gets its own
 * Panel laid out by a ProportionLayout of the other orientation, and components addressed to that
 * slot are forwarded there with the rest of their position string. The gaps swap places when
 * nesting, so this level's gap2 becomes the nested level's gap1. Sizing finds a per-part unit
 * large enough for every slot, and layout divides the space left after the gaps by the weights.
 */
package com.torbenix.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/*==============================================================
Layout components in a proportion.

A group of components in a row each of which will get a part of total space.
The total space is divided in a number of parts (e.g. 2 1 3, so in 6 parts
and the first component get 2 of those, the second 1 of them, and the
third 3 of them).
That is, the space is apportioned according to the specified numbers.

And, the group of components can be nested.
A nested group is laid out in a Panel with the other orientation.

 === format !!! ===
 format is proportions separated by spaces, each optionally
 followed by its nested format in parentheses.
 eg. 2 1(1 1) 3

 Components are added with "position [nested position...]",
 positions starting at 1.
===============================================================*/

public final class ProportionLayout implements LayoutManager, Serializable {

  static final long serialVersionUID = -891443838600209499L;

  /**
   * Any orientation value other than HORIZONTAL is laid out vertically, both here and when
   * choosing a nested orientation.
   */
  public static final int VERTICAL   = 0;
  public static final int HORIZONTAL = 1;


  /**
   * params is used only by toString; parsing fills the arrays below.
   */
  private String     params;

  /**
   * All the arrays have one entry per slot and are sized by parseConstructorParams. comps[i] is
   * null until a component is added, or holds the nested Panel for a slot with a sub-format, and
   * props_total is the sum of the weights.
   */
  private int        ncomps;
  private Component  comps[];
  private int        proports[];  private int props_total;
  private String[]   sub_props;
  /**
   * subAdded records whether a slot's nested Panel has been put into the container yet.
   */
  private boolean[]  subAdded;

  private int        orientation;//VERTICAL or HORIZONTAL
  /**
   * gap1 separates the slots along this layout's axis; gap2 is passed on as the nested layouts'
   * gap1.
   */
  private int        gap1, gap2;


/*==================
    constructors
  ===================*/
  public ProportionLayout(int ori, String ps) { this(ori,ps,0,0); }
  public ProportionLayout(int ori, String ps, int g1)
    { this(ori,ps,g1,0); }

  /**
   * Parsing must come first, because it creates the arrays the loop fills. E.g. HORIZONTAL with "2
   * 1(1 1) 3" gives three slots, and slot 2 gets a Panel laid out VERTICAL with "1 1" and the gaps
   * swapped.
   */
  public ProportionLayout(int ori, String ps, int g1, int g2) {
    orientation = ori;
    gap1 = g1; gap2 = g2;
    params = ps;

    parseConstructorParams(ps);
    for (int i=0; i<ncomps; i++) {
      if (sub_props[i] != null) {
        comps[i] = new Panel();
        if (ori == HORIZONTAL) {
          ((Container)comps[i]).setLayout(
            new ProportionLayout(VERTICAL, sub_props[i], g2, g1));
        } else {
          ((Container)comps[i]).setLayout(
            new ProportionLayout(HORIZONTAL, sub_props[i], g2, g1));
        }
      }
    }
  }


/*=============================
ProportionLayout to be used method
=============================*/
  public void addLayoutComponent(String s, Component c) {
    // The first token is a 1-based slot number. For a nested slot the remaining tokens become the
    // position inside its Panel, so "2 1" in the example above puts the component in the first
    // sub-slot of slot 2. For a plain slot extra tokens are ignored, and a later component
    // replaces an earlier one in comps.
    StringTokenizer st = new StringTokenizer(s, " ");
    StringBuffer sub_params = new StringBuffer();
    int pos;

    if (st.hasMoreTokens()==false) throw new IllegalArgumentException("Bad format string");
    pos = Integer.valueOf(st.nextToken()).intValue()-1;
    if (pos<0 || pos>=ncomps) throw new IllegalArgumentException("Bad position in format string");
    if (sub_props[pos]!=null && comps[pos] instanceof Container) {
      while (st.hasMoreTokens()) {
        sub_params.append(st.nextToken()+" ");
      }
      if (subAdded[pos] == false) {
        subAdded[pos] = true;
        // The nested Panel is added to the container that holds c, and subAdded makes this happen
        // only for the first component sent to that slot.
        c.getParent().add(comps[pos]);
      }
      ((Container)comps[pos]).add(sub_params.toString(), c);
    } else {
      comps[pos] = c;
    }
  }//end addLayoutComponent


  /**
   * Clears a plain slot that holds c and asks every nested Panel to remove c. The slot itself
   * remains, so at layout its share of the space is left empty.
   */
  public void removeLayoutComponent(Component c) {
    int i;
    for (i=0; i<ncomps; i++) {
      if (c == comps[i])
        comps[i] = null;
      else if (sub_props[i]!=null && comps[i] instanceof Container)
        ((Container)comps[i]).remove(c);
    }
  }//end removeLayoutComponent


  /**
   * Finds the smallest per-part unit that gives every slot at least its preferred length, then
   * multiplies it by the total weight. E.g. HORIZONTAL weights 2 1 3 with preferred widths 50, 30
   * and 90 need units 25, 30 and 30, so the unit is 30 and the width is 180 plus 2*gap1; the
   * height is that of the tallest slot.
   */
  public Dimension preferredLayoutSize(Container parent) {

    Dimension d = new Dimension(0,0), comp_d;
    int i;

    if (orientation == HORIZONTAL) {
      for (i=0; i<ncomps; i++) {
        if (WhichAWT.isAwtVersion1_1())
          comp_d = comps[i].getPreferredSize();
        else
          comp_d = comps[i].preferredSize();//obsoleted JDK1.1
        // (n + p - 1) / p rounds up, and the unit only grows, because the test compares against
        // the current unit times the weight.
        if (comp_d.width > proports[i] * d.width)
          d.width = (comp_d.width + (proports[i]) - 1) / proports[i];
        if (d.height < comp_d.height) d.height = comp_d.height;
      }
      d.width *= props_total;
      //add 'gap's.
      //gap2 is ignored in horizontal mode, but this must be horizontal gap.
      d.width += (ncomps-1)*gap1;
    } else {
      for (i=0; i<ncomps; i++) {
        if (WhichAWT.isAwtVersion1_1())
          comp_d = comps[i].getPreferredSize();
        else
          comp_d = comps[i].preferredSize();//obsoleted JDK1.1
        if (comp_d.height > proports[i] * d.height)
          d.height = (comp_d.height + (proports[i]) - 1) / proports[i];
        if (d.width < comp_d.width) d.width = comp_d.width;
      }
      d.height *= props_total;
      //add 'gap's.
      d.height += (ncomps-1)*gap1;
    }
    
    // Insets are added after the unit has been multiplied out, so they are not split by weight.
    if (WhichAWT.isAwtVersion1_1()) {
      Insets insets = parent.getInsets();
      d.width  += insets.left + insets.right;
      d.height += insets.top + insets.bottom;
    }
    return d;
  }//end preferredLayoutSize


  /**
   * Same unit computation as preferredLayoutSize, using minimum sizes.
   */
  public Dimension minimumLayoutSize(Container parent) {

    Dimension d = new Dimension(0,0), comp_d;
    int i;

    if (orientation == HORIZONTAL) {
      for (i=0; i<ncomps; i++) {
        if (WhichAWT.isAwtVersion1_1())
          comp_d = comps[i].getMinimumSize();
        else
          comp_d = comps[i].minimumSize();//obsoleted JDK1.1
        if (comp_d.width > proports[i] * d.width)
          d.width = (comp_d.width + (proports[i]) - 1) / proports[i];
        if (d.height < comp_d.height) d.height = comp_d.height;
      }
      d.width *= props_total;
      //add 'gap's between components.
      d.width += (ncomps-1)*gap1;
    } else {
      for (i=0; i<ncomps; i++) {
        if (WhichAWT.isAwtVersion1_1())
          comp_d = comps[i].getMinimumSize();
        else
          comp_d = comps[i].minimumSize();//obsoleted JDK1.1
        if (comp_d.height > proports[i] * d.height)
          d.height = (comp_d.height + (proports[i]) - 1) / proports[i];
        if (d.width < comp_d.width) d.width = comp_d.width;
      }
      d.height *= props_total;
      //add 'gap's between components.
      d.height += (ncomps-1)*gap1;
    }
    
    if (WhichAWT.isAwtVersion1_1()) {
      Insets insets = parent.getInsets();
      d.width  += insets.left + insets.right;
      d.height += insets.top + insets.bottom;
    }
    return d;
  }//end minimumLayoutSize


  /**
   * Takes the gaps out of the inner length, gives each slot space*weight/total rounded down, and
   * hands the leftover to the last slot. E.g. weights 2 1 3 and space 97 give 32, 16 and 48,
   * leaving 1, so the last slot gets 49. Every slot spans the full inner length of the other axis.
   */
  public void layoutContainer(Container parent) {

    Dimension d;
    int parent_width, parent_height;
    int i, space, leave, xl=0, yl=0;
    int parent_top=0, parent_left=0;
    int sizes[];
    
    if (WhichAWT.isAwtVersion1_1())
      d = parent.getSize();
    else
      d = parent.size();//obsoleted JDK1.1
    parent_width = d.width;
    parent_height = d.height;

    if (WhichAWT.isAwtVersion1_1()) {
      Insets insets = parent.getInsets();
      parent_width  -= insets.left + insets.right;
      parent_height -= insets.top + insets.bottom;
      parent_left   = insets.left;
      parent_top    = insets.top;
    }

    if (orientation == HORIZONTAL) {
      space = parent_width - (ncomps-1)*gap1;
      leave = space;
      sizes = new int[ncomps];
      for (i=0; i<ncomps; i++) {
        sizes[i] = space*proports[i] / props_total ;
        leave -= sizes[i];
      }
      //the rounding remainder goes to the last component
      sizes[ncomps-1] += leave;
      for (i=0; i<ncomps; i++) {
        // Empty slots are skipped, but their size and gap still advance the position, so the slots
        // after them stay in place.
        if (comps[i] != null) {
          if (WhichAWT.isAwtVersion1_1())
            comps[i].setBounds(xl + parent_left, parent_top, sizes[i], parent_height);
          else
            comps[i].reshape(xl + parent_left, parent_top, sizes[i], parent_height);//obsoleted JDK1.1
        }
        xl += sizes[i];
        xl += gap1;
      }//end for i
    } else {//VERTICAL
      // Vertical layout splits the inner height the same way and gives every slot the full inner
      // width.
      space = parent_height - (ncomps-1)*gap1;
      leave = space;
      sizes = new int[ncomps];
      for (i=0; i<ncomps; i++) {
        sizes[i] = space*proports[i] / props_total;
        leave -= sizes[i];
      }
      sizes[ncomps-1] += leave;
      for (i=0; i<ncomps; i++) {
        if (comps[i] != null) {
          if (WhichAWT.isAwtVersion1_1())
            comps[i].setBounds(parent_left, yl + parent_top, parent_width, sizes[i]);
          else
            comps[i].reshape(parent_left, yl + parent_top, parent_width, sizes[i]);//obsoleted JDK1.1
        }
        yl += sizes[i];
        yl += gap1;
      }
    }

  }//end layoutContainer


  /**
   * Tokenizes on spaces and parentheses, keeping the delimiters, and tracks the nesting depth. At
   * depth 0 a space ends a weight, while everything inside the outer parentheses, inner
   * parentheses and spaces included, is copied into that weight's sub-format. E.g. "2 1(1 1) 3"
   * gives weights 2, 1 and 3 with sub-formats null, "1 1" and null. Repeated spaces add nothing,
   * and a sub-format written after a space, as in "1 (1 1) 3", attaches to the next weight.
   */
  private void parseConstructorParams(String s) {

    Vector v_propors = new Vector();
    Vector v_sub_props = new Vector();
      String token_str;
      StringBuffer sub_param = new StringBuffer();
      StringBuffer propor_param = new StringBuffer();
      StringTokenizer st = new StringTokenizer(s, " ()", true);
      int i, depth = 0;

      while (st.hasMoreElements()) {
        token_str = st.nextToken();
        //outermost parentheses are dropped, inner ones kept for the nested format
        if (token_str.equals("(")) {
          if (depth++ == 0)
            continue;
        } else if (token_str.equals(")")) {
          if (--depth == 0)
            continue;
        }
        if (depth != 0) {
          sub_param.append(token_str);
        } else if (token_str.equals(" ")) {
          if (propor_param.length()!=0) {
            v_propors.addElement(propor_param.toString());
            if (sub_param.length()==0)
              v_sub_props.addElement(null);
            else
              v_sub_props.addElement(sub_param.toString());

            propor_param = new StringBuffer();
            sub_param = new StringBuffer();
          }
        } else {
          propor_param.append(token_str);
        }
      }//end while
      // The last weight has no space after it, so it is flushed here.
      if (propor_param.length()!=0) {
        v_propors.addElement(propor_param.toString());
        if (sub_param.length()==0)
          v_sub_props.addElement(null);
        else
          v_sub_props.addElement(sub_param.toString());
      }//end if
      proports = new int[v_propors.size()];
      sub_props = new String[v_propors.size()];
      for (i=0; i<proports.length; i++) {
        // A weight that is not an integer throws NumberFormatException here, from inside the
        // constructor.
        proports[i] = Integer.valueOf((String)v_propors.elementAt(i)).intValue();
        sub_props[i] = (String)v_sub_props.elementAt(i);
      }
      ncomps = proports.length;
      comps = new Component[ncomps];
        for (i=0; i<ncomps; i++) comps[i] = null;
      subAdded = new boolean[ncomps];
        for (i=0; i<ncomps; i++) subAdded[i] = false;

      // props_total is the divisor for every share in sizing and layout.
      props_total = 0;
      for (i=0; i<ncomps; i++)
        props_total += proports[i];
  }//end parseConstructorParams


  /**
   * Builds the class name followed by the orientation, both gaps and the raw format, e.g.
   * "[HORIZONTAL,gap1=4,gap2=0,params=2 1 3]".
   */
  public String toString() {

    StringBuffer dummy_sb = new StringBuffer();

    dummy_sb.append(getClass().getName());
    switch (orientation) {
      case HORIZONTAL:
        dummy_sb.append("[HORIZONTAL,");
        break;
      case VERTICAL:
      default:
        dummy_sb.append("[VERTICAL,");
        break;
    }
    dummy_sb.append("gap1=" + gap1 + ",gap2=" + gap2);
    dummy_sb.append(",params=" + params + "]");
    return dummy_sb.toString();
  }


}//end ProportionLayout
