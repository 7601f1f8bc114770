/*
 * Maps the names _all, itemVm, listVm and vm to the fixed ints 0 to 3.
 */
package com.ixlebex.android.meetings;

public class BR {
  public static final int _all = 0;

  public static final int itemVm = 1;

  public static final int listVm = 2;

  public static final int vm = 3;
}
