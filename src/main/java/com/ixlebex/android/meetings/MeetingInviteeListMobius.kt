/*
 * Backs a meeting's invitee list screen by merging meeting participants with known user profiles
 * into sorted organizer and invitee groups plus an edit-attendees permission flag. The view model
 * starts in Loading and issues one fetch effect at construction. The processor turns that effect
 * into a live stream of SetMeetingInvitees actions. The updater replaces the state with Data on
 * each action. The state mapper turns either state into RenderData for the view.
 */
package com.ixlebex.android.meetings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.ofType
import java.util.Locale
import javax.inject.Inject

class MeetingInviteeListMobius(processor: MeetingInviteeProcessor) :
    MobiusViewModel<MeetingInviteeListMobius.Action, MeetingInviteeListMobius.Effect, MeetingInviteeListMobius.State, MeetingInviteeListMobius.RenderData, Nothing>(
        initialState = MeetingInviteeListMobius.State.Loading,
        initialEffects = setOf(MeetingInviteeListMobius.Effect.FetchMeetingInvitees),
        updater = MeetingInviteeListMobius.MeetingInviteeUpdated,
        processor = processor,
        stateMapper = MeetingInviteeListMobius.MeetingInviteeStateMapper()
    ) {

    data class MeetingInvitee(
        val uid: MeetingParticipantUid,
        val fullName: String?,
        val firstName: String?,
        val lastName: String?,
        val company: String?,
        val photoUrl: String?,
        val type: MeetingParticipantType?,
        val status: MeetingParticipantStatus?,
        val isFormerMember: Boolean,
        val isMember: Boolean
    ) {
        /**
         * Computed on first read; true only for PRESENT, so a null status counts as not attended.
         */
        val attended by lazy { status == MeetingParticipantStatus.PRESENT }
    }

    /**
     * Each list keeps the name order of the input; participants whose type is neither ORGANIZER
     * nor INVITEE, or null, appear in none of the lists.
     */
    data class MeetingInviteeData(
        private val sortedInviteeList: List<MeetingInvitee>
    ) {
        val organizerList = sortedInviteeList.filter { it.type == MeetingParticipantType.ORGANIZER }
        val inviteeList = sortedInviteeList.filter { it.type == MeetingParticipantType.INVITEE }
        val attendedOrganizersList =
            organizerList.filter { it.status == MeetingParticipantStatus.PRESENT }
        val attendedInviteeList = inviteeList.filter { it.status == MeetingParticipantStatus.PRESENT }

    }

    class MeetingInviteeProcessor(
        private val meetingUid: MeetingUid,
        private val meetingParticipantRepository: MeetingParticipantRepository,
        private val userRepository: UserRepository,
        private val meetingPermissionBearer: MeetingPermissionBearer
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * publish shares one subscription to the effect stream among the composed branches, so
         * adding more branches later would not subscribe upstream more than once.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            return effectsOnBgThread.publish { effectsPublisher ->
                effectsPublisher.compose(fetchMeetingInvitees)
            }
        }

        class Factory @Inject constructor(
            private val meetingParticipantRepository: MeetingParticipantRepository,
            private val userRepository: UserRepository,
            private val meetingPermissionBearer: MeetingPermissionBearer
        ) {
            fun create(meetingUid: MeetingUid): MeetingInviteeProcessor {
                return MeetingInviteeProcessor(
                    meetingUid, meetingParticipantRepository,
                    userRepository, meetingPermissionBearer
                )
            }
        }

        /**
         * switchMap drops the previous combined stream when a new fetch effect arrives.
         * combineLatest emits nothing until both invitees and permission have produced a value,
         * then re-emits on every change of either.
         */
        private val fetchMeetingInvitees: (Observable<Effect>) -> Observable<Action> = { effectObservable ->
            effectObservable.ofType<Effect.FetchMeetingInvitees>().switchMap {
                Observable.combineLatest(
                    getMeetingInvitees().toObservable(),
                    getPermissions()
                ) { meetingInvitees, canEditAttendees ->
                    Action.SetMeetingInvitees(meetingInvitees, canEditAttendees)
                }
            }
        }

        /**
         * processInvitees re-runs whenever either the participant list or the user map emits, once
         * both have emitted at least once.
         */
        internal fun getMeetingInvitees(): Flowable<MeetingInviteeData> {
            return Flowables.combineLatest(
                getMeetingParticipants(),
                getUsers(),
                ::processInvitees
            )
        }

        private fun getMeetingParticipants(): Flowable<List<MeetingParticipantModel>> {
            return meetingParticipantRepository.getParticipantsForMeetingID(meetingUid).flowableList()
        }

        /**
         * Users that are not the User subtype are dropped; if two users share an id, associateBy
         * keeps the last one.
         */
        private fun getUsers(): Flowable<Map<String, UserModel.Build.User>> {
            return userRepository.getUsers().map { usersList ->
                usersList.mapNotNull { it as? UserModel.Build.User }.associateBy { it.autodeskId }
            }
        }

        /**
         * Profile data from a matched user wins over the participant's own fields. Sorting is
         * case-insensitive, and sortedBy puts null names first, so "bob", "Alice" and null sort as
         * null, "Alice", "bob".
         */
        private fun processInvitees(
            participants: List<MeetingParticipantModel>,
            users: Map<String, UserModel.Build.User>
        ): MeetingInviteeData {
            return participants.map { participant ->
                val user = users[participant.autodeskId]
                val fullName = fullName(user, participant)

                MeetingInvitee(
                    uid = participant.uid,
                    fullName = fullName,
                    firstName = user?.firstName ?: participant.firstName,
                    lastName = user?.lastName ?: participant.lastName,
                    company = user?.company?.name ?: participant.company,
                    photoUrl = user?.photoUrl,
                    type = participant.type,
                    status = participant.status,
                    isFormerMember = fullName == null,
                    isMember = participant.autodeskId != null
                )
            }.sortedBy { it.fullName?.toLowerCase(Locale.ENGLISH) }.let { MeetingInviteeData(it) }
        }

        /**
         * The inner return leaves the function at once with the user's name, so participant fields
         * are used only when there is no user or the user has no name. First name "Ann" with null
         * last name gives "Ann " trimmed to "Ann"; both null or empty gives null.
         */
        private fun fullName(
            user: UserModel.Build.User?,
            participant: MeetingParticipantModel
        ): String? {
            return user?.name?.let { return it }
                ?: if (participant.firstName.isNullOrEmpty() && participant.lastName.isNullOrEmpty()) {
                    null
                } else {
                    "${participant.firstName.orEmpty()} ${participant.lastName.orEmpty()}".trim()
                }
        }

        internal fun getPermissions() = meetingPermissionBearer.canEditAttendees()
    }

    /**
     * Loading maps to isLoading true with no invitees and no edit rights.
     */
    private class MeetingInviteeStateMapper : (State) -> RenderData {
        override fun invoke(currentState: State): RenderData {
            return when (currentState) {
                is State.Loading -> RenderData(isLoading = true)
                is State.Data -> RenderData(
                    currentState.meetingInvitees, currentState.canEditAttendees, isLoading = false
                )
            }
        }
    }

    /**
     * The current state is ignored; each SetMeetingInvitees replaces it entirely with Data and
     * schedules no further effects.
     */
    object MeetingInviteeUpdated : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            return when (action) {
                is Action.SetMeetingInvitees -> Next(
                    State.Data(action.meetingInvitees, action.canEditAttendees)
                )
            }
        }
    }

    sealed class State {
        data class Data(
            val meetingInvitees: MeetingInviteeData? = null,
            val canEditAttendees: Boolean = false
        ) : State()

        object Loading : State()
    }

    data class RenderData(
        val meetingInvitees: MeetingInviteeData? = null,
        val canEditAttendees: Boolean = false,
        val isLoading: Boolean
    ) {
        /**
         * False while invitees are null; otherwise true if at least one organizer or invitee is
         * PRESENT.
         */
        fun hasAttendees(): Boolean {
            return meetingInvitees?.run {
                attendedInviteeList.isNotEmpty() || attendedOrganizersList.isNotEmpty()
            } ?: false
        }
    }

    sealed class Action {
        data class SetMeetingInvitees(val meetingInvitees: MeetingInviteeData, val canEditAttendees: Boolean): Action()
    }

    sealed class Effect {
        object FetchMeetingInvitees: Effect()
    }

    class Factory @Inject constructor(private val processorFactory: MeetingInviteeProcessor.Factory) :
        ViewModelProvider.Factory {

        /**
         * Must be set before the provider calls create, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var meetingUid: String

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The given modelClass is not checked; this factory always builds a
            // MeetingInviteeListMobius.
            return MeetingInviteeListMobius(processorFactory.create(MeetingUid(meetingUid))) as T
        }

    }
}
