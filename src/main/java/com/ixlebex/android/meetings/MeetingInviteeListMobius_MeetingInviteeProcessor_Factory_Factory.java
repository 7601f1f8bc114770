/*
 * Supplies MeetingInviteeListMobius.MeetingInviteeProcessor.Factory objects to Dagger by keeping
 * three providers and resolving them only when get() runs. The static create only stores
 * providers, get() pulls one value from each and forwards them to newInstance, and newInstance
 * calls the constructor with ready values.
 */
package com.ixlebex.android.meetings;

import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingInviteeListMobius_MeetingInviteeProcessor_Factory_Factory implements Factory<MeetingInviteeListMobius.MeetingInviteeProcessor.Factory> {
  private final Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MeetingPermissionBearer> meetingPermissionBearerProvider;

  public MeetingInviteeListMobius_MeetingInviteeProcessor_Factory_Factory(
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    this.meetingParticipantRepositoryProvider = meetingParticipantRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.meetingPermissionBearerProvider = meetingPermissionBearerProvider;
  }

  // Every call asks all three providers again, so whether two results share the same repositories
  // or permission bearer depends on how those providers are scoped, not on this class.
  @Override
  public MeetingInviteeListMobius.MeetingInviteeProcessor.Factory get() {
    return newInstance(meetingParticipantRepositoryProvider.get(), userRepositoryProvider.get(), meetingPermissionBearerProvider.get());
  }

  // None of the providers is called here, so their values are first requested on a later get().
  public static MeetingInviteeListMobius_MeetingInviteeProcessor_Factory_Factory create(
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    return new MeetingInviteeListMobius_MeetingInviteeProcessor_Factory_Factory(meetingParticipantRepositoryProvider, userRepositoryProvider, meetingPermissionBearerProvider);
  }

  // Calls the constructor with no null checks of its own, so whatever is passed reaches it
  // unchanged, in this same parameter order.
  public static MeetingInviteeListMobius.MeetingInviteeProcessor.Factory newInstance(
      MeetingParticipantRepository meetingParticipantRepository, UserRepository userRepository,
      MeetingPermissionBearer meetingPermissionBearer) {
    return new MeetingInviteeListMobius.MeetingInviteeProcessor.Factory(meetingParticipantRepository, userRepository, meetingPermissionBearer);
  }
}
