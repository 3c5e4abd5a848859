package com.torbenix.awt;

import java.io.Serializable;

/*==========================
determine whether the current AWT is 1.1
============================*/

public final class WhichAWT implements Serializable {

  static final long serialVersionUID = -2681236812537091714L;

  private WhichAWT() {}
  /**
   * Decided once when the class loads and fixed for the life of the JVM.
   */
  private static boolean is11;


  static {
    //There is no AWTEvent in 1.0.2
    is11 = true;
    try {
      // Class.forName throws rather than returning null when the class is absent, so the catch is
      // what sets false.
      if (Class.forName("java.awt.AWTEvent") == null) {
        is11 = false;
      }
    } catch(Throwable e) {
      is11 = false;
    }
  }//end static


  public static boolean isAwtVersion1_1() {
    return is11;
  }

}//end WhichAWT
