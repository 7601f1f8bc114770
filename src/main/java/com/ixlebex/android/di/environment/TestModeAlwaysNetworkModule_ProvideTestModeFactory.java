/*
 * Provides a TestMode from TestModeAlwaysNetworkModule; with no dependencies, a single shared
 * factory instance serves every caller.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.io.offlinetests.TestMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestModeAlwaysNetworkModule_ProvideTestModeFactory implements Factory<TestMode> {
  @Override
  public TestMode get() {
    return provideTestMode();
  }

  public static TestModeAlwaysNetworkModule_ProvideTestModeFactory create() {
    // Returns the same factory on every call; InstanceHolder defers creation until first use, and
    // the JVM initializes it only once.
    return InstanceHolder.INSTANCE;
  }

  public static TestMode provideTestMode() {
    // A null from the module becomes a NullPointerException rather than a null TestMode.
    return Preconditions.checkNotNullFromProvides(TestModeAlwaysNetworkModule.INSTANCE.provideTestMode());
  }

  private static final class InstanceHolder {
    private static final TestModeAlwaysNetworkModule_ProvideTestModeFactory INSTANCE = new TestModeAlwaysNetworkModule_ProvideTestModeFactory();
  }
}
