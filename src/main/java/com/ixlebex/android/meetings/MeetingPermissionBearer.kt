/*
 * Works out, as reactive streams and plain booleans, whether the current user may edit the meeting
 * selected in an activity-scoped view model, and whether some meeting features are switched on.
 * The selected meeting's uid comes from that shared view model. Each edit check switches to
 * repository queries for that uid, so results re-emit when the selection changes. Editing needs
 * its project flag plus either project-admin status or the organizer role. Attendee editing also
 * needs its own flag and the meeting in AGENDA status.
 */
package com.ixlebex.android.meetings

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import io.reactivex.Observable
import javax.inject.Inject

class MeetingPermissionBearer @Inject constructor(
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags,
    @ActivityContext context: Context,
    private val getOxygenUid: () -> OxygenUid,
    private val userRepository: UserRepository,
    private val meetingRepository: MeetingRepository,
    private val meetingParticipantRepository: MeetingParticipantRepository
) {

    /**
     * Lazy, so the cast of the injected context to ViewModelStoreOwner and the lookup run only
     * when a stream is first built; the instance is the one held in the activity's store.
     */
    private val meetingNavigationViewModel: MeetingNavigationViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)
            .get(MeetingNavigationViewModel::class.java)
    }

    private fun currentMeetingUid(): Observable<Optional<String>> {
        return meetingNavigationViewModel.meetingSelection
            .map {
                // A selection with no meeting or no uid becomes an empty Optional;
                // distinctUntilChanged stops a re-selection of the same meeting from restarting
                // the queries below.
                it.meeting?.uid.toOptional()
            }.distinctUntilChanged()
    }

    private fun isOrganizer(): Observable<Boolean> {
        // switchMap drops the participant query for the previous meeting as soon as the selection
        // changes.
        return currentMeetingUid().switchMap { meetingUid ->
            if (meetingUid.isPresent) {
                meetingParticipantRepository.getParticipantsForMeetingID(MeetingUid(meetingUid.get()))
                    .flowableList()
                    .map { participants ->
                        participants.find { it.autodeskId == getOxygenUid().uidString }
                            ?.let { participant ->
                                participant.type == MeetingParticipantType.ORGANIZER
                            } ?: false
                    }.toObservable()
            } else {
                Observable.just(false)
            }
        }
    }

    /**
     * If the user lookup completes without a result, toSingle(false) makes this emit false, once.
     */
    private fun isAdmin(): Observable<Boolean> =
        userRepository.getGGUserByOxygenUid(getOxygenUid())
            .map { it.projectAdmin }
            .toSingle(false)
            .toObservable()

    fun canEditMeeting(): Observable<Boolean> =
        (if (editMeetingEnabled()) {
            isAdmin()
                .switchMap { isAdmin ->
                    if (isAdmin) {
                        // Admins short-circuit without any participant query. For example, admin
                        // false and participant type ORGANIZER gives true; admin false and no
                        // participant record gives false.
                        Observable.just(true)
                    } else {
                        isOrganizer()
                    }
                }
        } else {
            Observable.just(false)
        })
            .distinctUntilChanged()

    fun canEditAttendees(): Observable<Boolean> =
        if (editMeetingAttendeesEnabled()) {
            // This needs canEditMeeting true, a selected meeting and status AGENDA. For example,
            // an admin viewing a meeting in any other status gets false.
            canEditMeeting()
                .switchMap { canEditMeeting ->
                    if (canEditMeeting) {
                        currentMeetingUid().switchMap { meetingUid: Optional<String> ->
                            if (meetingUid.isPresent) {
                                meetingRepository.meetingWithUid(MeetingUid(meetingUid.get()))
                                    .flowableOptional()
                                    .map { optionalMeeting ->
                                        when (optionalMeeting) {
                                            is com.ixlebex.pgfoundation.utility.Optional.Some -> {
                                                // Only AGENDA allows attendee edits. A meeting
                                                // missing from the repository gives false.
                                                optionalMeeting.item.status == MeetingStatus.AGENDA
                                            }
                                            is com.ixlebex.pgfoundation.utility.Optional.None -> {
                                                false
                                            }
                                        }
                                    }.toObservable()
                            } else {
                                Observable.just(false)
                            }
                        }
                    } else {
                        Observable.just(false)
                    }
                }
        } else {
            Observable.just(false)
        }

    private fun editMeetingEnabled() =
        projectFlags.isEnabled(ProjectFlag.MEETINGS_GG_EDIT_MEETING)

    private fun editMeetingAttendeesEnabled() =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_MEETINGS_MEETING_EDIT_PARTICIPANT_STATUS)

    /**
     * These flag checks are synchronous and read the value on each call.
     */
    fun referenceEnabled(): Boolean {
        return projectFlags.isEnabled(ProjectFlag.MEETINGS_GG_REFERENCES)
    }

    fun itemReferenceEnabled(): Boolean {
        return projectFlags.isEnabled(ProjectFlag.MEETINGS_GG_ITEM_REFERENCES)
    }

    fun richTextNestedListEnabled(): Boolean {
        return projectFlags.isEnabled(ProjectFlag.MEETINGS_GG_RICH_TEXT_NESTED_LIST)
    }

    fun richTextEditingEnabled(): Boolean {
        // This one is read from local flags rather than project flags.
        return localFlags.isEnabled(LocalFlag.ENABLE_MEETING_RICH_TEXT_EDITING)
    }
}
