/*
 * Supplies the ProfilingReportReceiver that EnvironmentModule.INSTANCE chooses from a
 * RegionEnvironment and the release-build flag. get resolves both inputs on each call, and the
 * module's result must be non-null.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.elephant.ProfilingReportReceiver;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideProfilingReportReceiverFactory implements Factory<ProfilingReportReceiver> {
  private final Provider<RegionEnvironment> environmentProvider;

  /**
   * Boxed flag; get unboxes it into the boolean parameter of provideProfilingReportReceiver, so a
   * null from this provider throws NullPointerException there.
   */
  private final Provider<Boolean> isReleaseBuildProvider;

  public EnvironmentModule_ProvideProfilingReportReceiverFactory(
      Provider<RegionEnvironment> environmentProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.environmentProvider = environmentProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public ProfilingReportReceiver get() {
    return provideProfilingReportReceiver(environmentProvider.get(), isReleaseBuildProvider.get());
  }

  public static EnvironmentModule_ProvideProfilingReportReceiverFactory create(
      Provider<RegionEnvironment> environmentProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    return new EnvironmentModule_ProvideProfilingReportReceiverFactory(environmentProvider, isReleaseBuildProvider);
  }

  /**
   * Takes the primitive flag, so a caller that bypasses the providers cannot pass null for it.
   */
  public static ProfilingReportReceiver provideProfilingReportReceiver(
      RegionEnvironment environment, boolean isReleaseBuild) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideProfilingReportReceiver(environment, isReleaseBuild));
  }
}
