/*
 * Dagger factory that builds MeetingInviteeListMobius.Factory from a provider of the processor
 * factory. Callers use create to wrap a provider, or newInstance when they already hold a
 * processor factory.
 */
package com.ixlebex.android.meetings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingInviteeListMobius_Factory_Factory implements Factory<MeetingInviteeListMobius.Factory> {
  private final Provider<MeetingInviteeListMobius.MeetingInviteeProcessor.Factory> processorFactoryProvider;

  public MeetingInviteeListMobius_Factory_Factory(
      Provider<MeetingInviteeListMobius.MeetingInviteeProcessor.Factory> processorFactoryProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
  }

  @Override
  public MeetingInviteeListMobius.Factory get() {
    // The provider is read on every get call and a new Factory is built each time. Nothing is
    // cached here.
    return newInstance(processorFactoryProvider.get());
  }

  public static MeetingInviteeListMobius_Factory_Factory create(
      Provider<MeetingInviteeListMobius.MeetingInviteeProcessor.Factory> processorFactoryProvider) {
    return new MeetingInviteeListMobius_Factory_Factory(processorFactoryProvider);
  }

  /**
   * Builds straight from an already resolved processor factory, with no provider involved.
   */
  public static MeetingInviteeListMobius.Factory newInstance(
      MeetingInviteeListMobius.MeetingInviteeProcessor.Factory processorFactory) {
    return new MeetingInviteeListMobius.Factory(processorFactory);
  }
}
