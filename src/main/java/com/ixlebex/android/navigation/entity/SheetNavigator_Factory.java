/*
 * Supplies SheetNavigator instances, which take no dependencies. create() hands back one shared
 * factory, while get() still builds a new navigator on each call.
 */
package com.ixlebex.android.navigation.entity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class SheetNavigator_Factory implements Factory<SheetNavigator> {
  @Override
  public SheetNavigator get() {
    return newInstance();
  }

  public static SheetNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SheetNavigator newInstance() {
    return new SheetNavigator();
  }

  /**
   * Keeps the shared factory in a nested class, so it is created on the first create() call, when
   * the JVM initializes this class once.
   */
  private static final class InstanceHolder {
    private static final SheetNavigator_Factory INSTANCE = new SheetNavigator_Factory();
  }
}
