/*
 * Implements the activity-log FactoryFactory by forwarding each create call, with its item id and
 * user role, to GGSubmittalsActivityLogMobius_Factory_Factory.get, which adds the processor
 * factory, updater and schedulers from its providers. The static methods wrap a forwarder in a
 * Dagger InstanceFactory whose get keeps returning that one object.
 */
package com.ixlebex.android.acc.submittals.details;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.pgfoundation.GGSubmittalItemUid;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GGSubmittalsActivityLogMobius_FactoryFactory_Impl implements GGSubmittalsActivityLogMobius.FactoryFactory {
  private final GGSubmittalsActivityLogMobius_Factory_Factory delegateFactory;

  GGSubmittalsActivityLogMobius_FactoryFactory_Impl(
      GGSubmittalsActivityLogMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalsActivityLogMobius.Factory create(GGSubmittalItemUid itemId,
      SubmittalsUserRole userRole) {
    return delegateFactory.get(itemId, userRole);
  }

  public static Provider<GGSubmittalsActivityLogMobius.FactoryFactory> create(
      GGSubmittalsActivityLogMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalsActivityLogMobius_FactoryFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above but typed as dagger.internal.Provider; each call to
   * either method wraps a new forwarder around the delegate.
   */
  public static dagger.internal.Provider<GGSubmittalsActivityLogMobius.FactoryFactory> createFactoryProvider(
      GGSubmittalsActivityLogMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalsActivityLogMobius_FactoryFactory_Impl(delegateFactory));
  }
}
