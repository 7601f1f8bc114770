/*
 * Builds DatadogProfilingReportReceiver for Dagger from a RegionEnvironment provider and a Boolean
 * release-build provider; get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package com.ixlebex.android.log;

import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatadogProfilingReportReceiver_Factory implements Factory<DatadogProfilingReportReceiver> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<Boolean> isReleaseBuildProvider;

  public DatadogProfilingReportReceiver_Factory(Provider<RegionEnvironment> environmentProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.environmentProvider = environmentProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public DatadogProfilingReportReceiver get() {
    // A new receiver is built on each call; the Boolean from isReleaseBuildProvider is unboxed
    // here, so a null value throws NullPointerException.
    return newInstance(environmentProvider.get(), isReleaseBuildProvider.get());
  }

  public static DatadogProfilingReportReceiver_Factory create(
      Provider<RegionEnvironment> environmentProvider, Provider<Boolean> isReleaseBuildProvider) {
    // Stores the providers only; no environment or flag is read until get.
    return new DatadogProfilingReportReceiver_Factory(environmentProvider, isReleaseBuildProvider);
  }

  public static DatadogProfilingReportReceiver newInstance(RegionEnvironment environment,
      boolean isReleaseBuild) {
    return new DatadogProfilingReportReceiver(environment, isReleaseBuild);
  }
}
