/*
 * Fills the four injectable fields of an IssuesActivity from four Dagger Provider objects. The
 * providers are stored once, through the constructor or the static create factory. Each call to
 * injectMembers asks every provider for a value and hands it to the matching static inject method,
 * which writes straight into the activity's field. The static inject methods can also be called on
 * their own to set one field without any provider. Fields are always set in the same order:
 * fragment factory, analytics, comment events, feature flag.
 */
package com.ixlebex.android.issues;

import com.ixlebex.android.components.comments.AcsCommentsFragment;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.components.issues.IssuesFeatureFlag;
import com.ixlebex.android.components.issues.analytics.IssueAnalytics;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssuesActivity_MembersInjector implements MembersInjector<IssuesActivity> {
  /**
   * Stored for the injector's lifetime; get() is called on it at every injectMembers, so whether
   * the activity receives a shared or a fresh instance depends on how the binding behind this
   * provider is scoped.
   */
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<IssueAnalytics> analyticsProvider;

  private final Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider;

  private final Provider<IssuesFeatureFlag> featureFlagProvider;

  public IssuesActivity_MembersInjector(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<IssueAnalytics> analyticsProvider,
      Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider,
      Provider<IssuesFeatureFlag> featureFlagProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.commentEventsProvider = commentEventsProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed only as
   * the MembersInjector interface.
   */
  public static MembersInjector<IssuesActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<IssueAnalytics> analyticsProvider,
      Provider<AcsCommentsFragment.AnalyticsExternalEvents> commentEventsProvider,
      Provider<IssuesFeatureFlag> featureFlagProvider) {
    return new IssuesActivity_MembersInjector(daggerFragmentFactoryProvider, analyticsProvider, commentEventsProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(IssuesActivity instance) {
    // Each provider's get() runs here, one after another in this order, so if a provider throws,
    // the fields assigned before it are already set on the activity and the ones after it stay
    // unset.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCommentEvents(instance, commentEventsProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; the direct assignment
   * below needs that field to be reachable from this package, so it cannot be private.
   */
  @InjectedFieldSignature("com.ixlebex.android.issues.IssuesActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(IssuesActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.issues.IssuesActivity.analytics")
  public static void injectAnalytics(IssuesActivity instance, IssueAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.issues.IssuesActivity.commentEvents")
  public static void injectCommentEvents(IssuesActivity instance,
      AcsCommentsFragment.AnalyticsExternalEvents commentEvents) {
    instance.commentEvents = commentEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.issues.IssuesActivity.featureFlag")
  public static void injectFeatureFlag(IssuesActivity instance, IssuesFeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
