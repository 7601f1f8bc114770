/*
 * Implements GGSubmittalV2DetailsMobius.FactoryFactory by forwarding create(submittalUid) to a
 * GGSubmittalV2DetailsMobius_Factory_Factory, which combines the uid with its injected processor
 * factory and schedulers. The static methods wrap one new implementation in an InstanceFactory, a
 * provider that returns that same object on every get().
 */
package com.ixlebex.android.acc.submittals.details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsMobius_FactoryFactory_Impl implements GGSubmittalV2DetailsMobius.FactoryFactory {
  private final GGSubmittalV2DetailsMobius_Factory_Factory delegateFactory;

  GGSubmittalV2DetailsMobius_FactoryFactory_Impl(
      GGSubmittalV2DetailsMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalV2DetailsMobius.Factory create(String submittalUid) {
    return delegateFactory.get(submittalUid);
  }

  public static Provider<GGSubmittalV2DetailsMobius.FactoryFactory> create(
      GGSubmittalV2DetailsMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalV2DetailsMobius_FactoryFactory_Impl(delegateFactory));
  }

  // Gives the same result as create(), but typed as dagger.internal.Provider for callers that need
  // that type.
  public static dagger.internal.Provider<GGSubmittalV2DetailsMobius.FactoryFactory> createFactoryProvider(
      GGSubmittalV2DetailsMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalV2DetailsMobius_FactoryFactory_Impl(delegateFactory));
  }
}
