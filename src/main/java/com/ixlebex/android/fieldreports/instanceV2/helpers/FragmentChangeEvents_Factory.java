/*
 * Supplies FragmentChangeEvents, which takes no dependencies. create always returns the one
 * factory held in the nested class, while each get builds a new FragmentChangeEvents.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers;

import dagger.internal.Factory;

public final class FragmentChangeEvents_Factory implements Factory<FragmentChangeEvents> {
  @Override
  public FragmentChangeEvents get() {
    return newInstance();
  }

  public static FragmentChangeEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentChangeEvents newInstance() {
    return new FragmentChangeEvents();
  }

  /**
   * The JVM creates INSTANCE the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final FragmentChangeEvents_Factory INSTANCE = new FragmentChangeEvents_Factory();
  }
}
