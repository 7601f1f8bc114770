/*
 * Builds MeetingPermissionBearer instances for Dagger from seven providers covering flags, an
 * Android Context, a uid supplier and three repositories. Construction is deferred: create and the
 * constructor only store providers, and get() resolves all seven, in field order, before handing
 * them to newInstance. newInstance can also be called directly with ready values.
 */
package com.ixlebex.android.meetings;

import android.content.Context;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingPermissionBearer_Factory implements Factory<MeetingPermissionBearer> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  // Whatever Context this provider returns is passed on as is; this class neither narrows it to an
  // application context nor checks its type.
  private final Provider<Context> contextProvider;

  // The provider yields a function, not a uid; get() passes the function itself along, and this
  // class never invokes it, so no OxygenUid is obtained while the bearer is being built.
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  // This UserRepository is the com.ixlebex.android.domain.repository type, which is a different
  // type from the admin UserRepository used by MeetingReferenceRepository_Factory.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MeetingRepository> meetingRepositoryProvider;

  private final Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider;

  public MeetingPermissionBearer_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<Context> contextProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.contextProvider = contextProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.meetingParticipantRepositoryProvider = meetingParticipantRepositoryProvider;
  }

  // Resolves every provider on each call, so a new MeetingPermissionBearer is returned each time,
  // holding whatever instances the providers hand out at that moment.
  @Override
  public MeetingPermissionBearer get() {
    return newInstance(projectFlagsProvider.get(), localFlagsProvider.get(), contextProvider.get(), getOxygenUidProvider.get(), userRepositoryProvider.get(), meetingRepositoryProvider.get(), meetingParticipantRepositoryProvider.get());
  }

  public static MeetingPermissionBearer_Factory create(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<Context> contextProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider) {
    return new MeetingPermissionBearer_Factory(projectFlagsProvider, localFlagsProvider, contextProvider, getOxygenUidProvider, userRepositoryProvider, meetingRepositoryProvider, meetingParticipantRepositoryProvider);
  }

  // Arguments go to the constructor in exactly this order; the uid supplier is forwarded
  // unevaluated.
  public static MeetingPermissionBearer newInstance(ProjectFlags projectFlags,
      LocalFlags localFlags, Context context, Function0<OxygenUid> getOxygenUid,
      UserRepository userRepository, MeetingRepository meetingRepository,
      MeetingParticipantRepository meetingParticipantRepository) {
    return new MeetingPermissionBearer(projectFlags, localFlags, context, getOxygenUid, userRepository, meetingRepository, meetingParticipantRepository);
  }
}
