/*
 * Implements the reviewer FactoryFactory by passing the caller's organization id, project id, item
 * id, starting state and user role straight through to
 * GGSubmittalReviewerMobius_Factory_Factory.get, which adds the injected processor factory and
 * schedulers. The static methods wrap one forwarder in a Dagger InstanceFactory, whose get keeps
 * returning that same instance.
 */
package com.ixlebex.android.acc.submittals.details.reviewer;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GGSubmittalReviewerMobius_FactoryFactory_Impl implements GGSubmittalReviewerMobius.FactoryFactory {
  private final GGSubmittalReviewerMobius_Factory_Factory delegateFactory;

  GGSubmittalReviewerMobius_FactoryFactory_Impl(
      GGSubmittalReviewerMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalReviewerMobius.Factory create(String organizationId, String projectId,
      String itemId, AcsSubmittalState startingState, SubmittalsUserRole forUserRole) {
    // The three String ids are told apart only by position, so their order here must match the
    // parameters of get.
    return delegateFactory.get(organizationId, projectId, itemId, startingState, forUserRole);
  }

  public static Provider<GGSubmittalReviewerMobius.FactoryFactory> create(
      GGSubmittalReviewerMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalReviewerMobius_FactoryFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GGSubmittalReviewerMobius.FactoryFactory> createFactoryProvider(
      GGSubmittalReviewerMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalReviewerMobius_FactoryFactory_Impl(delegateFactory));
  }
}
