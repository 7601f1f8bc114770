/*
 * Builds SegmentIdentifyInitializer objects for Dagger from three providers: Preferences, an
 * AnalyticsFacade and a SegmentId. Each get() resolves all three and hands them to newInstance.
 */
package com.ixlebex.android.init;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SegmentIdentifyInitializer_Factory
    implements Factory<SegmentIdentifyInitializer> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  /**
   * If this is bound to a SegmentId_Factory, it yields a new SegmentId on every call, so each
   * initializer built gets its own identifier object.
   */
  private final Provider<SegmentId> segmentIdProvider;

  public SegmentIdentifyInitializer_Factory(Provider<Preferences> preferencesProvider,
      Provider<AnalyticsFacade> analyticsProvider, Provider<SegmentId> segmentIdProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.segmentIdProvider = segmentIdProvider;
  }

  @Override
  public SegmentIdentifyInitializer get() {
    // Arguments resolve in the order preferences, analytics, segment id, and the constructor
    // receives them in that same order.
    return newInstance(
        preferencesProvider.get(), analyticsProvider.get(), segmentIdProvider.get());
  }

  public static SegmentIdentifyInitializer_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<SegmentId> segmentIdProvider) {
    return new SegmentIdentifyInitializer_Factory(
        preferencesProvider, analyticsProvider, segmentIdProvider);
  }

  public static SegmentIdentifyInitializer newInstance(
      Preferences preferences, AnalyticsFacade analytics, SegmentId segmentId) {
    return new SegmentIdentifyInitializer(preferences, analytics, segmentId);
  }
}
