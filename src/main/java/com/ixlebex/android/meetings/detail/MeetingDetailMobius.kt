/*
 * Drives a meeting detail screen as a Mobius-style loop that starts in a loading state and fetches
 * everything for one meeting. The processor turns effects into actions by combining live
 * repository streams for the meeting, its topics and items, reference counts, participants,
 * assignees, users and the edit permission. The reducer folds those actions into state and may
 * emit further effects, such as the series count query after each meeting update. The mapper turns
 * state into render data, and a nested toggle state tracks which topics the user has expanded or
 * collapsed.
 */
package com.ixlebex.android.meetings.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.extensions.invert
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.meetings.MeetingDate
import com.ixlebex.android.meetings.MeetingItemAssignee
import com.ixlebex.android.meetings.MeetingPermissionBearer
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingAssigneeModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * Starts in Loading with the given toggle state and the single FetchMeetings effect, so the fetch
 * begins as soon as the loop runs. The same toggle state goes to the mapper, which uses it only
 * while loading.
 */
class MeetingDetailMobius(
    processor: MeetingDetailProcessor,
    topicsToggleState: TopicsToggleState
) : MobiusViewModel<MeetingDetailMobius.Action, MeetingDetailMobius.Effect, MeetingDetailMobius.State, MeetingDetailMobius.RenderData, Nothing>(
    State.Loading(topicsToggleState),
    setOf(Effect.FetchMeetings),
    MeetingDetailUpdated,
    processor,
    MeetingStateMapper(topicsToggleState)
) {
    /**
     * Loading only exists at start: the reducer never returns to it once Data has been produced.
     */
    sealed class State {
        data class Data(
            val meetingDetail: MeetingDetail,
            val meetingDiscussion: MeetingDiscussion,
            val meetingParticipants: MeetingParticipants,
            val canEditMeeting: Boolean,
            val topicsToggleState: TopicsToggleState,
            val seriesCount: Long = 0L
        ) : State()

        data class Loading(val topicsToggleState: TopicsToggleState) : State()
    }

    sealed class Action {
        data class SetMeeting(
            val meetingDetail: MeetingDetail,
            val meetingDiscussion: MeetingDiscussion,
            val meetingParticipants: MeetingParticipants,
            val canEditMeeting: Boolean
        ) : Action()

        data class ToggleCollapsedTopic(
            val collapsedTopicUid: MeetingTopicUid
        ) : Action()

        data class SetSeriesCount(val count: Long) : Action()
    }

    sealed class Effect {
        data object FetchMeetings : Effect()
        data class ToggleCollapsedTopic(
            val collapsedTopicUid: MeetingTopicUid
        ) : Effect()

        data class GetSeriesCount(val seriesId: String) : Effect()
    }

    /**
     * Dispatches the action straight to the reducer, bypassing the processor. It has no effect
     * while still loading.
     */
    fun topicCollapseClicked(topicUid: MeetingTopicUid) {
        action(Action.ToggleCollapsedTopic(topicUid))
    }

    /**
     * Holds the repositories for one meeting uid and maps the effect stream to actions. Each data
     * getter re-queries its repositories on every subscription.
     */
    class MeetingDetailProcessor(
        private val meetingUid: MeetingUid,
        private val meetingRepository: MeetingRepository,
        private val meetingTopicRepository: MeetingTopicRepository,
        private val meetingItemRepository: MeetingItemRepository,
        private val meetingParticipantRepository: MeetingParticipantRepository,
        private val meetingAssigneeRepository: MeetingAssigneeRepository,
        private val referenceRepository: ReferenceRepository,
        private val userRepository: UserRepository,
        private val meetingPermissionBearer: MeetingPermissionBearer
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the previous combined subscription when another FetchMeetings arrives.
         * While it stays subscribed, each source update re-emits a full SetMeeting.
         */
        private val fetchMeeting: (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects.ofType(Effect.FetchMeetings::class.java)
                    .switchMap {
                        // combineLatest waits until all four sources have emitted at least once,
                        // so the first SetMeeting appears only when detail, discussion,
                        // participants and permission are all known. An error in any source, such
                        // as a missing meeting, ends this stream.
                        Observables.combineLatest(
                            getMeetingDetail().toObservable(),
                            getMeetingDiscussion().toObservable(),
                            getMeetingParticipants().toObservable(),
                            getPermissions().toObservable()
                        ) { detail, discussion, participants, canEdit ->
                            Action.SetMeeting(detail, discussion, participants, canEdit)
                        }
                    }
            }

        private val toggleCollapsedTopic: (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects.ofType(Effect.ToggleCollapsedTopic::class.java)
                    .map { Action.ToggleCollapsedTopic(it.collapsedTopicUid) }
            }

        /**
         * Each GetSeriesCount effect is mapped synchronously to one SetSeriesCount action. The
         * effect stream is held up until the query yields its first value.
         */
        private val getSeriesCount: (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects.ofType(Effect.GetSeriesCount::class.java).map {
                    // Only the first count is taken, so later changes to the series size are not
                    // followed until another GetSeriesCount arrives. If the query completes
                    // without a value, 0 is used.
                    getSeriesCount(it.seriesId)
                        .flowable()
                        .map { maybeCount ->
                            val count = maybeCount
                            Action.SetSeriesCount(count)
                        }
                        .blockingFirst(Action.SetSeriesCount(0L))
                }
            }

        /**
         * Every transformer sees the whole effect stream and filters out its own effect type with
         * ofType.
         */
        private val effectToActionTransformers = listOf(
            fetchMeeting,
            toggleCollapsedTopic,
            getSeriesCount
        )

        /**
         * publish gives the three transformers one shared upstream subscription instead of three.
         * merge interleaves their actions in arrival order.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                effectToActionTransformers
                    .map { transformer ->
                        effects.compose { transformer(it) }
                    }
                    .let {
                        Observable.merge(it)
                    }
            }

        /**
         * Re-emits whenever either the meeting row or its reference id list changes.
         */
        internal fun getMeetingDetail(): Flowable<MeetingDetail> =
            Flowables.combineLatest(
                getMeeting(),
                getMeetingReferencesCount(),
                ::processItem
            )

        /**
         * Emits the number of reference ids attached to the meeting uid, re-emitting as the
         * repository updates.
         */
        private fun getMeetingReferencesCount(): Flowable<Int> {
            return referenceRepository
                .getReferenceIds(meetingUid.uidString)
                .map { it.count() }
        }

        /**
         * A missing meeting throws in toMeetingModel, which errors this Flowable and the combined
         * fetch above it.
         */
        private fun getMeeting(): Flowable<MeetingModel> =
            meetingRepository
                .meetingWithUid(meetingUid)
                .flowableOptional()
                .map { it.toMeetingModel() }

        /**
         * A meeting with no numInSeries is treated as number 1 in its series.
         */
        private fun processItem(meeting: MeetingModel, referencesCount: Int): MeetingDetail =
            MeetingDetail(
                meeting.uid,
                meeting.seriesId,
                meeting.numInSeries ?: 1L,
                meeting.title,
                meeting.description,
                meeting.status,
                MeetingDate(meeting.startsAt, meeting.duration),
                meeting.meetingLocation,
                meeting.videoConferenceLink,
                meeting.summary,
                referencesCount
            )

        /**
         * Topics, items and item reference counts are combined, so a change to any of them
         * rebuilds the whole discussion.
         */
        internal fun getMeetingDiscussion(): Flowable<MeetingDiscussion> =
            Flowables.combineLatest(
                getTopics(),
                getItems(),
                getItemReferences(),
                ::processDiscussion
            )

        private fun getTopics(): Flowable<List<MeetingTopicModel>> =
            meetingTopicRepository.getTopicsForMeetingID(meetingUid).flowableList()

        private fun getItems(): Flowable<List<MeetingItemModel>> =
            meetingItemRepository.getItemsForMeetingID(meetingUid).flowableList()

        // Reference counts per item; empty when item references are disabled.
        private fun getItemReferences(): Flowable<Map<MeetingItemUid, Int>> =
            if (meetingPermissionBearer.itemReferenceEnabled()) {
                // getItems is subscribed again here, separately from the one in
                // getMeetingDiscussion. Only the uid list matters: distinctUntilChanged skips item
                // edits that leave the uid list and its order unchanged, so the reference queries
                // are not restarted for them.
                getItems()
                    .map { models ->
                        models.map { it.uid }
                    }
                    .distinctUntilChanged()
                    .switchMap { uids ->
                        if (uids.isEmpty()) {
                            // combineLatest over an empty source list completes without emitting,
                            // which would stall the outer combineLatest. Emitting an empty map
                            // keeps a meeting with no items flowing.
                            Flowable.just(mapOf())
                        } else {
                            // Each source writes its latest count into this shared map before the
                            // combiner runs. The combiner then snapshots it with toMap, so
                            // downstream gets an immutable copy.
                            val counts = mutableMapOf<MeetingItemUid, Int>()
                            // One reference query per item uid. For example, if item A's query
                            // emits two ids and item B's emits none, the combiner produces A=2 and
                            // B=0. It emits only after every item's query has emitted once.
                            val sources = uids.map { uid ->
                                referenceRepository
                                    .getReferenceIds(uid.uidString)
                                    .map { ids ->
                                        counts[uid] = ids.size
                                        ids
                                    }
                            }
                            // The combined values are ignored. Only the side effect on counts is
                            // used.
                            Flowable.combineLatest(sources) { _ -> counts.toMap() }
                        }
                    }
            } else {
                // With item references disabled, every item later gets a reference count of 0.
                Flowable.just(mapOf())
            }

        private fun processDiscussion(
            topics: List<MeetingTopicModel>,
            items: List<MeetingItemModel>,
            itemReferences: Map<MeetingItemUid, Int>
        ): MeetingDiscussion {
            // Topics are ordered by orderIndex. Ties keep the repository order because sortedBy is
            // stable.
            val sortedTopics = topics.map {
                MeetingTopic(it.uid, it.orderIndex, it.name)
            }.sortedBy { it.orderIndex }

            // Keys come from each item's topicId, so items whose topic is not in the topic list
            // still get an entry.
            val itemsForTopic: HashMap<MeetingTopicUid, MutableList<MeetingItem>> = hashMapOf()

            // Items are sorted before grouping, so each topic's list is in orderIndex order. For
            // example, items (2, T1), (1, T1) and (0, T2) become T1 = [1, 2] and T2 = [0].
            items.sortedBy { it.orderIndex }
                .forEach {
                    // An item missing from the reference map gets a count of 0.
                    val item = MeetingItem(
                        it.uid,
                        it.orderIndex,
                        it.message,
                        it.status,
                        it.dueDate,
                        it.flagged,
                        itemReferences[it.uid] ?: 0
                    )

                    // Copies the current list, appends the item and stores the copy back, so each
                    // topic ends with its items in sorted order.
                    val list: MutableList<MeetingItem> = itemsForTopic[it.topicId].orEmpty().toMutableList()
                    list.add(item)
                    itemsForTopic[it.topicId] = list
                }

            return MeetingDiscussion(
                sortedTopics,
                itemsForTopic
            )
        }

        private fun getParticipants(): Flowable<List<MeetingParticipantModel>> =
            meetingParticipantRepository.getParticipantsForMeetingID(meetingUid).flowableList()

        private fun getAssignees(): Flowable<List<MeetingAssigneeModel>> =
            meetingAssigneeRepository.assigneesForMeetingID(meetingUid).flowableList()

        /**
         * Keeps only the User subtype and keys it by uid. If two users share a uid, associateBy
         * keeps the last one.
         */
        private fun getUsers(): Flowable<Map<String, UserModel.Build.User>> =
            userRepository.getUsers()
                .map { users -> users.filterIsInstance<UserModel.Build.User>().associateBy { it.uid } }

        /**
         * numInvitees is the raw participant count, whether or not each participant is assigned
         * anything.
         */
        internal fun getMeetingParticipants(): Flowable<MeetingParticipants> =
            Flowables.combineLatest(
                getParticipants(),
                getAssignees(),
                getUsers(),
                { participants, assignees, users ->
                    MeetingParticipants(
                        participants.size,
                        processItemAssignees(participants, assignees, users)
                    )
                }
            )

        private fun processItemAssignees(
            participants: List<MeetingParticipantModel>,
            assignees: List<MeetingAssigneeModel>,
            users: Map<String, UserModel.Build.User>
        ): Map<MeetingItemUid, List<MeetingItemAssignee>> {
            // Builds item uid to assignees in the order the assignee rows arrive.
            return mutableMapOf<MeetingItemUid, MutableList<MeetingItemAssignee>>()
                .also { itemAssignees ->
                    assignees.forEach { assignee ->

                        val list: MutableList<MeetingItemAssignee> =
                            itemAssignees[assignee.itemId] ?: mutableListOf<MeetingItemAssignee>()
                        // The entry is created before the participant lookup. An item whose
                        // assignees all lack a matching participant therefore maps to an empty
                        // list instead of being absent.
                        itemAssignees[assignee.itemId] = list

                        // Linear search per assignee, so the cost grows with assignees times
                        // participants.
                        val remoteParticipant = participants.firstOrNull { it.uid == assignee.participantId }

                        remoteParticipant?.let { participant ->
                            var firstName = participant.firstName
                            var lastName = participant.lastName
                            // Stays null unless a linked user is found, so participants without
                            // one have no photo.
                            var photoUrl: String? = null

                            // Prefer the linked Autodesk user's name and photo when available.
                            if (!participant.autodeskId.isNullOrBlank()) {
                                // The non-null assertion holds because the blank check above has
                                // just passed. An id with no matching user leaves the
                                // participant's own name in place.
                                val autodeskUser = users[participant.autodeskId!!]
                                autodeskUser?.let { user ->
                                    firstName = user.firstName
                                    lastName = user.lastName
                                    photoUrl = user.photoUrl
                                }
                            }

                            val meetingItemAssignee = MeetingItemAssignee(
                                participant.uid,
                                firstName,
                                lastName,
                                photoUrl
                            )
                            list.add(meetingItemAssignee)
                        }
                    }
                }
        }

        internal fun getSeriesCount(seriesId: String): OneQuery<Long> = meetingRepository.countMeetingSeries(seriesId)

        /**
         * The permission source is turned into a Flowable that keeps only the latest value under
         * backpressure, so it can join the other Flowables.
         */
        internal fun getPermissions(): Flowable<Boolean> =
            meetingPermissionBearer.canEditMeeting()
                .toFlowable(BackpressureStrategy.LATEST)

        /**
         * Injected holder of the shared repositories. create binds them to one meeting uid, giving
         * each screen its own processor.
         */
        class Factory @Inject constructor(
            private val meetingRepository: MeetingRepository,
            private val meetingTopicRepository: MeetingTopicRepository,
            private val meetingItemRepository: MeetingItemRepository,
            private val meetingParticipantRepository: MeetingParticipantRepository,
            private val meetingAssigneeRepository: MeetingAssigneeRepository,
            private val referenceRepository: ReferenceRepository,
            private val userRepository: UserRepository,
            private val meetingPermissionBearer: MeetingPermissionBearer
        ) {
            fun create(meetingUid: MeetingUid) = MeetingDetailProcessor(
                meetingUid,
                meetingRepository,
                meetingTopicRepository,
                meetingItemRepository,
                meetingParticipantRepository,
                meetingAssigneeRepository,
                referenceRepository,
                userRepository,
                meetingPermissionBearer
            )
        }
    }

    /**
     * Reduces an [Action] on the current [State] into the next state and effects.
     */
    object MeetingDetailUpdated :
        (State, Action) -> Next<State, Effect, Nothing> {

        /**
         * SetSeriesCount and ToggleCollapsedTopic change nothing while Loading, so actions that
         * arrive before the first SetMeeting are dropped.
         */
        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, Nothing> {
            return when (action) {
                is Action.SetMeeting -> {
                    val meetingDetail: MeetingDetail = action.meetingDetail
                    val meetingDiscussion: MeetingDiscussion = action.meetingDiscussion
                    val meetingParticipants: MeetingParticipants = action.meetingParticipants
                    val canEditMeeting: Boolean = action.canEditMeeting
                    // The initial-selection expansion runs only on the first SetMeeting, coming
                    // from Loading. Later updates keep whatever the user has toggled since.
                    val topicsToggleState: TopicsToggleState = when (currentState) {
                        is State.Loading -> {
                            currentState.topicsToggleState.expandTopicForInitialSelectedMeetingItem(
                                action
                            )
                        }

                        is State.Data -> {
                            currentState.topicsToggleState
                        }
                    }
                    // Every SetMeeting, including re-emissions after data changes, requests the
                    // series count again. An absent series id becomes an empty string.
                    Next(
                        State.Data(
                            meetingDetail,
                            meetingDiscussion,
                            meetingParticipants,
                            canEditMeeting,
                            topicsToggleState,
                            (currentState as? State.Data)?.seriesCount ?: 0L
                        ),
                        Effect.GetSeriesCount(action.meetingDetail.seriesId?.uidString.orEmpty())
                    )
                }

                is Action.SetSeriesCount -> Next(
                    when (currentState) {
                        is State.Data -> currentState.copy(seriesCount = action.count)
                        else -> currentState
                    }
                )
                is Action.ToggleCollapsedTopic ->
                    Next(
                        when (currentState) {
                            is State.Data -> currentState.copy(
                                topicsToggleState = currentState.topicsToggleState.invert(
                                    action.collapsedTopicUid
                                )
                            )
                            else -> currentState
                        }
                    )
            }
        }

        // When topics start collapsed, expands the topic holding the initially selected item.
        private fun TopicsToggleState.expandTopicForInitialSelectedMeetingItem(
            action: Action.SetMeeting
        ): TopicsToggleState {
            // The selected item comes from the factory and is never cleared.
            val selectedMeetingItem =
                initialSelectedMeetingItem
            // With topics expanded by default, nothing needs inverting. With no selection, there
            // is nothing to look for.
            return if (topicsCollapsedByDefault && selectedMeetingItem != null) {
                // The search walks itemsMap, a HashMap, in its own iteration order and stops at
                // the first topic containing the item. Inverting a topic that is collapsed by
                // default leaves it expanded.
                for ((key, itemList) in action.meetingDiscussion.itemsMap) {
                    if (itemList.any { it.uid == selectedMeetingItem }) {
                        return invert(key)
                    }
                }
                this
            } else {
                this
            }
        }
    }

    /**
     * The properties must be set before create is called: a missing meetingUid throws when the
     * lateinit is read. The values are read once, at create time.
     */
    class Factory @Inject constructor(private val processorFactory: MeetingDetailProcessor.Factory) : ViewModelProvider.Factory {
        lateinit var meetingUid: String
        var topicsCollapsedByDefault: Boolean = false
        var initialSelectedMeetingItemUid: String? = null

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MeetingDetailMobius(
                processorFactory.create(MeetingUid(meetingUid)),
                TopicsToggleState(
                    topicsCollapsedByDefault,
                    initialSelectedMeetingItem = initialSelectedMeetingItemUid?.let { MeetingItemUid(it) }
                )
            ) as T
        }
    }

    private class MeetingStateMapper(
        val topicsToggleState: TopicsToggleState
    ) : (State) -> RenderData {

        /**
         * While loading, this uses the constructor's toggle state. That equals the Loading state's
         * own, because the reducer never changes Loading.
         */
        override fun invoke(currentState: State): RenderData {
            return when (currentState) {
                is State.Loading -> RenderData(topicsToggleState = topicsToggleState, isLoading = true)
                is State.Data -> RenderData(
                    currentState.meetingDetail,
                    currentState.meetingDiscussion,
                    currentState.meetingParticipants,
                    currentState.topicsToggleState,
                    currentState.canEditMeeting,
                    false,
                    seriesCount = currentState.seriesCount
                )
            }
        }
    }

    /**
     * isLoading has no default, so each construction must say whether data is present. The other
     * fields default to empty values.
     */
    data class RenderData(
        val meetingDetail: MeetingDetail? = null,
        val meetingDiscussion: MeetingDiscussion? = null,
        val meetingParticipants: MeetingParticipants? = null,
        val topicsToggleState: TopicsToggleState = TopicsToggleState(),
        val canEditMeeting: Boolean = false,
        val isLoading: Boolean,
        val seriesCount: Long = 0L
    ) {
        /**
         * Returns 0 while participants are not loaded yet.
         */
        fun numInvitees(): Int {
            return meetingParticipants?.numInvitees ?: 0
        }

        /**
         * Returns an empty list both before participants load and for items with no assignees.
         */
        fun getAssignees(item: MeetingItem): List<MeetingItemAssignee> {
            return meetingParticipants?.itemAssigneesMap?.get(item.uid) ?: listOf()
        }
    }

    /**
     * Encapsulates logic around expanding and collapsing topics suited for MVI models.
     *
     * Holds an internal [Set] of MeetingTopics whose collapse state has been toggled by the user.
     * Membership in [invertedCollapseStateTopics] swaps the collapse/expand logic for that
     * MeetingTopic uid. The MVI model representation is a new copy of these internals, and UI
     * code can check for collapsed state via [isCollapsed].
     */
    data class TopicsToggleState(
        val topicsCollapsedByDefault: Boolean = false,
        val invertedCollapseStateTopics: Set<MeetingTopicUid> = setOf(),
        val initialSelectedMeetingItem: MeetingItemUid? = null
    ) {
        /**
         * For example, with topicsCollapsedByDefault true, a topic in the set is expanded and any
         * other topic is collapsed.
         */
        fun isCollapsed(topic: MeetingTopic): Boolean =
            invertedCollapseStateTopics.contains(topic.uid).let {
                // a toggled topic has the opposite of the default state
                if (topicsCollapsedByDefault) !it else it
            }

        /**
         * Returns a new copy instead of mutating, so the reducer can hand a fresh state to
         * Data.copy.
         */
        fun invert(topicUid: MeetingTopicUid): TopicsToggleState {
            return copy(
                invertedCollapseStateTopics = invertedCollapseStateTopics.invert(topicUid)
            )
        }
    }

    /**
     * numInSeries is never null here because processItem defaults it to 1.
     */
    data class MeetingDetail(
        val uid: MeetingUid,
        val seriesId: MeetingSeriesUid?,
        val numInSeries: Long,
        val title: String,
        val description: String?,
        val status: MeetingStatus?,
        val date: MeetingDate,
        val location: String?,
        val videoConferenceLink: String?,
        val summary: String?,
        val referencesCount: Int
    )

    /**
     * Topics are in orderIndex order. itemsMap may hold topic uids that are not in topics, and
     * topics with no items have no key.
     */
    data class MeetingDiscussion(
        val topics: List<MeetingTopic>,
        val itemsMap: Map<MeetingTopicUid, List<MeetingItem>>
    )

    /**
     * referencesCount is 0 when item references are disabled or no count was found for the item.
     */
    data class MeetingItem(
        val uid: MeetingItemUid,
        val orderIndex: Long,
        val description: String?,
        val status: MeetingItemStatus?,
        val dueDate: AbsoluteDateTime?,
        val isFlagged: Boolean,
        val referencesCount: Int
    )

    data class MeetingTopic(
        val uid: MeetingTopicUid,
        val orderIndex: Long,
        val name: String
    )

    /**
     * itemAssigneesMap only has keys for items that appear in at least one assignee row.
     */
    data class MeetingParticipants(
        val numInvitees: Int,
        val itemAssigneesMap: Map<MeetingItemUid, List<MeetingItemAssignee>>
    )
}

// A missing meeting fails the stream, as in the follow-up list.
private fun Optional<MeetingModel>.toMeetingModel(): MeetingModel = when (this) {
    is Optional.Some -> item
    is Optional.None -> throw IllegalStateException("Meeting is missing")
}
