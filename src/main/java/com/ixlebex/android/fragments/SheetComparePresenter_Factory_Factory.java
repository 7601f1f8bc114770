/*
 * Supplies SheetComparePresenter.Factory objects. get() builds a new one on each call, while
 * create() returns one shared instance of this factory, held in a nested class that the JVM
 * initializes on first use.
 */
package com.ixlebex.android.fragments;

import dagger.internal.Factory;

public final class SheetComparePresenter_Factory_Factory implements Factory<SheetComparePresenter.Factory> {
  @Override
  public SheetComparePresenter.Factory get() {
    return newInstance();
  }

  public static SheetComparePresenter_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SheetComparePresenter.Factory newInstance() {
    return new SheetComparePresenter.Factory();
  }

  private static final class InstanceHolder {
    private static final SheetComparePresenter_Factory_Factory INSTANCE = new SheetComparePresenter_Factory_Factory();
  }
}
