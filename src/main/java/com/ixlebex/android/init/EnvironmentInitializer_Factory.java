/*
 * Supplies EnvironmentInitializer instances for injection from fourteen providers, one for each
 * initializer the EnvironmentInitializer constructor takes. The providers are stored at
 * construction and resolved only when get runs, one after another in a fixed order. Their results
 * are passed straight into the constructor. create is an alternate route to the constructor, while
 * newInstance skips providers entirely for callers that already hold the objects. Nothing is
 * cached, so each get yields a new EnvironmentInitializer.
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentInitializer_Factory implements Factory<EnvironmentInitializer> {
  /**
   * Fields mirror the constructor parameters one for one and are never reassigned. Their order
   * here is the order in which get resolves them.
   */
  private final Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider;

  private final Provider<SegmentIdentifyInitializer> segmentIdentifyInitializerProvider;

  private final Provider<FlipperInitializer> flipperInitializerProvider;

  private final Provider<LoggingInitializer> loggingInitializerProvider;

  private final Provider<NightModeInitializer> nightModeInitializerProvider;

  private final Provider<NotificationChannelInitializer> notificationChannelInitializerProvider;

  private final Provider<ReaktorInitializer> reaktorInitializerProvider;

  private final Provider<RxJavaInitializer> rxJavaInitializerProvider;

  private final Provider<StethoInitializer> stethoInitializerProvider;

  private final Provider<DeprecationCheckInitializer> deprecationCheckInitializerProvider;

  private final Provider<NetworkStateObservationInitializer> networkStateInitializerProvider;

  private final Provider<PGFPushQueueInitializer> pgfPushQueueInitializerProvider;

  private final Provider<PGFTimberLoggingInitializer> pgfTimberLoggingInitializerProvider;

  private final Provider<PendoInitializer> pendoInitializerProvider;

  /**
   * Only stores the providers; no initializer is created until get is called.
   */
  public EnvironmentInitializer_Factory(
      Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider,
      Provider<SegmentIdentifyInitializer> segmentIdentifyInitializerProvider,
      Provider<FlipperInitializer> flipperInitializerProvider,
      Provider<LoggingInitializer> loggingInitializerProvider,
      Provider<NightModeInitializer> nightModeInitializerProvider,
      Provider<NotificationChannelInitializer> notificationChannelInitializerProvider,
      Provider<ReaktorInitializer> reaktorInitializerProvider,
      Provider<RxJavaInitializer> rxJavaInitializerProvider,
      Provider<StethoInitializer> stethoInitializerProvider,
      Provider<DeprecationCheckInitializer> deprecationCheckInitializerProvider,
      Provider<NetworkStateObservationInitializer> networkStateInitializerProvider,
      Provider<PGFPushQueueInitializer> pgfPushQueueInitializerProvider,
      Provider<PGFTimberLoggingInitializer> pgfTimberLoggingInitializerProvider,
      Provider<PendoInitializer> pendoInitializerProvider) {
    // Plain assignment. The factory keeps no other state, so one factory can serve any number of
    // get calls.
    this.bugsnagOnErrorInitializerProvider = bugsnagOnErrorInitializerProvider;
    this.segmentIdentifyInitializerProvider = segmentIdentifyInitializerProvider;
    this.flipperInitializerProvider = flipperInitializerProvider;
    this.loggingInitializerProvider = loggingInitializerProvider;
    this.nightModeInitializerProvider = nightModeInitializerProvider;
    this.notificationChannelInitializerProvider = notificationChannelInitializerProvider;
    this.reaktorInitializerProvider = reaktorInitializerProvider;
    this.rxJavaInitializerProvider = rxJavaInitializerProvider;
    this.stethoInitializerProvider = stethoInitializerProvider;
    this.deprecationCheckInitializerProvider = deprecationCheckInitializerProvider;
    this.networkStateInitializerProvider = networkStateInitializerProvider;
    this.pgfPushQueueInitializerProvider = pgfPushQueueInitializerProvider;
    this.pgfTimberLoggingInitializerProvider = pgfTimberLoggingInitializerProvider;
    this.pendoInitializerProvider = pendoInitializerProvider;
  }

  @Override
  public EnvironmentInitializer get() {
    // Java evaluates these arguments left to right, so the fourteen providers run in the order
    // written, from the Bugsnag one to the Pendo one. If resolving one has side effects,
    // reordering the arguments changes when they happen. Each call fetches every dependency anew,
    // so whether two EnvironmentInitializers share an initializer depends on each provider's
    // binding. A provider that throws aborts the call, and no EnvironmentInitializer is built.
    return newInstance(bugsnagOnErrorInitializerProvider.get(), segmentIdentifyInitializerProvider.get(), flipperInitializerProvider.get(), loggingInitializerProvider.get(), nightModeInitializerProvider.get(), notificationChannelInitializerProvider.get(), reaktorInitializerProvider.get(), rxJavaInitializerProvider.get(), stethoInitializerProvider.get(), deprecationCheckInitializerProvider.get(), networkStateInitializerProvider.get(), pgfPushQueueInitializerProvider.get(), pgfTimberLoggingInitializerProvider.get(), pendoInitializerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching or validation.
   */
  public static EnvironmentInitializer_Factory create(
      Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider,
      Provider<SegmentIdentifyInitializer> segmentIdentifyInitializerProvider,
      Provider<FlipperInitializer> flipperInitializerProvider,
      Provider<LoggingInitializer> loggingInitializerProvider,
      Provider<NightModeInitializer> nightModeInitializerProvider,
      Provider<NotificationChannelInitializer> notificationChannelInitializerProvider,
      Provider<ReaktorInitializer> reaktorInitializerProvider,
      Provider<RxJavaInitializer> rxJavaInitializerProvider,
      Provider<StethoInitializer> stethoInitializerProvider,
      Provider<DeprecationCheckInitializer> deprecationCheckInitializerProvider,
      Provider<NetworkStateObservationInitializer> networkStateInitializerProvider,
      Provider<PGFPushQueueInitializer> pgfPushQueueInitializerProvider,
      Provider<PGFTimberLoggingInitializer> pgfTimberLoggingInitializerProvider,
      Provider<PendoInitializer> pendoInitializerProvider) {
    // Parameter order must match the constructor exactly. Every provider type has a distinct type
    // argument, so a swap would not compile.
    return new EnvironmentInitializer_Factory(bugsnagOnErrorInitializerProvider, segmentIdentifyInitializerProvider, flipperInitializerProvider, loggingInitializerProvider, nightModeInitializerProvider, notificationChannelInitializerProvider, reaktorInitializerProvider, rxJavaInitializerProvider, stethoInitializerProvider, deprecationCheckInitializerProvider, networkStateInitializerProvider, pgfPushQueueInitializerProvider, pgfTimberLoggingInitializerProvider, pendoInitializerProvider);
  }

  /**
   * Takes already-built initializers and passes them on in the same order as get. No provider is
   * involved, so the caller controls every instance.
   */
  public static EnvironmentInitializer newInstance(
      BugsnagOnErrorInitializer bugsnagOnErrorInitializer,
      SegmentIdentifyInitializer segmentIdentifyInitializer,
      FlipperInitializer flipperInitializer, LoggingInitializer loggingInitializer,
      NightModeInitializer nightModeInitializer,
      NotificationChannelInitializer notificationChannelInitializer,
      ReaktorInitializer reaktorInitializer, RxJavaInitializer rxJavaInitializer,
      StethoInitializer stethoInitializer,
      DeprecationCheckInitializer deprecationCheckInitializer,
      NetworkStateObservationInitializer networkStateInitializer,
      PGFPushQueueInitializer pgfPushQueueInitializer,
      PGFTimberLoggingInitializer pgfTimberLoggingInitializer, PendoInitializer pendoInitializer) {
    // If this constructor throws, the initializers already obtained for the arguments are left
    // built but unused.
    return new EnvironmentInitializer(bugsnagOnErrorInitializer, segmentIdentifyInitializer, flipperInitializer, loggingInitializer, nightModeInitializer, notificationChannelInitializer, reaktorInitializer, rxJavaInitializer, stethoInitializer, deprecationCheckInitializer, networkStateInitializer, pgfPushQueueInitializer, pgfTimberLoggingInitializer, pendoInitializer);
  }
}
