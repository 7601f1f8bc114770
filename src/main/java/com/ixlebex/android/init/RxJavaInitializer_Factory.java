/*
 * Factory for RxJavaInitializer, which takes no dependencies; create() hands out a single shared
 * factory.
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

public final class RxJavaInitializer_Factory implements Factory<RxJavaInitializer> {
  @Override
  public RxJavaInitializer get() {
    // The factory is shared, but each get() still constructs a new initializer.
    return newInstance();
  }

  public static RxJavaInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxJavaInitializer newInstance() {
    return new RxJavaInitializer();
  }

  private static final class InstanceHolder {
    private static final RxJavaInitializer_Factory INSTANCE = new RxJavaInitializer_Factory();
  }
}
