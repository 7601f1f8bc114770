/*
 * Supplies LoggingInitializer.Impl instances for injection from a Logger provider and a Boolean
 * flag provider.
 */
package com.ixlebex.android.init;

import com.ixlebex.android.log.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingInitializer_Impl_Factory implements Factory<LoggingInitializer.Impl> {
  private final Provider<Logger> loggerProvider;

  /**
   * Kept as a boxed Boolean provider; its value is only read inside get.
   */
  private final Provider<Boolean> isReleaseBuildProvider;

  public LoggingInitializer_Impl_Factory(Provider<Logger> loggerProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.loggerProvider = loggerProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public LoggingInitializer.Impl get() {
    // The Boolean from its provider is unboxed to the boolean parameter, so a null would throw
    // NullPointerException here. Both providers are queried again on every call.
    return newInstance(loggerProvider.get(), isReleaseBuildProvider.get());
  }

  public static LoggingInitializer_Impl_Factory create(Provider<Logger> loggerProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    return new LoggingInitializer_Impl_Factory(loggerProvider, isReleaseBuildProvider);
  }

  public static LoggingInitializer.Impl newInstance(Logger logger, boolean isReleaseBuild) {
    return new LoggingInitializer.Impl(logger, isReleaseBuild);
  }
}
