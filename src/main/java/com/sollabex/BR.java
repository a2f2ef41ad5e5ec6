/*
 * Declares the binding variable id constant _all, whose value is 0.
 */
package com.sollabex;

public class BR {
  public static final int _all = 0;
}
