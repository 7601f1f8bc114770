/*
 * Drives the suggest-updates screen as a Mobius loop. The pure updater turns actions into a new
 * state plus effects, and the processor turns effects back into actions. State starts
 * Uninitialized and becomes Data only on SetData, so every edit made before that is ignored. Data
 * keeps the user's draft in a SuggestUpdatesCreateModel, edited through the create-model extension
 * functions. Submitting hands that draft to the processor as a CreateUpdateSuggestion effect. The
 * processor reads schedule, activity, user and root cause data from repositories on the database
 * scheduler, and all its transformers share one effect stream.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionCreateAnalytics
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.asMaybe
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

// Keys for the assisted-injected parameters
private const val ASSISTED_NAVIGATION_VIEW_MODEL = "assisted_navigation_view_model"
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"

class SuggestUpdatesMobius(
    processor: SuggestUpdatesMobius.SuggestUpdatesProcessor,
    updater: SuggestUpdatesMobius.SuggestUpdatesUpdater
) : MobiusViewModel<SuggestUpdatesMobius.Action, SuggestUpdatesMobius.Effect, SuggestUpdatesMobius.State, SuggestUpdatesMobius.State, SuggestUpdatesMobius.Event>(
    initialState = SuggestUpdatesMobius.State.Uninitialized,
    initialEffects = setOf(SuggestUpdatesMobius.Effect.FetchActivity, SuggestUpdatesMobius.Effect.ResetState),
    updater = updater,
    processor = processor
) {
    /**
     * Ignores modelClass and always builds a SuggestUpdatesMobius, so callers must request that
     * class or the unchecked cast fails where the result is used. The navigation view model and
     * the schedule uid are supplied at assisted creation time.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: SuggestUpdatesProcessor.Factory,
        @Assisted private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
        @Assisted private val scheduleUid: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SuggestUpdatesMobius(
                processor = processorFactory.create(scheduleActivityNavigationViewModel, scheduleUid),
                updater = SuggestUpdatesUpdater
            ) as T
        }
    }

    sealed class State {
        object Uninitialized : State()

        /**
         * Holds the loaded screen: repository data, the user's draft, and three UI flags that
         * start false.
         */
        data class Data(
            val activityDetails: ScheduleActivityModel,
            val rootCauseCategories: Map<String, GGRootCauseModel>,
            val createModel: SuggestUpdatesCreateModel,
            val permittedActions: List<SchedulePermittedActions>,
            val showMoreOptions: Boolean = false,
            val showStartDatePicker: Boolean = false,
            val showFinishDatePicker: Boolean = false
        ) : State() {
            /**
             * Looked up in the full map, inactive causes included. It is null when no cause is
             * chosen or when its uid is not in the map.
             */
            val rootCause = rootCauseCategories[createModel.rootCauseId?.uidString]

            val changesMade = createModel.changesMade

            // Active root causes grouped by category: a category header followed by its items
            val sortedRootCause: List<RootCause> by lazy {
                // Computed once per Data instance. Each copy() builds a new instance, so the list
                // is rebuilt on its next read after any edit.
                val list: MutableList<RootCause> = mutableListOf()
                // groupBy never yields an empty group, so [0] is always present. Groups are
                // ordered by their first item's categoryTitle, and items keep the order of
                // rootCauseCategories.values. For example, A{a1,a2} and B{b1} give Category A, a1
                // (first), a2, Category B, b1 (first).
                rootCauseCategories.values
                    .filter { it.isActive }
                    .groupBy { it.categoryUid }
                    .values
                    .sortedBy { it[0].categoryTitle }
                    .forEach { categoryItems ->
                        list.add(RootCause.Category(categoryItems[0].categoryTitle))
                        // first marks the leading item under each header. selected marks an item
                        // whose uid equals the draft's rootCauseId.
                        categoryItems.forEachIndexed { i, item ->
                            list.add(
                                RootCause.Item(
                                    item.title,
                                    item.uid,
                                    item.uid == createModel.rootCauseId,
                                    i == 0
                                )
                            )
                        }
                    }
                list
            }
        }
    }

    /**
     * Represents rows of the root cause list: either a category header or a selectable item, both
     * carrying a title.
     */
    sealed class RootCause(open val title: String) {
        data class Category(override val title: String) : RootCause(title)
        data class Item(
            override val title: String,
            val id: GGRootCauseUid,
            val selected: Boolean,
            val first: Boolean
        ) : RootCause(title)
    }

    /**
     * Defines inputs to the updater. Only SetData and RemoveActivity change an Uninitialized
     * state.
     */
    sealed class Action {
        data class SetData(
            val activityDetails: ScheduleActivityModel,
            val rootCauseCategories: Map<String, GGRootCauseModel>,
            val permittedActions: List<SchedulePermittedActions>,
            val createModel: SuggestUpdatesCreateModel
        ) : Action()

        object ToggleCostImpact : Action()
        object ToggleDelayed : Action()
        object DoNothing : Action()
        object RemoveActivity : Action()
        object SubmitUpdateSuggestion : Action()
        object ShowStartDatePicker : Action()
        object ShowFinishDatePicker : Action()
        object ShowMoreOptions : Action()
        /**
         * date may be null, and isActual picks the actual field rather than the planned one.
         */
        data class SetDate(val isStartDate: Boolean, val date: AbsoluteDateTime?, val isActual: Boolean) : Action()
        data class SetPercentageComplete(val percentageComplete: Float) : Action()
        /**
         * A null duration always clears the matching after value.
         */
        data class SetDuration(val isRemaining: Boolean, val duration: Float?) : Action()
        data class SetNotes(val notes: String?) : Action()
        data class SetRootCause(val rootCauseId: GGRootCauseUid) : Action()
    }

    /**
     * Defines work for the processor, handled by the transformers in the processor's list.
     */
    sealed class Effect {
        object FetchActivity : Effect()
        object ResetState : Effect()
        object ShowRootCauseScreen : Effect()
        object HideScreen : Effect()
        object HideRootCauseScreen : Effect()
        object ShowMoreOptions : Effect()
        /**
         * Carries the draft and permissions as they were when the submit action was reduced.
         */
        data class CreateUpdateSuggestion(
            val createModel: SuggestUpdatesCreateModel,
            val permittedActions: List<SchedulePermittedActions>
        ) : Effect()
    }

    sealed class Event

    /**
     * Acts as a pure reducer: each action yields a new immutable state, and effects are added
     * through the builder.
     */
    object SuggestUpdatesUpdater : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
            when (currentState) {
                // Before data arrives, only SetData builds Data (with all UI flags false) and only
                // RemoveActivity resets. Every edit or submit returns the state unchanged.
                State.Uninitialized -> when (action) {
                    is Action.SetData -> State.Data(
                        action.activityDetails,
                        action.rootCauseCategories,
                        action.createModel,
                        action.permittedActions
                    )
                    Action.DoNothing -> currentState
                    Action.ToggleCostImpact,
                    Action.ToggleDelayed,
                    is Action.SetDate,
                    is Action.SetPercentageComplete,
                    is Action.SetDuration,
                    is Action.SetNotes,
                    is Action.SetRootCause,
                    Action.ShowMoreOptions,
                    Action.ShowStartDatePicker,
                    Action.ShowFinishDatePicker,
                    Action.SubmitUpdateSuggestion -> currentState
                    Action.RemoveActivity -> State.Uninitialized
                }
                is State.Data -> {
                    // Captured in a local so it is smart cast to Data for the copy calls below.
                    val state = currentState
                    when (action) {
                        Action.ToggleCostImpact -> toggleCostImpact(state)
                        Action.ToggleDelayed -> toggleDelayed(state)
                        Action.DoNothing -> state
                        is Action.SetDate -> updateDate(state, action)
                        is Action.SetPercentageComplete -> updatePercentComplete(state, action)
                        is Action.SetDuration -> updateDuration(state, action)
                        is Action.SetNotes -> updateNotes(state, action)
                        is Action.SetRootCause -> {
                            // Closing the root cause screen is requested on every selection,
                            // including one that deselects.
                            addEffect(Effect.HideRootCauseScreen)
                            updateRootCause(state, action)
                        }
                        // Opening a picker only sets its flag. updateDate clears the flag when a
                        // SetDate for that side carries isActual equal to that side's isActual
                        // before the update. For example, with the start picker open and
                        // startDates.isActual false, SetDate(true, d, false) closes it, while
                        // SetDate(true, d, true) leaves it open.
                        Action.ShowStartDatePicker -> state.copy(showStartDatePicker = true)
                        Action.ShowFinishDatePicker -> state.copy(showFinishDatePicker = true)
                        Action.ShowMoreOptions -> {
                            // Emits an effect and also records the flag in state.
                            addEffect(Effect.ShowMoreOptions)
                            state.copy(showMoreOptions = true)
                        }
                        // Leaves state and draft unchanged. The effect carries the draft exactly
                        // as it is at this moment.
                        Action.SubmitUpdateSuggestion -> {
                            addEffect(Effect.CreateUpdateSuggestion(state.createModel, state.permittedActions))
                            currentState
                        }
                        is Action.SetData -> state.copy(
                            activityDetails = action.activityDetails,
                            rootCauseCategories = action.rootCauseCategories,
                            permittedActions = action.permittedActions
                        )
                        // A reload through SetData above keeps the draft and UI flags and replaces
                        // only the activity, root causes and permissions. RemoveActivity, by
                        // contrast, discards the draft and every flag.
                        Action.RemoveActivity -> State.Uninitialized
                    }
                }
            }

        /**
         * These helpers only swap in the draft returned by the matching create-model extension,
         * and the equality rules live there.
         */
        private fun updateNotes(state: State.Data, action: Action.SetNotes) =
            state.copy(createModel = state.createModel.updateNotes(action.notes))

        private fun updateDuration(state: State.Data, action: Action.SetDuration) =
            state.copy(createModel = state.createModel.updateDuration(action.isRemaining, action.duration))

        private fun updatePercentComplete(state: State.Data, action: Action.SetPercentageComplete) =
            state.copy(createModel = state.createModel.updatePercentComplete(action.percentageComplete))

        /**
         * isCostImpact is nullable: null or false becomes true, and true becomes false.
         */
        private fun toggleCostImpact(state: State.Data) =
            state.copy(createModel = state.createModel.copy(isCostImpact = state.createModel.isCostImpact != true))

        /**
         * Applies the same rule to isDelay, so null counts as false.
         */
        private fun toggleDelayed(state: State.Data) =
            state.copy(createModel = state.createModel.copy(isDelay = state.createModel.isDelay != true))

        // A picker is closed when the picked date has the same actual flag as the current one
        private fun updateDate(state: State.Data, action: Action.SetDate) =
            state.copy(
                createModel = state.createModel.updateDate(
                    action.isStartDate,
                    action.date,
                    action.isActual
                ),
                showStartDatePicker = if (action.isStartDate && action.isActual == state.createModel.startDates.isActual)
                    false
                else
                    state.showStartDatePicker,
                showFinishDatePicker = if (!action.isStartDate && action.isActual == state.createModel.endDates.isActual)
                    false
                else
                    state.showFinishDatePicker,
            )

        /**
         * Choosing the current cause again deselects it. For example, with X chosen,
         * SetRootCause(X) gives null and SetRootCause(Y) gives Y.
         */
        private fun updateRootCause(state: State.Data, action: Action.SetRootCause) =
            state.copy(
                createModel = state.createModel.copy(
                    rootCauseId = if (action.rootCauseId != state.createModel.rootCauseId)
                        action.rootCauseId
                    else
                        null
                )
            )
    }

    /**
     * Maps the effect stream to an action stream and exposes repository reads. Some handlers
     * receive this processor and can call those reads, and every read runs on the database
     * scheduler.
     */
    class SuggestUpdatesProcessor @AssistedInject constructor(
        @Assisted scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
        @Assisted private val scheduleUid: String,
        private val scheduleRepository: ScheduleRepository,
        private val scheduleActivitiesRepository: ScheduleActivityRepository,
        internal val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
        private val rootCauseRepository: GGRootCauseRepository,
        private val currentUserRepository: CurrentUserRepository,
        internal val analytics: ScheduleSuggestionCreateAnalytics,
        @DbScheduler private val dbScheduler: Scheduler,
        @AppContext internal val context: Context
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * Inside these lambdas, this is the processor, so handlers can reach the getters below.
         */
        private val fetchActivity: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.fetchActivityHandler(scheduleActivityNavigationViewModel, this)
        }

        private val resetState: (Observable<Effect>) -> Observable<Action> = { effects ->
            ResetStateEffects(scheduleActivityNavigationViewModel)(effects)
        }

        /**
         * map gives exactly one action per submit effect, produced by the function that
         * createUpdateSuggestionAction returns.
         */
        private val createUpdateSuggestion: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.CreateUpdateSuggestion>()
                .map { createUpdateSuggestionAction(this, scheduleActivityNavigationViewModel)(it) }
        }

        private val hideScreen: (Observable<Effect>) -> Observable<Action> = { effects ->
            HideScreenEffects(scheduleActivityNavigationViewModel)(effects)
        }

        private val showRootCauseScreen: (Observable<Effect>) -> Observable<Action> = { effects ->
            ShowRootCauseScreenEffects(scheduleActivityNavigationViewModel)(effects)
        }

        private val hideRootCauseScreen: (Observable<Effect>) -> Observable<Action> = { effects ->
            HideRootCauseScreenEffects(scheduleActivityNavigationViewModel)(effects)
        }

        private val showMoreOptions: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.ShowMoreOptions>()
                .map { ShowMoreOptionsHandler(this)(it) }
        }

        /**
         * Properties initialise in declaration order, so the lambdas above must exist before this
         * list reads them.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<Action>> = listOf(
            fetchActivity,
            resetState,
            createUpdateSuggestion,
            hideScreen,
            showRootCauseScreen,
            hideRootCauseScreen,
            showMoreOptions
        )

        // Every transformer gets the same shared effect stream; their actions are merged
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(effectToActionTransformers.map { transformer -> effect.compose(transformer) })
            }

        /**
         * An empty optional throws IllegalStateException, which ends the stream with an error.
         * Consecutive equal schedules are dropped.
         */
        internal fun getSchedule(): Flowable<ScheduleModel> =
            scheduleRepository.getSchedule(ScheduleUid(scheduleUid)).flowableOptional(dbScheduler).map { it.toScheduleModel() }.distinctUntilChanged()

        /**
         * Empty optionals are filtered out before mapping, so a missing activity simply produces
         * no emission and the throw in toActivityModel is not reached from here.
         */
        internal fun getActivity(scheduleActivityUniqueId: String): Flowable<ScheduleActivityModel> =
            scheduleActivitiesRepository.activityWithUniqueId(scheduleUid, scheduleActivityUniqueId).flowableOptional(dbScheduler).filter { it.toNullable() != null }.map { it.toActivityModel() }

        /**
         * Activities with a null name are skipped, and a duplicate uid keeps the last name, as
         * toMap does. For example, [(1,A),(2,null),(1,B)] gives {1: B}.
         */
        internal fun getScheduleActivitiesNames(): Flowable<ActivityNameMap> =
            scheduleActivitiesRepository.activitiesNamesByScheduleUid(ScheduleUid(scheduleUid)).flowableList(dbScheduler)
                .distinctUntilChanged()
                .map { names -> names.mapNotNull { n -> n.name?.let { n.uid to it } }.toMap() }
                .map { ActivityNameMap(it) }

        /**
         * Because it passes through a Maybe, this emits at most one user id string and then
         * completes.
         */
        internal fun getCurrentUser(): Flowable<String> = currentUserRepository.currentUser()
            .asMaybe(dbScheduler)
            .map { it.toCurrentUser() }
            .toFlowable()
            .distinctUntilChanged()

        /**
         * associateBy keeps the last model when two share a uid string.
         */
        internal fun getRootCauseCategories(): Flowable<Map<String, GGRootCauseModel>> =
            rootCauseRepository.all().flowableList(dbScheduler)
                .distinctUntilChanged()
                .map { it.toRootCauseMap() }

        private fun Optional<ScheduleModel>.toScheduleModel(): ScheduleModel =
            toNullable() ?: throw IllegalStateException("Schedule is missing")

        private fun Optional<ScheduleActivityModel>.toActivityModel(): ScheduleActivityModel =
            toNullable() ?: throw IllegalStateException("Schedule activity is missing")

        private fun CurrentUserModel.toCurrentUser(): String = autodeskId.uidString

        // Keyed by uid string, as State.Data looks the chosen root cause up
        private fun List<GGRootCauseModel>.toRootCauseMap(): Map<String, GGRootCauseModel> =
            associateBy { it.uid.uidString }

        /**
         * Supplies the navigation view model and schedule uid at runtime, while the repositories
         * and scheduler are injected.
         */
        @AssistedFactory
        interface Factory {
            fun create(scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel, scheduleUid: String): SuggestUpdatesProcessor
        }
    }

    /**
     * Builds a SuggestUpdatesMobius.Factory from the same two runtime values.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel, scheduleUid: String): SuggestUpdatesMobius.Factory
    }
}
