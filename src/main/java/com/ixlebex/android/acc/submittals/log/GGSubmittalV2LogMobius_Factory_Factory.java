/*
 * Produces GGSubmittalV2LogMobius.Factory objects for Dagger by combining ten providers: the log
 * processor, the search-query and filter holders, analytics, feature settings, a release-build
 * flag, project flags, preferences and two RxJava schedulers. The factory stores only providers.
 * get() resolves all ten in argument order and forwards them to newInstance(), the sole call of
 * the Factory constructor. Two parameters share the Scheduler type, so their position is the only
 * thing that tells the UI scheduler from the effects scheduler. The order in the constructor,
 * get(), create() and newInstance() must therefore stay aligned.
 */
package com.ixlebex.android.acc.submittals.log;

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFilterHolder;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Creates instances of GGSubmittalV2LogMobius$Factory
 */
public final class GGSubmittalV2LogMobius_Factory_Factory implements Factory<GGSubmittalV2LogMobius.Factory> {
  private final Provider<GGSubmittalV2LogMobius.SubmittalLogProcessor> processorProvider;

  private final Provider<GGSubmittalSearchQueryFilterHolder> searchQueryHolderProvider;

  private final Provider<GGSubmittalFilterHolder> filterHolderProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  private final Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider;

  /**
   * Held as Boolean because a Provider yields an object. get() unboxes it into the boolean
   * parameter of newInstance(), so a provider returning null throws NullPointerException at that
   * point.
   */
  private final Provider<Boolean> isReleaseBuildProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * uiSchedulerProvider and effectsSchedulerProvider have the same type. Swapping either the
   * fields or the arguments compiles without error but hands each scheduler to the other role.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public GGSubmittalV2LogMobius_Factory_Factory(
      Provider<GGSubmittalV2LogMobius.SubmittalLogProcessor> processorProvider,
      Provider<GGSubmittalSearchQueryFilterHolder> searchQueryHolderProvider,
      Provider<GGSubmittalFilterHolder> filterHolderProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    this.processorProvider = processorProvider;
    this.searchQueryHolderProvider = searchQueryHolderProvider;
    this.filterHolderProvider = filterHolderProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.submittalsFeatureSettingsProvider = submittalsFeatureSettingsProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  /**
   * A new GGSubmittalV2LogMobius.Factory is built on each call, receiving whatever the providers
   * return at that moment. Whether the filter and search-query holders are shared between
   * factories depends on their bindings.
   */
  @Override
  public GGSubmittalV2LogMobius.Factory get() {
    return newInstance(
        processorProvider.get(),
        searchQueryHolderProvider.get(),
        filterHolderProvider.get(),
        ggSubmittalAnalyticsProvider.get(),
        submittalsFeatureSettingsProvider.get(),
        isReleaseBuildProvider.get(),
        projectFlagsProvider.get(),
        preferencesProvider.get(),
        uiSchedulerProvider.get(),
        effectsSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static GGSubmittalV2LogMobius_Factory_Factory create(
      Provider<GGSubmittalV2LogMobius.SubmittalLogProcessor> processorProvider,
      Provider<GGSubmittalSearchQueryFilterHolder> searchQueryHolderProvider,
      Provider<GGSubmittalFilterHolder> filterHolderProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    return new GGSubmittalV2LogMobius_Factory_Factory(
        processorProvider,
        searchQueryHolderProvider,
        filterHolderProvider,
        ggSubmittalAnalyticsProvider,
        submittalsFeatureSettingsProvider,
        isReleaseBuildProvider,
        projectFlagsProvider,
        preferencesProvider,
        uiSchedulerProvider,
        effectsSchedulerProvider);
  }

  /** Proxies {@link GGSubmittalV2LogMobius.Factory#Factory}. */
  public static GGSubmittalV2LogMobius.Factory newInstance(GGSubmittalV2LogMobius.SubmittalLogProcessor processor,
      GGSubmittalSearchQueryFilterHolder searchQueryHolder, GGSubmittalFilterHolder filterHolder,
      GGSubmittalsAnalytics ggSubmittalAnalytics, SubmittalsFeatureSettings submittalsFeatureSettings,
      boolean isReleaseBuild, ProjectFlags projectFlags, Preferences preferences,
      Scheduler uiScheduler, Scheduler effectsScheduler) {
    // Positional pass-through to the Factory constructor; the last two arguments are the UI and
    // effects schedulers, in that order.
    return new GGSubmittalV2LogMobius.Factory(
        processor,
        searchQueryHolder,
        filterHolder,
        ggSubmittalAnalytics,
        submittalsFeatureSettings,
        isReleaseBuild,
        projectFlags,
        preferences,
        uiScheduler,
        effectsScheduler);
  }
}
