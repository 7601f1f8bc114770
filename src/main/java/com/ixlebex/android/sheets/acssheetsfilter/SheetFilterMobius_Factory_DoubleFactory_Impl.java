/*
 * Adapts SheetFilterMobius_Factory_Factory, whose get needs an ACSSheetsViewModel at call time, to
 * the DoubleFactory interface; create(acsSheets) forwards straight to that delegate. The two
 * static methods wrap one adapter in InstanceFactory, so the returned provider hands back that
 * same adapter every time.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.ixlebex.android.sheets.ACSSheetsViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SheetFilterMobius_Factory_DoubleFactory_Impl implements SheetFilterMobius.Factory.DoubleFactory {
  private final SheetFilterMobius_Factory_Factory delegateFactory;

  SheetFilterMobius_Factory_DoubleFactory_Impl(
      SheetFilterMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SheetFilterMobius.Factory create(ACSSheetsViewModel acsSheets) {
    return delegateFactory.get(acsSheets);
  }

  public static Provider<SheetFilterMobius.Factory.DoubleFactory> create(
      SheetFilterMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new SheetFilterMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }

  /**
   * Same single-instance wrapping as create, but typed as dagger.internal.Provider for callers
   * that need that interface.
   */
  public static dagger.internal.Provider<SheetFilterMobius.Factory.DoubleFactory> createFactoryProvider(
      SheetFilterMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new SheetFilterMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }
}
