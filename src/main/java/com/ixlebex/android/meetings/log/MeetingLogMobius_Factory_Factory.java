/*
 * Dagger factory that builds a MeetingLogMobius.Factory from a filter data holder and a log
 * processor. get() asks both providers for a value on each call and hands them to newInstance, so
 * whether those pieces are shared depends on how the providers are scoped; create only stores the
 * providers for later.
 */
package com.ixlebex.android.meetings.log;

import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingLogMobius_Factory_Factory implements Factory<MeetingLogMobius.Factory> {
  private final Provider<MeetingFilterDataHolder> filterDataHolderProvider;

  private final Provider<MeetingLogMobius.MeetingLogProcessor> processorProvider;

  public MeetingLogMobius_Factory_Factory(Provider<MeetingFilterDataHolder> filterDataHolderProvider, Provider<MeetingLogMobius.MeetingLogProcessor> processorProvider) {
    this.filterDataHolderProvider = filterDataHolderProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public MeetingLogMobius.Factory get() {
    // Providers are read in constructor argument order: filter holder first, then processor.
    return newInstance(filterDataHolderProvider.get(), processorProvider.get());
  }

  public static MeetingLogMobius_Factory_Factory create(Provider<MeetingFilterDataHolder> filterDataHolderProvider, Provider<MeetingLogMobius.MeetingLogProcessor> processorProvider) {
    return new MeetingLogMobius_Factory_Factory(filterDataHolderProvider, processorProvider);
  }

  /** Proxies {@link MeetingLogMobius.Factory#Factory(MeetingFilterDataHolder, MeetingLogMobius.MeetingLogProcessor)}. */
  public static MeetingLogMobius.Factory newInstance(
      MeetingFilterDataHolder filterDataHolder, MeetingLogMobius.MeetingLogProcessor processor) {
    return new MeetingLogMobius.Factory(filterDataHolder, processor);
  }
}
