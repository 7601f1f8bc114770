/*
 * Supplies a MeetingFilterDataHolder from MeetingRepositoriesModule and needs nothing but the
 * module itself. get() forwards to the static provide method, which calls the module and rejects a
 * null result.
 */
package com.ixlebex.android.di.meeting;

import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingRepositoriesModule_ProvideMeetingFilterDataHolderFactory implements Factory<MeetingFilterDataHolder> {
  private final MeetingRepositoriesModule module;

  public MeetingRepositoriesModule_ProvideMeetingFilterDataHolderFactory(
      MeetingRepositoriesModule module) {
    this.module = module;
  }

  @Override
  public MeetingFilterDataHolder get() {
    // This factory caches nothing, so each call returns whatever the module method returns on that
    // call, whether a shared holder or a new one.
    return provideMeetingFilterDataHolder(module);
  }

  public static MeetingRepositoriesModule_ProvideMeetingFilterDataHolderFactory create(
      MeetingRepositoriesModule module) {
    return new MeetingRepositoriesModule_ProvideMeetingFilterDataHolderFactory(module);
  }

  public static MeetingFilterDataHolder provideMeetingFilterDataHolder(
      MeetingRepositoriesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingFilterDataHolder());
  }
}
