/*
 * Integer ids naming data-binding variables, from _all at 0 through user at 7.
 */
package com.go.flet;

public class BR {
  public static final int _all = 0;

  public static final int budget = 1;

  public static final int flete = 2;

  public static final int message = 3;

  public static final int request = 4;

  public static final int requestLocation = 5;

  public static final int suggestion = 6;

  public static final int user = 7;
}
