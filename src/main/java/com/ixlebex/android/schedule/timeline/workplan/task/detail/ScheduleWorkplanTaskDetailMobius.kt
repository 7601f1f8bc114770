/*
 * Loads one workplan task and everything its detail screen shows, then holds that as view-model
 * state. The loop starts in Loading and fires a single FetchTask. TaskDetailProcessor answers it
 * by combining seven database-backed streams into SetData actions, and TaskDetailUpdater turns
 * each SetData into a Data state. Factory builds the view model for a given plan and task.
 * FactoryFactory lets Dagger take those two ids at runtime.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.domain.schedule.getMappedUsersRolesCompanies
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanWbsModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

private const val ASSISTED_TASK_UID = "assisted_task_uid"

/**
 * FetchTask is sent once, when the loop starts. Any later change arrives because the combined
 * streams stay subscribed, not because new effects are sent.
 */
class ScheduleWorkplanTaskDetailMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TaskDetailProcessor,
    updater: TaskDetailUpdater,
) : MobiusViewModel<ScheduleWorkplanTaskDetailMobius.Action, ScheduleWorkplanTaskDetailMobius.Effect, ScheduleWorkplanTaskDetailMobius.State, ScheduleWorkplanTaskDetailMobius.State, ScheduleWorkplanTaskDetailMobius.Event>(
        State.Loading, setOf(Effect.FetchTask),updater, processor,
        uiScheduler = uiScheduler, effectsScheduler = effectsScheduler,
    ) {
    sealed class Event {
    }

    sealed class Action {
        /**
         * Carries a full snapshot of the screen's data. A change in any one source sends a
         * complete new SetData, not a partial update. fetchTask always sets locationsMap and
         * descriptionEnabled, even though both have defaults.
         */
        data class SetData(
            val task: ScheduleWorkplanTaskDetailsModel,
            val wbsMap: Map<ScheduleWorkplanWbsUid, ScheduleWorkplanWbsModel>,
            val previousHandoffs: List<ScheduleWorkplanTaskLogModel>,
            val futureHandoffs: List<ScheduleWorkplanTaskLogModel>,
            val usersRolesCompanies: MappedUsersRolesCompanies,
            val currentUser: UserModel.Build.User?,
            val locationsMap: Map<GGLocationUid, String> = emptyMap(),
            val descriptionEnabled: Boolean = false,
            val referenceCount: Long?
        ) : Action()
    }

    sealed class State {
        /**
         * Shown until the first SetData arrives. The updater never returns to Loading after that.
         */
        data object Loading : State()

        data class Data(
            val task: ScheduleWorkplanTaskDetailsModel,
            val wbsMap: Map<ScheduleWorkplanWbsUid, ScheduleWorkplanWbsModel>,
            val previousHandoffs: List<ScheduleWorkplanTaskLogModel>,
            val futureHandoffs: List<ScheduleWorkplanTaskLogModel>,
            val usersRolesCompanies: MappedUsersRolesCompanies,
            val locationsMap: Map<GGLocationUid, String>,
            val currentUser: UserModel.Build.User?,
            val descriptionEnabled: Boolean,
            val referenceCount: Long?,
        ) : State() {
            /**
             * Each lazy lookup is cached per Data instance. A new Data is built for every SetData,
             * so a cached value never outlives the maps it came from.
             */
            val assignedTo by lazy { usersRolesCompanies.user(task.assignedTo) }
            val role by lazy { usersRolesCompanies.role(task.role) }
            val company by lazy { usersRolesCompanies.company(task.company) }
            val createdBy by lazy { usersRolesCompanies.user(task.createdBy) }
            /**
             * Resolves task.wbsId against wbsMap through the wbs extension in WorkplanExtensions,
             * on first access.
             */
            val wbs by lazy { with(WorkplanExtensions) { task.wbsId.wbs(wbsMap) } }
        }
    }

    sealed class Effect {
        data object FetchTask : Effect()
    }

    /**
     * Turns the effect stream into an action stream. The plan and task ids come from the assisted
     * factory, and everything else is injected.
     */
    class TaskDetailProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        @Assisted private val taskUid: ScheduleWorkplanTaskUid,
        private val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        private val scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository,
        private val scheduleWorkplanHandoffsRepository: ScheduleWorkplanHandoffsRepository,
        private val userRepository: UserRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val locationRepository: GGLocationRepository,
        internal val permissionBearer: ScheduleWorkplanPermissionBearer,
        @param:DbScheduler private val dbScheduler: Scheduler,
        @param:AppContext private val context: Context
    ) : (Observable<Effect>) -> Observable<out Action> {
        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid): TaskDetailProcessor
        }

        /**
         * publish shares a single upstream subscription among all transformers, so each one sees
         * every effect. Their outputs are merged into one action stream. To handle a new effect,
         * add its transformer to effectToActionTransformers.
         */
        override fun invoke(
            effects: Observable<Effect>,
        ): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(effectToActionTransformers.map { transformer ->
                    effect.compose { transformer(it) }
                })
            }

        /**
         * This property, like the other get()-backed properties below, builds a new Flowable on
         * each read instead of keeping one.
         */
        internal val task get() = scheduleWorkplanTaskRepository.getTask(taskUid).flowableOptional(dbScheduler)
            .flatMap {
                // A deleted or absent task emits nothing here, so no SetData is sent and the last
                // shown data stays in place.
                when (it) {
                    is Optional.None -> Flowable.empty<ScheduleWorkplanTaskDetailsModel>()
                    is Optional.Some -> Flowable.just(it.item)
                }
            }

        internal val mappedUsersRolesCompanies get() = userRepository.getMappedUsersRolesCompanies()

        /**
         * Yields an Optional, so a missing current user still gives combineLatest a value.
         * fetchTask then passes a null id to usersRolesCompanies.user.
         */
        internal val currentUser get() = currentUserRepository.currentUser().flowableOptional(dbScheduler)

        internal val referenceCount get() = scheduleWorkplanTaskRepository
            .getReferenceCount(planUid, taskUid)
            .flowableOptional(dbScheduler)
            .map { it.toNullable() }

        /**
         * distinctUntilChanged drops location maps equal to the last one, so an unchanged graph
         * does not cause a new SetData.
         */
        internal val unfilteredTasksLocations
            get() = with(WorkplanExtensions) { locationRepository.graphForPlan(scheduleWorkplanTaskRepository, planUid, dbScheduler) }
                .distinctUntilChanged()

        /**
         * Indexes the WBS tree by uid. If two entries share a uid, associateBy keeps the later
         * one.
         */
        internal val wbs get() = scheduleWorkplanSettingsRepository.getWbsTree()
            .flowableList(dbScheduler)
            .map { wbsList -> wbsList.associateBy { it.uid } }

        /**
         * Splits the task's handoffs by direction. Where this task is not the source, that source
         * is a previous task. Where it is the source, the target is a future task. switchMap drops
         * the old task lookup each time the handoff list changes.
         */
        internal val handoffs
            get() = scheduleWorkplanHandoffsRepository.selectAll(taskUid)
                .flowableList(dbScheduler)
                .distinctUntilChanged()
                .switchMap { handoffs ->
                    val previous = handoffs.filter { it.source != taskUid }.map { it.source }
                    val future = handoffs.filter { it.source == taskUid }.map { it.target }
                    // Fetches both lists in one query, then restores handoff order by looking up
                    // each uid in the map. Uids with no stored task are dropped, and repeated uids
                    // repeat. Example: previous [A, B] and future [C], with B absent, give ([A],
                    // [C]).
                    scheduleWorkplanTaskRepository.getTasks(previous + future).flowableList(dbScheduler)
                        .distinctUntilChanged()
                        .map { tasks -> tasks.associateBy { it.uid } }
                        .map { taskMap -> previous.mapNotNull { taskMap[it] } to future.mapNotNull { taskMap[it] } }
                }

        /**
         * switchMap means a new FetchTask cancels the running combination and starts over.
         * descriptionEnabled is read once per FetchTask, so a permission change is not picked up
         * until another FetchTask runs.
         */
        private val fetchTask: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.FetchTask>().switchMap { _ ->
                val descriptionEnabled = permissionBearer.taskDescriptionEnabled()
                // combineLatest emits nothing until all seven sources have produced a value, so
                // the state stays Loading until then. After that, any single source change
                // re-emits a full SetData. An error from any source ends the combined stream; a
                // missing task emits nothing.
                Flowable.combineLatest(
                    task,
                    unfilteredTasksLocations,
                    wbs,
                    handoffs,
                    referenceCount,
                    mappedUsersRolesCompanies,
                    currentUser
                ) { task, locationsMap, wbsMap, (previous, future), referenceCount, usersRolesCompanies, currentUser ->
                    Action.SetData(
                        task = task,
                        wbsMap = wbsMap,
                        previousHandoffs = previous,
                        futureHandoffs = future,
                        usersRolesCompanies = usersRolesCompanies,
                        currentUser = usersRolesCompanies.user(currentUser.toNullable()?.userOxygenId),
                        locationsMap = locationsMap,
                        descriptionEnabled = descriptionEnabled,
                        referenceCount = referenceCount
                    )
                }
                    .toObservable()
            }
        }

        /**
         * Must stay below fetchTask. Property initializers run in declaration order, so placed
         * above it, this list would capture a null.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<Action>> =
            listOf(fetchTask)
    }

    /**
     * Has no state of its own. Each SetData replaces whatever state came before, Loading or Data,
     * and the builder is given no effects or events.
     */
    class TaskDetailUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun
            Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State =
            when (action) {
                is Action.SetData -> setData(action)
            }

        private fun setData(action: Action.SetData) =
            with(action) {
                State.Data(
                    task = task,
                    wbsMap = wbsMap,
                    previousHandoffs = previousHandoffs,
                    futureHandoffs = futureHandoffs,
                    usersRolesCompanies = usersRolesCompanies,
                    currentUser = currentUser,
                    locationsMap = locationsMap,
                    descriptionEnabled = descriptionEnabled,
                    referenceCount = referenceCount
                )
            }
    }

    companion object {
        const val LOCATION_SEPARATOR = " > "
    }

    /**
     * Assisted ids fix the plan and task at creation, so one Factory always builds view models for
     * the same task. effectsScheduler is bound to the IO scheduler.
     */
    class Factory @AssistedInject constructor(
        @param:UiScheduler private val uiScheduler: Scheduler,
        @param:IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: TaskDetailProcessor.Factory,
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        @Assisted private val taskUid: ScheduleWorkplanTaskUid,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, so it must only be asked for
         * ScheduleWorkplanTaskDetailMobius. The updater is made directly because it needs no
         * dependencies.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ScheduleWorkplanTaskDetailMobius(
                uiScheduler, effectsScheduler,
                processorFactory.create(planUid, taskUid),
                TaskDetailUpdater()
            ) as T
    }

    /**
     * Dagger implements this. The fragment receives it through its constructor and passes in the
     * ids it knows at runtime, then gets a Factory whose schedulers and processor factory are
     * already injected.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid): Factory
    }
}
