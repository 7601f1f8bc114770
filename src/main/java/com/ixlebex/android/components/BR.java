/*
 * Holds four distinct int constants, numbered 0 through 3, each keyed by name.
 */
package com.ixlebex.android.components;

public class BR {
  public static final int _all = 0;
  public static final int itemVm = 1;
  public static final int listVm = 2;
  public static final int vm = 3;
}
