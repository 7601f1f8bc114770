/*
 * Creates the Segment Analytics client from a Context and a release-build flag through
 * EnvironmentAnalyticsModule.INSTANCE. Each get() resolves both providers and calls the module
 * again.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideSegmentAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  private final Provider<Boolean> isReleaseBuildProvider;

  public EnvironmentAnalyticsModule_ProvideSegmentAnalyticsFactory(Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.contextProvider = contextProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public Analytics get() {
    // The Context is resolved before the flag. The Boolean is unboxed for the boolean parameter,
    // so a null flag throws NullPointerException before the module runs.
    return provideSegmentAnalytics(contextProvider.get(), isReleaseBuildProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideSegmentAnalyticsFactory create(
      Provider<Context> contextProvider, Provider<Boolean> isReleaseBuildProvider) {
    return new EnvironmentAnalyticsModule_ProvideSegmentAnalyticsFactory(contextProvider, isReleaseBuildProvider);
  }

  // Takes a primitive boolean, so a direct caller must pass a definite true or false.
  public static Analytics provideSegmentAnalytics(Context context, boolean isReleaseBuild) {
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideSegmentAnalytics(context, isReleaseBuild));
  }
}
