/*
 * Implements ResponseFilterMobius.FactoryFactory by forwarding each create(includeLinkedItems)
 * call to a ResponseFilterMobius_Factory_Factory. That delegate pairs the flag with a processor
 * factory taken from its provider.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ResponseFilterMobius_FactoryFactory_Impl implements ResponseFilterMobius.FactoryFactory {
  private final ResponseFilterMobius_Factory_Factory delegateFactory;

  ResponseFilterMobius_FactoryFactory_Impl(
      ResponseFilterMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ResponseFilterMobius.Factory create(boolean includeLinkedItems) {
    return delegateFactory.get(includeLinkedItems);
  }

  /**
   * Wraps one new Impl in an InstanceFactory, so the returned Provider hands out that same
   * instance on every get.
   */
  public static Provider<ResponseFilterMobius.FactoryFactory> create(
      ResponseFilterMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ResponseFilterMobius_FactoryFactory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create, but the result is typed as Dagger's internal Provider for
   * callers that need that type.
   */
  public static dagger.internal.Provider<ResponseFilterMobius.FactoryFactory> createFactoryProvider(
      ResponseFilterMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ResponseFilterMobius_FactoryFactory_Impl(delegateFactory));
  }
}
