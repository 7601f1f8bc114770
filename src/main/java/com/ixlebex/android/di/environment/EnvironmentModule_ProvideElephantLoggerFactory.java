/*
 * Supplies the ElephantLogger, which the module builds from no inputs at all, so a single shared
 * factory object can serve every caller.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.log.ElephantLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnvironmentModule_ProvideElephantLoggerFactory implements Factory<ElephantLogger> {
  @Override
  public ElephantLogger get() {
    return provideElephantLogger();
  }

  public static EnvironmentModule_ProvideElephantLoggerFactory create() {
    // Returns the one holder instance rather than allocating a new factory for each caller.
    return InstanceHolder.INSTANCE;
  }

  public static ElephantLogger provideElephantLogger() {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideElephantLogger());
  }

  /**
   * The holder class is initialised only when create first touches it, and JVM class
   * initialisation makes that creation happen once even if several threads call create.
   */
  private static final class InstanceHolder {
    private static final EnvironmentModule_ProvideElephantLoggerFactory INSTANCE = new EnvironmentModule_ProvideElephantLoggerFactory();
  }
}
