/*
 * Runs an activity detail screen as a MobiusViewModel. It starts from an empty State and a
 * FetchActivity effect. The processor turns that effect into a stream of SetActivity actions, and
 * the updater copies each action into the next State. The processor combines eight Flowables on
 * dbScheduler: the activity, its codes, the schedule's key-value code entries, assignees,
 * predecessors, successors, a schedule-wide name map and a reference flag. Factory and
 * FactoryFactory carry three String ids through Dagger assisted injection and wrap two of them in
 * ScheduleUid and ScheduleActivityUid before building the processor.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityAssigneeModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityNameModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleDependencyModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function8
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * These are assisted qualifiers. Dagger needs them because Factory takes three assisted parameters
 * of the same String type. The name on each FactoryFactory.create parameter must match the one on
 * Factory for the value to reach the right parameter.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"
private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID  = "assisted_schedule_activity_unique_id"
private const val ASSISTED_SCHEDULE_ACTIVITY_UID = "assisted_schedule_activity_uid"

/**
 * FetchActivity is the only Effect type and is passed as the initial effect. Until the first
 * SetActivity arrives, State keeps a null activity, empty lists and hasReferences false.
 */
class ScheduleActivityDetailMobius(
    processor: ScheduleActivityDetailProcessor,
    updater: ScheduleActivityDetailUpdater
) : MobiusViewModel<ScheduleActivityDetailMobius.Action, ScheduleActivityDetailMobius.Effect, ScheduleActivityDetailMobius.State, ScheduleActivityDetailMobius.State, Nothing>(
    initialState = State(),
    initialEffects = setOf(Effect.FetchActivity),
    updater = updater,
    processor = processor
) {

    // region Mobius Container

    companion object {
        /**
         * These are the types that hasScheduleActivityReferences queries. A reference of a type
         * not in this list never sets hasReferences.
         */
        val supportedReferenceTypes = listOf(
            ReferenceType.ASSET,
            ReferenceType.ISSUE,
            ReferenceType.PHOTO,
            ReferenceType.ACS_SUBMITTAL,
            ReferenceType.ACS_RFI,
            ReferenceType.DOCUMENT,
            ReferenceType.SHEETS,
            ReferenceType.FORM,
            ReferenceType.MEETING_ITEM,
            ReferenceType.SCHEDULE_ACTIVITY,
            ReferenceType.PLAN_TASK
        )
    }

    /**
     * Builds one ScheduleActivityDetailMobius per create call. modelClass is never read, and the
     * result is cast to T.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ScheduleActivityDetailProcessor.Factory,
        @Assisted(ASSISTED_SCHEDULE_UID) private val scheduleUid: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) private val scheduleActivityUniqueId: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UID) private val scheduleActivityUid: String
    ) : ViewModelProvider.Factory {

        // Warning: Unchecked cast
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // scheduleUid and scheduleActivityUid are wrapped here, while scheduleActivityUniqueId
            // stays a plain String because the processor takes it that way. The updater is the
            // singleton object, shared by every view model built here.
            return ScheduleActivityDetailMobius(
                processorFactory.create(
                    ScheduleUid(scheduleUid),
                    scheduleActivityUniqueId,
                    ScheduleActivityUid(scheduleActivityUid)
                ),
                ScheduleActivityDetailUpdater
            ) as T
        }
    }
    /**
     * Creates a [Factory] for the given schedule and activity identifiers.
     */
    @AssistedFactory
    interface FactoryFactory {
        /**
         * Dagger matches each argument to Factory's assisted parameters by the qualifier name, not
         * by position.
         */
        fun create(
            @Assisted(ASSISTED_SCHEDULE_UID) scheduleUid: String,
            @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) scheduleActivityUniqueId: String,
            @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UID) scheduleActivityUid: String
        ): Factory
    }

    // endregion

    // region Action

    sealed class Action {

        /**
         * Carries one combined snapshot, and each field maps to the State field of the same name.
         * activityCodesKeyValue has already been narrowed by getActivityCodesKeyValue to the
         * activity's own codes, in their order.
         */
        data class SetActivity(
            val scheduleActivityModel: ScheduleActivityModel,
            val activityCodes: List<ScheduleActivityCodeModel>,
            val activityCodesKeyValue: List<ScheduleActivityCodesKeyValueModel>,
            val assignees: List<ScheduleActivityAssigneeModel>,
            val predecessors: List<ScheduleActivityLogModel>,
            val successors: List<ScheduleActivityLogModel>,
            val activityNameMap: ActivityNameMap,
            val hasReferences: Boolean
        ) : Action()
    }

    // endregion

    // region Effect

    sealed class Effect {

        /**
         * Carries no data because the processor already holds all three ids.
         */
        object FetchActivity : Effect()
    }

    // endregion

    // region State

    data class State(
        val scheduleActivity: ScheduleActivityModel? = null,
        val activityCodes: List<ScheduleActivityCodeModel> = emptyList(),
        val activityCodesKeyValue: List<ScheduleActivityCodesKeyValueModel> = emptyList(),
        val assignees: List<ScheduleActivityAssigneeModel> = emptyList(),
        val predecessors: List<ScheduleActivityLogModel> = emptyList(),
        val successors: List<ScheduleActivityLogModel> = emptyList(),
        val activityNameMap: ActivityNameMap = ActivityNameMap(),
        val hasReferences: Boolean = false
    )

    // endregion

    // region Processor

    class ScheduleActivityDetailProcessor @AssistedInject constructor(
        @Assisted private val scheduleUid: ScheduleUid,
        @Assisted private val scheduleActivityUniqueId: String,
        @Assisted private val scheduleActivityUid: ScheduleActivityUid,
        private val scheduleActivitiesRepository: ScheduleActivityRepository,
        private val scheduleDependenciesRepository: ScheduleDependenciesRepository,
        private val scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
        private val scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
        private val scheduleActivityAssigneeRepository: ScheduleActivityAssigneeRepository,
        private val referenceRepository: ReferenceRepository,
        private val schedulePermissionBearer: SchedulePermissionBearer,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        // Supplies only the three per-screen values. The repositories, permission bearer and
        // dbScheduler come from the Dagger graph.
        @AssistedFactory
        interface Factory {
            fun create(
                scheduleUid: ScheduleUid,
                scheduleActivityUniqueId: String,
                scheduleActivityUid: ScheduleActivityUid
            ): ScheduleActivityDetailProcessor
        }

        // Combines the activity and all its related data into a single SetActivity action
        private val fetchActivity: (Observable<Effect>) -> ObservableSource<Action> = {
            it.ofType(Effect.FetchActivity::class.java)
                .switchMap<Action> { _ ->
                    Flowable.combineLatest(
                        getActivity(),
                        getScheduleActivityCodes(),
                        getScheduleActivityCodesKeyValue(),
                        getScheduleActivityAssignees(),
                        getScheduleActivityPredecessors(),
                        getScheduleActivitySuccessors(),
                        getScheduleActivitiesNames(),
                        hasScheduleActivityReferences(),
                        Function8 { activity: ScheduleActivityModel,
                                    codes: List<ScheduleActivityCodeModel>,
                                    codesKeyValue: List<ScheduleActivityCodesKeyValueModel>,
                                    assignees: List<ScheduleActivityAssigneeModel>,
                                    predecessors: List<ScheduleActivityLogModel>,
                                    successors: List<ScheduleActivityLogModel>,
                                    activityNameMap: ActivityNameMap,
                                    hasReferences: Boolean ->
                            Action.SetActivity(
                                activity,
                                codes,
                                getActivityCodesKeyValue(activity, codesKeyValue),
                                assignees,
                                predecessors,
                                successors,
                                activityNameMap,
                                hasReferences
                            )
                        }
                    ).toObservable()
                }
        }

        // Each transformer receives the same shared effects stream. A new effect handler has to be
        // added here, or its effects are never turned into actions.
        private val effectToActionTransformers: List<(Observable<Effect>) -> ObservableSource<Action>> = listOf(
            fetchActivity
        )

        // publish gives every transformer one shared subscription to effectsOnBgThread, and merge
        // joins their outputs into one action stream. Because fetchActivity uses switchMap, a
        // repeated FetchActivity disposes the previous eight-way combination and starts it again.
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            return effectsOnBgThread.publish { effects ->
                Observable.merge(effectToActionTransformers.map { it.invoke((effects)) })
            }
        }

        // Absent rows are filtered out before mapping, so toActivityModel does not throw here.
        // While the activity is missing, though, fetchActivity emits no SetActivity, because
        // combineLatest waits for every one of its eight sources.
        internal fun getActivity(): Flowable<ScheduleActivityModel> {
            return scheduleActivitiesRepository.activityWithUid(scheduleActivityUid).flowableOptional(dbScheduler)
                .filter { it.toNullable() != null }
                .map { it.toActivityModel() }
        }

        // Loads names for every activity in the schedule, not just this one's neighbours. The map
        // is rebuilt only when the queried list changes. Activities without a name are dropped
        // before the map is built.
        internal fun getScheduleActivitiesNames(): Flowable<ActivityNameMap> {
            return scheduleActivitiesRepository.activitiesNamesByScheduleUid(scheduleUid).flowableList(dbScheduler)
                .distinctUntilChanged()
                .map { it.toNameMap() }
                .map { it.toActivityNameMap() }
        }

        // Predecessors are dependencies whose target is this activity. With isSource false,
        // toLogModels takes each dependency's source id.
        internal fun getScheduleActivityPredecessors(): Flowable<List<ScheduleActivityLogModel>> {
            return toScheduleActivityLogModel(
                scheduleDependenciesRepository.dependencyWithTarget(
                    scheduleUid.uidString, scheduleActivityUniqueId
                ),
                false
            )
        }

        // Successors are dependencies whose source is this activity. With isSource true,
        // toLogModels takes each dependency's target id.
        internal fun getScheduleActivitySuccessors(): Flowable<List<ScheduleActivityLogModel>> {
            return toScheduleActivityLogModel(
                scheduleDependenciesRepository.dependencyWithSource(
                    scheduleUid.uidString, scheduleActivityUniqueId
                ),
                true
            )
        }

        // This is a two-step lookup. Dependency rows are turned into the unique ids at the other
        // end, and switchMap then replaces the activity query each time that id list changes,
        // dropping the old subscription. For example, with isSource true, dependencies A→B and A→C
        // give [B, C]. That id list then queries the activities in this schedule whose unique ids
        // are B or C. The final distinctUntilChanged drops equal result lists.
        private fun toScheduleActivityLogModel(
            query: ListQuery<ScheduleDependencyModel>,
            isSource: Boolean
        ): Flowable<List<ScheduleActivityLogModel>> {
            return query.flowableList(dbScheduler)
                .distinctUntilChanged()
                .map { it.toLogModels(isSource) }
                .switchMap {
                    (scheduleActivitiesRepository
                            .activitiesWithUniqueId(
                                scheduleUid.uidString,
                                it
                            )).flowableList(dbScheduler)
                }
                .distinctUntilChanged()
        }

        // Codes linked to this activity in this schedule. Equal lists emitted again by the query
        // are dropped.
        internal fun getScheduleActivityCodes(): Flowable<List<ScheduleActivityCodeModel>> {
            return scheduleActivityCodesRepository.activityCodeWithActivityUid(
                    scheduleUid,
                    scheduleActivityUid
                ).flowableList(dbScheduler)
                .distinctUntilChanged()
        }

        // When the permission is off, this returns one empty list. That still counts as an
        // emission, so fetchActivity's combineLatest is not held back.
        internal fun getScheduleActivityCodesKeyValue(): Flowable<List<ScheduleActivityCodesKeyValueModel>> {
            // The permission is read when the stream is built, so a change is seen only on the
            // next FetchActivity.
            return if (schedulePermissionBearer.scheduleActivityCodesV2Enabled()) {
                // Loads entries for the whole schedule. getActivityCodesKeyValue later narrows
                // them to the codes this activity uses.
                scheduleActivityCodesKeyValueRepository.activityCodeWithScheduleUid(
                        scheduleUid
                    ).flowableList(dbScheduler)
                    .distinctUntilChanged()
            } else {
                Flowable.just(emptyList())
            }
        }

        // Assignees of this activity. Equal lists emitted again are dropped.
        internal fun getScheduleActivityAssignees(): Flowable<List<ScheduleActivityAssigneeModel>> {
            return scheduleActivityAssigneeRepository.activityAssigneeWithActivityUid(scheduleActivityUid).flowableList(dbScheduler)
                .distinctUntilChanged()
        }

        // With the eleven types listed, combineLatest waits for eleven queries. toReferenceFlag
        // then casts each latest value to a List. For example, if only PHOTO has ids, ten empty
        // lists and one non-empty list give true.
        internal fun hasScheduleActivityReferences(): Flowable<Boolean> {
            val referencesIds = supportedReferenceTypes.map {
                // One lookup per supported type, all keyed by the schedule uid and activity unique
                // id joined with a hyphen; adding a type to supportedReferenceTypes adds one more
                // source to the combineLatest.
                referenceRepository.getReferenceIds("$scheduleUid-$scheduleActivityUniqueId", it)
            }

            // combineLatest emits once every one of the per-type queries has emitted, then again
            // whenever any single list changes, so the flag follows each change.
            return Flowable.combineLatest(referencesIds) { it.toReferenceFlag() }
        }

        /**
         * Keeps the ScheduleActivityCodesKeyValueModels that match the activity codes of the Activity
         * in the Activity's code order.
         *
         * (This list of ScheduleActivityCodesKeyValueModel represents all possible values for the
         * ActivityCodes [not only those used by the Activity]).
         */
        private fun Optional<ScheduleActivityModel>.toActivityModel(): ScheduleActivityModel =
            toNullable() ?: throw IllegalStateException("Schedule activity is missing")

        // Activities without a name are left out; the name map shows them as unspecified
        private fun List<ScheduleActivityNameModel>.toNameMap(): Map<String, String> =
            mapNotNull { activity -> activity.name?.let { activity.uid to it } }.toMap()

        private fun Map<String, String>.toActivityNameMap(): ActivityNameMap = ActivityNameMap(this)

        // The unique ids of the activities at the other end of each dependency
        private fun List<ScheduleDependencyModel>.toLogModels(isSource: Boolean): List<String> =
            map { if (isSource) it.target else it.source }

        // True when any supported reference type has at least one reference
        private fun Array<out Any>.toReferenceFlag(): Boolean = any { (it as List<*>).isNotEmpty() }

        // This runs in the combiner on every emission. For each code uid it scans the entries from
        // the start and keeps the first match, so an entry uid that appears twice resolves to the
        // earlier entry.
        internal fun getActivityCodesKeyValue(
            scheduleActivityModel: ScheduleActivityModel,
            activityCodesKeyValue: List<ScheduleActivityCodesKeyValueModel>
        ): List<ScheduleActivityCodesKeyValueModel> {
            // A null activityCodes gives an empty list, and uids with no matching key-value entry
            // are dropped. For example, codes [c, a] against entries a, b, c give [c, a].
            return scheduleActivityModel.activityCodes
                ?.mapNotNull { activityCodeUid ->
                    activityCodesKeyValue.firstOrNull { it.uid == activityCodeUid }
                }
                ?: emptyList()
        }
    }

    // endregion

    // region Updater

    object ScheduleActivityDetailUpdater : NextUpdater<State, Action, Effect, Nothing> {

        /**
         * The when covers every case of the sealed Action. This updater emits no effects, so the
         * initial FetchActivity is the only one.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(
            action: Action
        ): State {
            return when (action) {
                is Action.SetActivity -> currentState.setActivity(action)
            }
        }

        /**
         * Every State field is replaced from the action rather than merged, so each new snapshot
         * fully overwrites the previous one.
         */
        private fun State.setActivity(action: Action.SetActivity): State {
            return this.copy(
                scheduleActivity = action.scheduleActivityModel,
                activityCodes = action.activityCodes,
                activityCodesKeyValue = action.activityCodesKeyValue,
                assignees = action.assignees,
                predecessors = action.predecessors,
                successors = action.successors,
                activityNameMap = action.activityNameMap,
                hasReferences = action.hasReferences
            )
        }
    }

    // endregion
}
