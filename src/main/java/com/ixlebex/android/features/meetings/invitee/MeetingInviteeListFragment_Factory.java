/*
 * Builds MeetingInviteeListFragment objects for injection from three providers: a
 * MeetingInviteeListMobius.Factory, a MeetingParticipantRepository and a MeetingPermissionBearer.
 * The constructor keeps the providers in final fields, and they are read only inside get. get
 * resolves all three and hands them to newInstance in constructor order.
 */
package com.ixlebex.android.features.meetings.invitee;

import com.ixlebex.android.meetings.MeetingInviteeListMobius;
import com.ixlebex.android.meetings.MeetingPermissionBearer;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingInviteeListFragment_Factory implements Factory<MeetingInviteeListFragment> {
  private final Provider<MeetingInviteeListMobius.Factory> viewModelFactoryProvider;

  /**
   * Provider for the repository argument, which is resolved second on each get call.
   */
  private final Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider;

  private final Provider<MeetingPermissionBearer> meetingPermissionBearerProvider;

  public MeetingInviteeListFragment_Factory(
      Provider<MeetingInviteeListMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.meetingParticipantRepositoryProvider = meetingParticipantRepositoryProvider;
    this.meetingPermissionBearerProvider = meetingPermissionBearerProvider;
  }

  @Override
  public MeetingInviteeListFragment get() {
    // Arguments are evaluated left to right. If the repository provider throws, the permission
    // bearer provider is never called and no fragment is made. Null values pass through unchecked.
    return newInstance(viewModelFactoryProvider.get(), meetingParticipantRepositoryProvider.get(), meetingPermissionBearerProvider.get());
  }

  public static MeetingInviteeListFragment_Factory create(
      Provider<MeetingInviteeListMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    // Each call returns a new factory, so two create calls with the same providers give two
    // distinct factories that behave alike.
    return new MeetingInviteeListFragment_Factory(viewModelFactoryProvider, meetingParticipantRepositoryProvider, meetingPermissionBearerProvider);
  }

  public static MeetingInviteeListFragment newInstance(
      MeetingInviteeListMobius.Factory viewModelFactory,
      MeetingParticipantRepository meetingParticipantRepository,
      MeetingPermissionBearer meetingPermissionBearer) {
    return new MeetingInviteeListFragment(viewModelFactory, meetingParticipantRepository, meetingPermissionBearer);
  }
}
