/*
 * Dagger factory for MeetingLogMobius.MeetingLogProcessor, combining a meeting repository with the
 * filter data holder type that MeetingLogMobius_Factory_Factory also injects. Each get() pulls one
 * value from every provider and constructs a new processor; nothing is cached here, so sharing one
 * processor depends on how its provider is scoped.
 */
package com.ixlebex.android.meetings.log;

import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingLogMobius_MeetingLogProcessor_Factory implements Factory<MeetingLogMobius.MeetingLogProcessor> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  private final Provider<MeetingFilterDataHolder> filterDataHolderProvider;

  public MeetingLogMobius_MeetingLogProcessor_Factory(Provider<MeetingRepository> meetingRepositoryProvider, Provider<MeetingFilterDataHolder> filterDataHolderProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.filterDataHolderProvider = filterDataHolderProvider;
  }

  @Override
  public MeetingLogMobius.MeetingLogProcessor get() {
    return newInstance(meetingRepositoryProvider.get(), filterDataHolderProvider.get());
  }

  public static MeetingLogMobius_MeetingLogProcessor_Factory create(Provider<MeetingRepository> meetingRepositoryProvider, Provider<MeetingFilterDataHolder> filterDataHolderProvider) {
    return new MeetingLogMobius_MeetingLogProcessor_Factory(meetingRepositoryProvider, filterDataHolderProvider);
  }

  /**
   * newInstance bypasses the providers, for callers that already hold both dependencies.
   */
  public static MeetingLogMobius.MeetingLogProcessor newInstance(
      MeetingRepository meetingRepository, MeetingFilterDataHolder filterDataHolder) {
    return new MeetingLogMobius.MeetingLogProcessor(meetingRepository, filterDataHolder);
  }
}
