/*
 * Runs the task edit screen as a one-way loop. The public methods turn UI calls into Actions,
 * TaskDetailUpdater folds each Action into a new State and may queue Effects, and
 * TaskDetailProcessor turns those Effects into repository reads and writes that send back further
 * Actions. The loop starts in Loading with a FetchTask effect, and the processor combines the
 * task, the mapped users and the current user into SetData, which moves the state to Data. Edits
 * are staged in Data.updateTaskModel until UpdateTaskProgress writes them, and
 * ClearUpdateTaskModel then rebuilds the staging copy from the task.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel.Build.User
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.domain.schedule.getMappedUsersRolesCompanies
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.ClearUpdateTaskModel
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.DoNothing
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.SetCompletionPercentage
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.SetData
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.SetStatus
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.ToggleBanner
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.ToggleCompleteTask
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Action.UpdateTaskProgress
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Effect
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.Event
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.State
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.State.Data
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius.State.Loading
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus.COMPLETE
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskUpdateModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import dagger.assisted.AssistedFactory
import javax.inject.Inject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
private const val ASSISTED_TASK_UID = "assisted_task_uid"

/**
 * Passes Loading as the starting state and FetchTask as the initial effect set to MobiusViewModel;
 * Factory fills effectsScheduler with the IO scheduler, so processor work runs off the UI thread.
 */
class ScheduleWorkplanTaskEditMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TaskDetailProcessor,
    updater: TaskDetailUpdater
) : MobiusViewModel<Action, Effect, State, State, Event>(State.Loading, setOf(Effect.FetchTask), updater, processor, uiScheduler = uiScheduler, effectsScheduler = effectsScheduler) {

    /**
     * Flips the task between OPEN and COMPLETE; in Data the updater shows the new status at once
     * and queues the write, while in Loading the call changes nothing.
     */
    fun completeTask() {
        action(Action.ToggleCompleteTask)
    }

    /**
     * Writes whatever is staged in updateTaskModel, so setStatus and setCompletionPercentage must
     * be called first for their values to be included.
     */
    fun editTaskProgress() {
        action(Action.UpdateTaskProgress)
    }

    /**
     * Only stages the status in updateTaskModel; nothing is written until editTaskProgress.
     */
    fun setStatus(status: ScheduleWorkplanTaskStatus) {
        action(Action.SetStatus(status))
    }

    /**
     * A null value is kept in the staged model and later passed to the write unchanged; the call
     * is ignored while Loading.
     */
    fun setCompletionPercentage(completionPercentage: Float?) {
        action(Action.SetCompletionPercentage(completionPercentage))
    }

    /**
     * Loading lasts until the first SetData arrives; no action leads from Data back to Loading.
     */
    sealed class State {

        object Loading : State()

        /**
         * The default updateTaskModel copies status and percentage from task, so a fresh Data has
         * no pending edits; editEnabled is private so callers read canEdit, which also requires
         * the per-task check.
         */
        data class Data(
            val task: ScheduleWorkplanTaskDetailsModel,
            val currentUser: User?,
            val updateTaskModel: UpdateTaskModel = UpdateTaskModel(task),
            val displayStatusChangeBanner: Boolean = false,
            private val editEnabled: Boolean = false
        ) : State() {

            /**
             * Lazy values are cached per instance, and copy builds a new instance, so a status
             * changed through copy is seen here.
             */
            val isTaskCompleted by lazy { task.status == COMPLETE }

            /**
             * True only when the switch from the permission bearer and the task's own check for
             * currentUser both pass; with editEnabled false the && stops early and the task check
             * is never evaluated.
             */
            val canEdit by lazy {
                editEnabled && hasEditTaskPermission
            }

            /**
             * currentUser may be null when no matching user is found in the mapped users, and that
             * null is passed to canEdit as is.
             */
            private val hasEditTaskPermission by lazy {
                with(WorkplanExtensions) { task.canEdit(currentUser) }
            }

            /**
             * Read fresh on each access: after ToggleCompleteTask sets COMPLETE it gives the
             * marked-as-complete text, otherwise the marked-as-open text.
             */
            val bannerText: Int
                get() = if (isTaskCompleted)
                    R.string.schedule_workplan_task_marked_as_complete_banner_content
                else
                    R.string.schedule_workplan_task_marked_as_open_banner_content
        }
    }

    /**
     * Event has no subtypes, so this loop emits no one-off events.
     */
    sealed class Event

    /**
     * The two change effects carry the Data they were raised from, so the processor writes from
     * that snapshot and not from any later state.
     */
    sealed class Effect {
        object FetchTask : Effect()
        /**
         * currentState is the state before the toggle, so its task still holds the old status;
         * statusToMoveTo holds the new one.
         */
        data class ChangeTaskStatus(val currentState: Data, val statusToMoveTo: ScheduleWorkplanTaskStatus) : Effect()
        data class ChangeTaskProgress(val currentState: State.Data) : Effect()
    }

    /**
     * Inputs to TaskDetailUpdater, coming either from the public methods or from processor
     * results.
     */
    sealed class Action {
        object DoNothing : Action()
        object ToggleCompleteTask : Action()
        object UpdateTaskProgress : Action()
        data class SetCompletionPercentage(val completionPercentage: Float?) : Action()
        object ClearUpdateTaskModel : Action()
        /**
         * Sent by fetchTask each time any of its three sources emits, so the state is rebuilt
         * whenever the task or the user data changes.
         */
        data class SetData(
            val task: ScheduleWorkplanTaskDetailsModel,
            val currentUser: User?,
            val editEnabled: Boolean
        ) : Action()
        data class SetStatus(val status: ScheduleWorkplanTaskStatus) : Action()
        /**
         * The processor sends this with true after a status write; no code in this class sends it
         * with false.
         */
        data class ToggleBanner(val isOn: Boolean) : Action()
    }

    /**
     * Takes the plan and task ids at runtime and returns a Factory bound to them, while the
     * schedulers and processor factory are injected.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid): Factory
    }

    /**
     * Each create call builds a new view model with its own processor for the bound ids and a new
     * updater.
     */
    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: TaskDetailProcessor.Factory,
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        @Assisted private val taskUid: ScheduleWorkplanTaskUid
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleWorkplanTaskEditMobius(uiScheduler, effectsScheduler, processorFactory.create(planUid, taskUid), TaskDetailUpdater()) as T
        }
    }

    /**
     * Serves as the effect handler passed to MobiusViewModel, mapping the Effect stream to an
     * Action stream.
     */
    class TaskDetailProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        @Assisted private val taskUid: ScheduleWorkplanTaskUid,
        private val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        private val userRepository: UserRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val permissionBearer: ScheduleWorkplanPermissionBearer,
        @DbScheduler private val dbScheduler: Scheduler,
        @AppContext private val context: Context
    ) : (Observable<Effect>) -> Observable<out Action> {

        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid): TaskDetailProcessor
        }

        /**
         * publish shares one subscription to effects among the transformers, so each effect
         * reaches every branch once and each branch keeps only its own type through ofType.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish { effect ->
                Observable.merge(effectToActionTransformers.map { transformer ->
                    transformer(effect)
                })
            }
        }

        /**
         * This is a getter, so the list and its streams are built on each read; invoke reads it
         * once per subscription.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<out Action>>
            get() = listOf(fetchTask, changeTaskStatus, changeTaskProgress)

        /**
         * switchMap drops the previous combined stream when another FetchTask arrives, so only the
         * latest fetch keeps emitting SetData.
         */
        private val fetchTask: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.FetchTask::class.java).switchMap {
                // Read once per FetchTask and outside combineLatest, so a permission change is
                // seen only on the next fetch.
                val editEnabled = canEditTask()
                // combineLatest emits nothing until all three sources have emitted once, then a
                // new SetData on every later emission from any of them.
                Flowable.combineLatest(
                    task,
                    mappedUsersRolesCompanies,
                    currentUser,
                    { scheduleWorkplanTaskModel: ScheduleWorkplanTaskDetailsModel,
                      mappedUsersRolesCompanies: MappedUsersRolesCompanies,
                      currentUser: Optional<CurrentUserModel> ->
                        val user = mappedUsersRolesCompanies.user(currentUser.toNullable()?.userOxygenId)
                        Action.SetData(
                            task = scheduleWorkplanTaskModel,
                            currentUser = user,
                            editEnabled = editEnabled
                        )
                    }
                ).toObservable()
            }
        }

        /**
         * A getter, so each FetchTask builds a fresh query for taskUid that is read on
         * dbScheduler.
         */
        private val task
            get() = scheduleWorkplanTaskRepository.getTask(taskUid).flowableOptional(dbScheduler).flatMap {
                // A task that is absent or deleted emits nothing here, so no SetData is sent and
                // the last shown data stays in place.
                when (it) {
                    is Optional.Some -> Flowable.just(it.item)
                    else -> Flowable.empty<ScheduleWorkplanTaskDetailsModel>()
                }
            }

        /**
         * The result becomes Data.editEnabled, the first half of canEdit.
         */
        private fun canEditTask() = permissionBearer.editTaskEnabled()

        private val mappedUsersRolesCompanies
            get() = userRepository.getMappedUsersRolesCompanies()

        /**
         * Emits an Optional, so having no signed-in user still counts as an emission and does not
         * hold back combineLatest.
         */
        private val currentUser
            get() = currentUserRepository.currentUser().flowableOptional(dbScheduler)

        /**
         * Builds the update for the chosen status and hands it to the repository with a
         * description made from the task title and plan name, then emits ToggleBanner(true).
         */
        private val changeTaskStatus: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.ChangeTaskStatus::class.java).map {
                val task = it.currentState.task
                // Any status other than COMPLETE, such as OPEN when a task is reopened, builds a
                // Status update, which carries no percentage.
                val scheduleWorkplanTaskUpdateModel = when (val statusToMoveTo = it.statusToMoveTo) {
                    // Completing a task also sets its progress to 100%
                    COMPLETE -> {
                        ScheduleWorkplanTaskUpdateModel.TaskProgress(
                            task.uid,
                            task.planId,
                            statusToMoveTo,
                            1f
                        )
                    }
                    else -> {
                        ScheduleWorkplanTaskUpdateModel.Status(
                            task.uid,
                            task.planId,
                            statusToMoveTo
                        )
                    }
                }
                scheduleWorkplanTaskRepository.updateScheduleWorkplanTask(
                    context.getString(
                        R.string.edit_schedule_workplan_task_status_operation_description,
                        with(WorkplanExtensions) { task.title(context.resources) },
                        task.planName
                    ),
                    scheduleWorkplanTaskUpdateModel
                )
                // The banner turns on after the update call returns, and setData keeps it on
                // through later SetData actions.
                Action.ToggleBanner(true)
            }
        }

        /**
         * Writes the staged status and percentage from the snapshot in the effect, then clears the
         * staging copy.
         */
        private val changeTaskProgress: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.ChangeTaskProgress::class.java).map {
                val task = it.currentState.task
                // The status comes from the staged model and not from task, and a null staged
                // percentage is passed on as null.
                scheduleWorkplanTaskRepository.updateScheduleWorkplanTask(
                    context.getString(
                        R.string.edit_schedule_workplan_task_progress_operation_description,
                        with(WorkplanExtensions) { task.title(context.resources) },
                        task.planName
                    ),
                    ScheduleWorkplanTaskUpdateModel.TaskProgress(
                        task.uid,
                        task.planId,
                        it.currentState.updateTaskModel.status,
                        it.currentState.updateTaskModel.completionPercentage
                    )
                )
                // The staging copy is rebuilt from the task held in state at that moment, which is
                // the task from before the write until a new SetData arrives.
                Action.ClearUpdateTaskModel
            }
        }
    }

    /**
     * Maps each state and action to the next state and queues effects through the Next.Builder
     * receiver.
     */
    class TaskDetailUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (val currentState = this.currentState) {

                is Loading -> {
                    // While Loading, every action except SetData is dropped, so taps made before
                    // the first load are lost.
                    when (action) {
                        is SetData -> setData(action)
                        ToggleCompleteTask,
                        UpdateTaskProgress,
                        is ToggleBanner,
                        is SetCompletionPercentage,
                        is SetStatus,
                        ClearUpdateTaskModel,
                        DoNothing -> currentState
                    }
                }

                is Data -> {
                    // Both when blocks are exhaustive over the sealed Action, so a new Action
                    // subtype has to be handled in each of them.
                    when (action) {
                        is SetData -> setData(action, currentState)
                        is ToggleCompleteTask -> {
                            // Example: a task with status COMPLETE gives OPEN; any other status,
                            // including OPEN or null, gives COMPLETE.
                            val status = when (currentState.isTaskCompleted) {
                                true -> ScheduleWorkplanTaskStatus.OPEN
                                else -> ScheduleWorkplanTaskStatus.COMPLETE
                            }
                            // The effect gets the state before the copy below; the new status is
                            // shown at once, and a later SetData from the repository replaces it.
                            addEffect(Effect.ChangeTaskStatus(currentState, status))
                            currentState.copy(task = currentState.task.copy(status = status))
                        }
                        is UpdateTaskProgress -> {
                            // The state stays the same; the processor answers with
                            // ClearUpdateTaskModel once the write call returns.
                            addEffect(Effect.ChangeTaskProgress(currentState))
                            currentState
                        }
                        is SetStatus -> currentState.copy(
                            updateTaskModel = currentState.updateTaskModel.copy(
                                status = action.status
                            )
                        )
                        is SetCompletionPercentage -> currentState.copy(
                            updateTaskModel = currentState.updateTaskModel.copy(
                                completionPercentage = action.completionPercentage
                            )
                        )
                        is ClearUpdateTaskModel -> currentState.copy(
                            updateTaskModel = UpdateTaskModel(currentState.task)
                        )
                        is ToggleBanner -> currentState.copy(
                            displayStatusChangeBanner = action.isOn
                        )
                        DoNothing -> currentState
                    }
                }

            }
        }

        /**
         * Each SetData rebuilds updateTaskModel from the incoming task, so staged edits that were
         * not sent are discarded; only the banner flag carries over, and it is false when coming
         * from Loading.
         */
        private fun setData(action: SetData, currentState: Data? = null) =
            Data(
                task = action.task,
                currentUser = action.currentUser,
                updateTaskModel = UpdateTaskModel(action.task),
                displayStatusChangeBanner = currentState?.displayStatusChangeBanner ?: false,
                editEnabled = action.editEnabled
            )
    }

    /**
     * Holds the fields that editTaskProgress writes, apart from task, so staging a value does not
     * change the shown task.
     */
    data class UpdateTaskModel(
        val status: ScheduleWorkplanTaskStatus,
        val completionPercentage: Float? = null
    ) {

        /**
         * A task with a null status is staged as OPEN; a null percentage stays null.
         */
        constructor(task: ScheduleWorkplanTaskDetailsModel) : this(
            status = task.status ?: ScheduleWorkplanTaskStatus.OPEN,
            completionPercentage = task.completionPercentage
        )
    }

    companion object {
        const val LOCATION_SEPARATOR = " > "
    }
}
