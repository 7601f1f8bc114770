/*
 * Builds GGSubmittalReviewerMobius.Factory objects from a processor factory and two schedulers
 * taken from providers, plus five values supplied per call: three String ids, a starting state and
 * a user role. get reads each provider at call time and forwards everything to newInstance, the
 * one place that invokes the Factory constructor; create just stores the three providers in a new
 * instance.
 */
package com.ixlebex.android.acc.submittals.details.reviewer;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GGSubmittalReviewerMobius_Factory_Factory {
  private final Provider<GGSubmittalReviewerMobius.ReviewerProcessor.Factory> processorFactoryProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public GGSubmittalReviewerMobius_Factory_Factory(
      Provider<GGSubmittalReviewerMobius.ReviewerProcessor.Factory> processorFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  public GGSubmittalReviewerMobius.Factory get(String organizationId, String projectId,
      String itemId, AcsSubmittalState startingState, SubmittalsUserRole forUserRole) {
    // Injected values come first and caller values after, matching the constructor; because three
    // Strings and two Schedulers sit side by side, swapping any pair would still compile but hand
    // the wrong value on.
    return newInstance(processorFactoryProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get(), organizationId, projectId, itemId, startingState, forUserRole);
  }

  public static GGSubmittalReviewerMobius_Factory_Factory create(
      Provider<GGSubmittalReviewerMobius.ReviewerProcessor.Factory> processorFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    return new GGSubmittalReviewerMobius_Factory_Factory(processorFactoryProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static GGSubmittalReviewerMobius.Factory newInstance(
      GGSubmittalReviewerMobius.ReviewerProcessor.Factory processorFactory, Scheduler uiScheduler,
      Scheduler effectsScheduler, String organizationId, String projectId, String itemId,
      AcsSubmittalState startingState, SubmittalsUserRole forUserRole) {
    return new GGSubmittalReviewerMobius.Factory(processorFactory, uiScheduler, effectsScheduler, organizationId, projectId, itemId, startingState, forUserRole);
  }
}
