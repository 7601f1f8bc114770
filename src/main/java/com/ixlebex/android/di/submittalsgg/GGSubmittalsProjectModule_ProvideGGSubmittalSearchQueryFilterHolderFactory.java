/*
 * Supplies a GGSubmittalSearchQueryFilterHolder from
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalSearchQueryFilterHolder. That method takes
 * no arguments, so the factory has no fields, and one shared factory instance serves every caller.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.android.acc.submittals.log.GGSubmittalSearchQueryFilterHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalSearchQueryFilterHolderFactory implements Factory<GGSubmittalSearchQueryFilterHolder> {
  @Override
  public GGSubmittalSearchQueryFilterHolder get() {
    return provideGGSubmittalSearchQueryFilterHolder();
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalSearchQueryFilterHolderFactory create(
      ) {
    // Returns the same factory on every call rather than a new one.
    return InstanceHolder.INSTANCE;
  }

  public static GGSubmittalSearchQueryFilterHolder provideGGSubmittalSearchQueryFilterHolder() {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalSearchQueryFilterHolder());
  }

  /**
   * The JVM creates INSTANCE when this nested class is first initialized, on the first create()
   * call. Class initialization ensures the instance is created only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final GGSubmittalsProjectModule_ProvideGGSubmittalSearchQueryFilterHolderFactory INSTANCE = new GGSubmittalsProjectModule_ProvideGGSubmittalSearchQueryFilterHolderFactory();
  }
}
