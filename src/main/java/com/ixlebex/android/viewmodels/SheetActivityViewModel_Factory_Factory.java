/*
 * Supplies SheetActivityViewModel.Factory, which needs no dependencies; create always hands back
 * one shared instance of this class, while get() and newInstance build a new Factory on every
 * call.
 */
package com.ixlebex.android.viewmodels;

import dagger.internal.Factory;

public final class SheetActivityViewModel_Factory_Factory implements Factory<SheetActivityViewModel.Factory> {
  @Override
  public SheetActivityViewModel.Factory get() {
    return newInstance();
  }

  public static SheetActivityViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SheetActivityViewModel.Factory newInstance() {
    return new SheetActivityViewModel.Factory();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, on first use inside create, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final SheetActivityViewModel_Factory_Factory INSTANCE = new SheetActivityViewModel_Factory_Factory();
  }
}
