/*
 * Supplies an ElephantExceptionHandler that EnvironmentModule.INSTANCE builds around an
 * ElephantLogger, so resolving the handler resolves the logger first. Each get call repeats both
 * steps, and a null handler from the module throws instead of being returned.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.log.ElephantLogger;
import com.ixlebex.elephant.ElephantExceptionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideElephantExceptionHandlerFactory implements Factory<ElephantExceptionHandler> {
  private final Provider<ElephantLogger> elephantLoggerProvider;

  public EnvironmentModule_ProvideElephantExceptionHandlerFactory(
      Provider<ElephantLogger> elephantLoggerProvider) {
    this.elephantLoggerProvider = elephantLoggerProvider;
  }

  @Override
  public ElephantExceptionHandler get() {
    return provideElephantExceptionHandler(elephantLoggerProvider.get());
  }

  public static EnvironmentModule_ProvideElephantExceptionHandlerFactory create(
      Provider<ElephantLogger> elephantLoggerProvider) {
    return new EnvironmentModule_ProvideElephantExceptionHandlerFactory(elephantLoggerProvider);
  }

  /**
   * Static route taking an existing logger, with the same null check on what the module returns.
   */
  public static ElephantExceptionHandler provideElephantExceptionHandler(ElephantLogger elephantLogger) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideElephantExceptionHandler(elephantLogger));
  }
}
