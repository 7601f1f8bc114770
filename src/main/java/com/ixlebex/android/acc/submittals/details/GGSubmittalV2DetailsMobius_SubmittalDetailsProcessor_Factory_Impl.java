/*
 * Adapts GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory to the processor's Factory
 * interface: create(submittalUid) forwards the uid to the delegate's get, which builds a new
 * processor from the uid and the delegate's providers. The static create and createFactoryProvider
 * each wrap one new adapter in an InstanceFactory. Every get() on the returned provider yields
 * that same adapter, while each create(String) on the adapter yields a new processor.
 */
package com.ixlebex.android.acc.submittals.details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory_Impl implements GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory {
  private final GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory delegateFactory;

  GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory_Impl(
      GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor create(String submittalUid) {
    return delegateFactory.get(submittalUid);
  }

  public static Provider<GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory> create(
      GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory> createFactoryProvider(
      GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalV2DetailsMobius_SubmittalDetailsProcessor_Factory_Impl(delegateFactory));
  }
}
