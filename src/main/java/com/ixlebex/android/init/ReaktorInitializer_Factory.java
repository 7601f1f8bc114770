/*
 * Dependency-free factory for ReaktorInitializer, where one shared factory serves all callers.
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

public final class ReaktorInitializer_Factory implements Factory<ReaktorInitializer> {
  @Override
  public ReaktorInitializer get() {
    return newInstance();
  }

  public static ReaktorInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaktorInitializer newInstance() {
    return new ReaktorInitializer();
  }

  /**
   * The holder defers building the shared factory until create() first runs, and class
   * initialization guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final ReaktorInitializer_Factory INSTANCE = new ReaktorInitializer_Factory();
  }
}
