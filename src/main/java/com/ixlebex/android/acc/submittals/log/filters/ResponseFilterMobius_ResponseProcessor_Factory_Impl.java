/*
 * Adapts the parameterised factory above to the ResponseProcessor.Factory interface, so a caller
 * supplies only the flag when it needs a processor. create(boolean) forwards straight to
 * delegateFactory.get. The static methods wrap one new adapter in InstanceFactory, giving a
 * provider that returns that same adapter on every get.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ResponseFilterMobius_ResponseProcessor_Factory_Impl implements ResponseFilterMobius.ResponseProcessor.Factory {
  private final ResponseFilterMobius_ResponseProcessor_Factory delegateFactory;

  ResponseFilterMobius_ResponseProcessor_Factory_Impl(
      ResponseFilterMobius_ResponseProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ResponseFilterMobius.ResponseProcessor create(boolean singlethreaded) {
    return delegateFactory.get(singlethreaded);
  }

  public static Provider<ResponseFilterMobius.ResponseProcessor.Factory> create(
      ResponseFilterMobius_ResponseProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new ResponseFilterMobius_ResponseProcessor_Factory_Impl(delegateFactory));
  }

  /**
   * Matches create except for the declared return type, dagger.internal.Provider instead of
   * javax.inject.Provider; both build an identical wrapper.
   */
  public static dagger.internal.Provider<ResponseFilterMobius.ResponseProcessor.Factory> createFactoryProvider(
      ResponseFilterMobius_ResponseProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new ResponseFilterMobius_ResponseProcessor_Factory_Impl(delegateFactory));
  }
}
