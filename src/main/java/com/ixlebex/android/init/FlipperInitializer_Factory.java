/*
 * Supplies FlipperInitializer instances for injection. The initializer needs no dependencies, so
 * one shared factory serves every request.
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

public final class FlipperInitializer_Factory implements Factory<FlipperInitializer> {
  @Override
  public FlipperInitializer get() {
    return newInstance();
  }

  public static FlipperInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlipperInitializer newInstance() {
    return new FlipperInitializer();
  }

  /**
   * INSTANCE is built when create first touches this holder class. JVM class initialization makes
   * that happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final FlipperInitializer_Factory INSTANCE = new FlipperInitializer_Factory();
  }
}
