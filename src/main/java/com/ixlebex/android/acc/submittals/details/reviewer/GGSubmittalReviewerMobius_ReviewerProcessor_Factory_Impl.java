/*
 * Adapts GGSubmittalReviewerMobius_ReviewerProcessor_Factory to the ReviewerProcessor.Factory
 * interface: create forwards the five caller values unchanged to the delegate's get, which adds
 * the twelve provider-backed dependencies and builds the processor. The static methods wrap a new
 * adapter in a Dagger InstanceFactory, so every request through that provider receives the same
 * adapter, while each processor it makes is constructed fresh.
 */
package com.ixlebex.android.acc.submittals.details.reviewer;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl implements GGSubmittalReviewerMobius.ReviewerProcessor.Factory {
  private final GGSubmittalReviewerMobius_ReviewerProcessor_Factory delegateFactory;

  GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl(
      GGSubmittalReviewerMobius_ReviewerProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GGSubmittalReviewerMobius.ReviewerProcessor create(String organizationId,
      String projectId, String itemId, AcsSubmittalState startingState,
      SubmittalsUserRole forUserRole) {
    return delegateFactory.get(organizationId, projectId, itemId, startingState, forUserRole);
  }

  public static Provider<GGSubmittalReviewerMobius.ReviewerProcessor.Factory> create(
      GGSubmittalReviewerMobius_ReviewerProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, returned as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<GGSubmittalReviewerMobius.ReviewerProcessor.Factory> createFactoryProvider(
      GGSubmittalReviewerMobius_ReviewerProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new GGSubmittalReviewerMobius_ReviewerProcessor_Factory_Impl(delegateFactory));
  }
}
