/*
 * Adapts the provider-holding factory to the ActivityLogProcessor.Factory interface. create(uid,
 * userRole) forwards straight to delegateFactory.get, and both static methods wrap a new adapter
 * in InstanceFactory, so the resulting provider hands back that single adapter instance on every
 * get().
 */
package com.ixlebex.android.acc.submittals.details;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.pgfoundation.GGSubmittalItemUid;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory_Impl implements GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory {
  private final GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory delegateFactory;

  GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory_Impl(
      GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalsActivityLogMobius.ActivityLogProcessor create(GGSubmittalItemUid uid,
      SubmittalsUserRole userRole) {
    return delegateFactory.get(uid, userRole);
  }

  public static Provider<GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory> create(
      GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory delegateFactory) {
    // Returned as a javax.inject.Provider. The method below builds the same thing but types it as
    // dagger.internal.Provider.
    return InstanceFactory.create(new GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory> createFactoryProvider(
      GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalsActivityLogMobius_ActivityLogProcessor_Factory_Impl(delegateFactory));
  }
}
