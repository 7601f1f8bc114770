/*
 * Adapts SheetDetailMobius_Factory_Factory to the SheetDetailMobius.Factory.DoubleFactory
 * interface, so each create() call yields a new SheetDetailMobius.Factory built with fresh lookups
 * from the delegate's providers.
 */
package com.ixlebex.android.sheets.detail.mobius;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SheetDetailMobius_Factory_DoubleFactory_Impl implements
        SheetDetailMobius.Factory.DoubleFactory {
  private final SheetDetailMobius_Factory_Factory delegateFactory;

  SheetDetailMobius_Factory_DoubleFactory_Impl(
      SheetDetailMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SheetDetailMobius.Factory create() {
    return delegateFactory.get();
  }

  public static Provider<SheetDetailMobius.Factory.DoubleFactory> create(
      SheetDetailMobius_Factory_Factory delegateFactory) {
    // InstanceFactory holds this one wrapper and returns it on every get(), so all injections of
    // the DoubleFactory share it; the method below builds the same thing but typed as
    // dagger.internal.Provider.
    return InstanceFactory.create(new SheetDetailMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SheetDetailMobius.Factory.DoubleFactory> createFactoryProvider(
      SheetDetailMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new SheetDetailMobius_Factory_DoubleFactory_Impl(delegateFactory));
  }
}
