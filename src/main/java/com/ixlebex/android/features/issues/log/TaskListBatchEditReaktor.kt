/*
 * Backs a screen that applies one edit to a fixed set of tasks at once, built as an action,
 * mutation and state reactor. On the first action it loads the tasks by uid and builds a
 * permission view model for each task. From those view models it derives six flags, each true only
 * when every task grants that permission. Later actions each turn into a Completable that writes
 * one change to every task on the db scheduler, and `ChangesApplied` is emitted on `events` once
 * the whole batch succeeds. Assignee and follower choices first ask each task's view model to
 * save, and can stop with an event when some tasks would drop out of view.
 */
package com.ixlebex.android.features.issues.log

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.dao.IssueDao
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.dmodel.IssueLogView
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.viewmodels.LegacyViewModelReactor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.LocalDate

/**
 * The base reactor is given `State.Uninitialized` and `Action.LoadTasks`. `mutate` accepts
 * `LoadTasks` only while the state is `Uninitialized`, and every other action only once it is
 * `Data`. `taskUids` fixes the batch for the reaktor's whole life.
 */
class TaskListBatchEditReaktor constructor(
    internal val app: Application,
    private val projectUid: String,
    private val projectUserOrGroupDao: ProjectUserOrGroupDao,
    private val projectRepository: ProjectRepository,
    private val taskDao: IssueDao,
    private val annotationDao: AnnotationDao,
    private val taskRepository: IssueRepository,
    private val taskAnalytics: IssueAnalytics,
    private val taskAnalyticsContext: IssueAnalytics.Context = IssueAnalytics.Context.issue_log,
    private val taskUids: List<String>,
    private val dbScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : LegacyViewModelReactor<TaskListBatchEditReaktor.Action, TaskListBatchEditReaktor.Mutation, TaskListBatchEditReaktor.State>(State.Uninitialized, Action.LoadTasks) {

    /**
     * The project stream is read only inside `toPermissionBundle`, where it is zipped with
     * per-task data. `toApp()` turns the repository row into the app's `Project` model.
     */
    private val project: Observable<Project> = projectRepository.observeProjectWithUid(projectUid)
        .toObservable()
        .map { it.toApp() }
        .toDistinctAndCached(disposables)

    /**
     * Serialized, so `accept` calls from the db scheduler and from the UI thread reach subscribers
     * one at a time.
     */
    private val eventsRelay = PublishRelay.create<Event>().toSerialized()

    /**
     * Emits `ChangesApplied` only when the wrapped Completable completes. A batch that errors part
     * way emits no event.
     */
    private val notifyChangesApplied = { completable: Completable ->
        completable.doOnComplete { eventsRelay.accept(Event.ChangesApplied) }
    }

    /**
     * `hide()` keeps callers from casting back to the relay and pushing events. Delivery is moved
     * to `uiScheduler`.
     */
    val events: Observable<Event> = eventsRelay
        .hide()
        .observeOn(uiScheduler)

    /**
     * These six transformers share `toPermissionStream`, each with a different per-view-model
     * permission. With three view models answering true, true and false, the flag is false. With
     * no view models at all, `all` yields true.
     */
    private val canChangeAllStatuses = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeUpdateIssueStatus.toObservable() } }
    private val canCloseAllTasks = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeCloseIssue.toObservable() } }
    private val canChangeAssignees = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeEditAssignees.toObservable() } }
    private val canEditAllTasks = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeEditIssue.toObservable() } }
    private val canChangeAllAcronyms = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeChangeStamp.toObservable() } }
    private val canSheetAssociateAllTasks = { it: Observable<List<IssuePermissionsViewModel>> -> it.toPermissionStream { canWeAssociateSheet.toObservable() } }

    /**
     * The batch is loaded once by uid. If the DAO emits again, each new list reaches
     * `Mutation.Tasks` and also rebuilds the permission view models.
     */
    private val tasks: Observable<List<Issue>> =
        taskDao.fetchListByUids(taskUids)
            .toObservable()
            .toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)

    /**
     * Rebuilt whenever `tasks` emits. Through `switchMapSingle`, a build still in progress is
     * dropped when a newer task list arrives.
     */
    private val permissionViewModels: Observable<List<IssuePermissionsViewModel>>
            = tasks.toIssuePermissionsViewModels().toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)

    private fun assignees(taskUid: String) = projectUserOrGroupDao.fetchByAssignedToIssue(taskUid).toObservable()

    private fun followers(taskUid: String) = projectUserOrGroupDao.fetchByWatchingIssue(taskUid).toObservable()

    /**
     * Only stamp-based tasks read their latest annotation, and the stream fails if that annotation
     * is not a `Punch`. Other tasks get an empty `Optional` at once, so the zip in
     * `toPermissionBundle` is never left waiting on this source.
     */
    private fun stamp(taskUid: String, isStampBased: Boolean): Observable<Optional<Punch>> = if (isStampBased) {
        annotationDao.fetchLatestIssueAnnotation(taskUid)
            .toObservable()
            .cast(Punch::class.java)
            .map { Optional.of(it) }
    } else {
        Observable.just(Optional.empty())
    }

    /**
     * The uids of the task's published annotations, used only as one input to the permission
     * bundle.
     */
    private fun publishedStampUids(taskUid: String): Observable<List<String>> = annotationDao.publishedAnnotationsWithIssue(taskUid)
        .map { annotations -> annotations.map { it.uid } }
        .toObservable()

    /**
     * Every observer of the state shares one stream, distinct and cached on `uiScheduler`.
     */
    override fun transformState(state: Observable<State>): Observable<out State> {
        return state.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Chooses the work by the current state, not only by the action. A wrong pairing returns an
     * error Observable instead of throwing. Handlers return Completables, so `toObservable()`
     * emits no mutation. After loading, state changes come only from the load streams; edits show
     * up through `events` and database notifications.
     */
    override fun mutate(action: Action): Observable<out Mutation> {
        return when (val state = currentState) {
            State.Uninitialized -> when (action) {
                Action.LoadTasks -> {
                    // Seven independent streams are merged. `Tasks` turns the state into `Data`,
                    // and the six permission flags fill it in as each resolves.
                    Observable.merge(
                        listOf(
                            tasks.map { Mutation.Tasks(it) },
                            permissionViewModels.compose(canCloseAllTasks).map { Mutation.CanCloseAllTasks(it) },
                            permissionViewModels.compose(canChangeAllStatuses).map { Mutation.CanChangeAllStatuses(it) },
                            permissionViewModels.compose(canChangeAssignees).map { Mutation.CanChangeAssignees(it) },
                            permissionViewModels.compose(canEditAllTasks).map { Mutation.CanEditAllTasks(it) },
                            permissionViewModels.compose(canChangeAllAcronyms).map { Mutation.CanChangeAllAcronyms(it) },
                            permissionViewModels.compose(canSheetAssociateAllTasks).map { Mutation.CanSheetAssociateAllTasks(it) }
                        )
                    )
                }

                else -> Observable.error(IllegalStateException("Tasks must first be loaded from the db"))
            }

            is State.Data -> when (action) {
                // Guards against a second load, which would merge another set of the same seven
                // streams.
                Action.LoadTasks -> Observable.error(IllegalStateException("${Action.LoadTasks::class.simpleName} should only be called once when state is Uninitialized"))

                is Action.SetAssignees -> onSetAssigneesAction(action).toObservable()

                is Action.SetFollowers -> onSetFollowersAction(action).toObservable()

                is Action.AssigneesSelected -> onAssigneesSelectedAction(state, action).toObservable()

                is Action.FollowersSelected -> onFollowersSelectedAction(state, action).toObservable()

                is Action.SetStatus -> onStatusAction(state, action).toObservable()

                is Action.SetList -> onSetListAction(state, action).toObservable()

                is Action.SetAcronym -> onSetAcronymAction(state, action).toObservable()

                is Action.SetStartDate -> onSetStartDateAction(state, action).toObservable()

                is Action.SetDueDate -> onSetDueDateAction(state, action).toObservable()

                is Action.SetLocation -> onSetLocationAction(state, action).toObservable()

                is Action.SetType -> onSetTypeAction(state, action).toObservable()

                is Action.SetTitle -> onSetTitleAction(state, action).toObservable()

                is Action.SetDescription -> onSetDescriptionAction(state, action).toObservable()

                is Action.SetScheduleImpact -> onSetScheduleImpactAction(state, action).toObservable()

                is Action.SetCostImpact -> onSetCostImpactAction(state, action).toObservable()

                Action.DisassociateFromSheets -> onDisassociateFromSheetsAction(state).toObservable()

                is Action.SetRootCause -> onSetRootCauseAction(state, action).toObservable()
            }
        }
    }

    private fun onSetCostImpactAction(state: State.Data, action: Action.SetCostImpact) = forEachTask(state) { setCostImpact(action, it) }

    private fun onSetScheduleImpactAction(state: State.Data, action: Action.SetScheduleImpact) = forEachTask(state) { setScheduleImpact(action, it) }

    /**
     * Runs `action` for every task in the current state through `flatMapCompletable`. It completes
     * only after every per-task Completable completes, and the first error fails the whole batch.
     * With an empty task list it completes at once and still emits `ChangesApplied`.
     */
    private fun forEachTask(stateData: State.Data, action: (Issue) -> Completable): Completable {
        return Observable
            .fromIterable(stateData.tasks)
            .flatMapCompletable(action)
            .compose(notifyChangesApplied)
            .subscribeOn(dbScheduler)
    }

    private fun onSetTitleAction(state: State.Data, action: Action.SetTitle) = forEachTask(state) { setTitle(action, it) }

    private fun onSetDescriptionAction(state: State.Data, action: Action.SetDescription) = forEachTask(state) { setDescription(action, it) }

    private fun onSetTypeAction(state: State.Data, action: Action.SetType) = forEachTask(state) { setType(action, it) }

    private fun onSetLocationAction(state: State.Data, action: Action.SetLocation) = forEachTask(state) { setLocation(action, it) }

    /**
     * `task.title` passed to `saveTaskUpdate` is the task's current title; the new title travels
     * only in the two value sets. The same pattern holds for every field setter below.
     */
    private fun setTitle(action: Action.SetTitle, task: Issue): Completable {
        val title = action.title
        return saveTaskUpdate(task.uid, task.title, TaskContentValues().setTitle(title), TaskPushValues().setTitle(title))
    }

    private fun setDescription(action: Action.SetDescription, task: Issue): Completable {
        val description = action.description
        return saveTaskUpdate(task.uid, task.title, TaskContentValues().setDescription(description), TaskPushValues().setDescription(description))
    }

    private fun setLocation(action: Action.SetLocation, task: Issue): Completable {
        val location = action.location
        return saveTaskUpdate(task.uid, task.title, TaskContentValues().setLocation(location), TaskPushValues().setLocation(location))
    }

    /**
     * The type entity's raw `value` is stored and pushed, not the entity.
     */
    private fun setType(action: Action.SetType, task: Issue): Completable {
        val rawValue = action.type.value
        return saveTaskUpdate(task.uid, task.title, TaskContentValues().setType(rawValue), TaskPushValues().setType(rawValue))
    }

    /**
     * The flag and the amount are written together in one save, so unchecking with a null amount
     * sets both fields in the same update.
     */
    private fun setCostImpact(action: Action.SetCostImpact, task: Issue): Completable {
        val isChecked = action.isChecked
        val impact = action.impact
        val contentValues = TaskContentValues().setHasCostImpact(isChecked).setCostImpactAmount(impact)
        val pushValues = TaskPushValues().setHasCostImpact(isChecked).setCostImpactAmount(impact)
        return saveTaskUpdate(task.uid, task.title, contentValues, pushValues)
    }

    private fun setScheduleImpact(action: Action.SetScheduleImpact, task: Issue): Completable {
        val isChecked = action.isChecked
        val impact = action.impact
        val contentValues = TaskContentValues().setHasTimeImpact(isChecked).setTimeImpactAmount(impact)
        val pushValues = TaskPushValues().setHasTimeImpact(isChecked).setTimeImpactAmount(impact)
        return saveTaskUpdate(task.uid, task.title, contentValues, pushValues)
    }

    /**
     * Writes the local values and the push values for one task in a single repository call, on
     * `dbScheduler`.
     */
    private fun saveTaskUpdate(taskUid: String, taskTitle: String, contentValues: TaskContentValues, pushValues: TaskPushValues): Completable {
        return taskRepository.save(app, projectUid, taskUid, taskTitle, contentValues, pushValues, dbScheduler)
    }

    private fun onSetDueDateAction(state: State.Data, action: Action.SetDueDate) = forEachTask(state) { setDueDate(action, it) }

    private fun onSetStartDateAction(state: State.Data, action: Action.SetStartDate) = forEachTask(state) { setStartDate(action, it) }

    private fun onSetRootCauseAction(state: State.Data, action: Action.SetRootCause) = forEachTask(state) { setRootCause(action, it) }

    /**
     * Only stamp-based tasks are touched. With five tasks of which two are stamp-based,
     * `removeSheetAssociation` runs twice and analytics reports a count of 2. The repository call
     * runs inside `fromCallable`, so whatever it returns is ignored.
     */
    private fun onDisassociateFromSheetsAction(state: State.Data): Completable {
        return Observable.fromIterable(state.tasks)
            .filter { it.isStampBased }
            .flatMapCompletable { task ->
                Completable.fromCallable { taskRepository.removeSheetAssociation(app, projectUid, task.uid, task.title) }
            }
            .doOnComplete {
                // Recounts from the same state snapshot that was filtered above, so the count
                // matches the number of removal calls made.
                val count = state.tasks.count { it.isStampBased }
                taskAnalytics.batchSheetDisassociated(projectUid, taskAnalyticsContext, count)

                // Both content URIs are notified, so observers of the issue log view and of issues
                // can reload after the removals.
                app.contentResolver.notifyChange(IssueLogView.CONTENT_URI, null)
                app.contentResolver.notifyChange(Issue.CONTENT_URI, null)
            }
            .compose(notifyChangesApplied)
            .subscribeOn(dbScheduler)
    }

    private fun onSetAcronymAction(state: State.Data, action: Action.SetAcronym) = forEachTask(state) { setAcronym(action, it) }

    private fun onSetListAction(state: State.Data, action: Action.SetList) = forEachTask(state) { setList(action, it) }

    private fun onStatusAction(state: State.Data, action: Action.SetStatus) = forEachTask(state) { setStatus(action, it) }

    /**
     * Asks every task's permission view model to save the chosen assignees and waits for one save
     * event from each. If any event says its task will no longer be visible, nothing is written
     * here and the choice is handed back through an event. Otherwise the assignees are applied to
     * every task in the state.
     */
    private fun onAssigneesSelectedAction(
        state: State.Data,
        action: Action.AssigneesSelected
    ): Completable {
        return onSaveAssigneesEvents(action.assignees).flatMapCompletable { savedEvents ->
            if (savedEvents.any { !it.willBeVisible }) {
                // The event carries every task that answered and, separately, those that would
                // disappear. `Action.SetAssignees` has matching fields to carry both back.
                eventsRelay.accept(
                    Event.SomeTasksDisappearWithAssignees(
                        action.assignees,
                        savedEvents.map { it.issue },
                        savedEvents.filter { !it.willBeVisible }.map { it.issue }
                    )
                )
                // Completes without emitting `ChangesApplied`, because nothing was written on this
                // path.
                Completable.complete()
            } else {
                // Built with the default empty `tasksThatWillDisappear`, so no task is removed
                // locally before the assignees are written.
                onSetAssigneesAction(
                    Action.SetAssignees(
                        action.assignees,
                        state.tasks
                    )
                )
            }
        }
    }

    // Requests a save on every permission view model and collects the first save event of each
    private fun <T> onSaveProjectUsersOrGroupsEvents(onSaveEvents: (IssuePermissionsViewModel) -> Observable<T>,
                                                     onRequestSave: (IssuePermissionsViewModel) -> Unit): Single<List<T>> {
       // Only the first list of view models is used, so a later rebuild of the list does not
       // trigger a second save. Each save request is made from `doOnSubscribe`, when that view
       // model's event stream is subscribed. Results are collected in the order the events arrive,
       // which may differ from task order.
       return permissionViewModels.firstOrError()
           .flatMap { viewModels ->
               Observable.fromIterable(viewModels)
                   .flatMapSingle { viewModel ->
                       onSaveEvents(viewModel)
                           .firstOrError()
                           .doOnSubscribe { onRequestSave(viewModel) }
                   }
                   .toList()
           }
    }

    /**
     * Binds the shared helper to the assignee save event stream and to the assignee save request.
     */
    private fun onSaveAssigneesEvents(assignees: List<ProjectUserOrGroup>): Single<List<IssuePermissionsViewModel.OnSaveAssigneesEvent>> =
        onSaveProjectUsersOrGroupsEvents({ it.onSaveAssigneesEvents.toObservable() }, { it.onRequestSaveAssignees(assignees) })
    /**
     * The follower counterpart of `onSaveAssigneesEvents`.
     */
    private fun onSaveFollowersEvents(followers: List<ProjectUserOrGroup>): Single<List<IssuePermissionsViewModel.OnSaveFollowersEvent>> =
        onSaveProjectUsersOrGroupsEvents({ it.onSaveFollowersEvents.toObservable() }, { it.onRequestSaveFollowers(followers) })

    /**
     * Works the same way as `onAssigneesSelectedAction`, but for followers. When any task would
     * disappear it emits `SomeTasksDisappearWithFollowers` and writes nothing.
     */
    private fun onFollowersSelectedAction(
        state: State.Data,
        action: Action.FollowersSelected
    ): Completable {
        return onSaveFollowersEvents(action.followers).flatMapCompletable { savedEvents ->
            if (savedEvents.any { !it.willBeVisible }) {
                eventsRelay.accept(
                    Event.SomeTasksDisappearWithFollowers(
                        action.followers,
                        savedEvents.map { it.issue },
                        savedEvents.filter { !it.willBeVisible }.map { it.issue }
                    )
                )
                Completable.complete()
            } else {
                onSetFollowersAction(
                    Action.SetFollowers(
                        action.followers,
                        state.tasks
                    )
                )
            }
        }
    }

    private fun onSetFollowersAction(action: Action.SetFollowers): Completable {
        // Tasks that will disappear are removed locally before the followers are written, and only
        // if every removal completes. This path notifies IssueLogView and composes
        // notifyChangesApplied.
        return removeTasksWithStampsLocally(action.tasksThatWillDisappear)
            .andThen(setTasksFollowers(action.tasks, action.followers))
            .doOnComplete {
                app.contentResolver.notifyChange(IssueLogView.CONTENT_URI, null)
            }
            .compose(notifyChangesApplied)
            .subscribeOn(dbScheduler)
    }

    /**
     * Each listed task and its stamps are removed only locally. An empty list completes at once,
     * so `andThen` goes straight on to the writes.
     */
    private fun removeTasksWithStampsLocally(
        tasks: List<Issue>
    ): Completable {
        return Observable.fromIterable(tasks)
            .flatMapCompletable {
                removeIssueAndStampsWithoutPush(it.uid)
            }
    }

    private fun removeIssueAndStampsWithoutPush(taskUid: String): Completable {
        return Completable.fromCallable {
            taskRepository.removeIssueAndPunchesWithoutPush(
                app,
                taskUid
            )
        }
    }

    /**
     * Sets the same followers list on every task in `tasks`, one repository call per task.
     */
    private fun setTasksFollowers(tasks: List<Issue>, followers: List<ProjectUserOrGroup>)
            : Completable {
        return Observable.fromIterable(tasks)
            .flatMapCompletable {
                setFollowers(
                    followers,
                    it
                )
            }
    }

    /**
     * The task's current followers are read first, taking only the first emission, and passed with
     * the new assignees. The repository call therefore receives both lists together for each task.
     */
    private fun setTasksAssignees(tasks: List<Issue>, assignees: List<ProjectUserOrGroup>)
            : Completable {
        return Observable.fromIterable(tasks)
            .flatMapCompletable { task ->
                projectUserOrGroupDao.fetchByWatchingIssue(task.uid)
                    .firstOrError()
                    .flatMapCompletable { followers -> setAssignees(assignees, task, followers) }
            }
    }

    /**
     * Mirrors `onSetFollowersAction`. Local removal of the disappearing tasks must complete before
     * any assignee is written, and an error in any step cancels `ChangesApplied`.
     */
    private fun onSetAssigneesAction(action: Action.SetAssignees): Completable {
        return removeTasksWithStampsLocally(action.tasksThatWillDisappear)
            .andThen(setTasksAssignees(action.tasks, action.assignees))
            .doOnComplete {
                app.contentResolver
                    .notifyChange(
                        IssueLogView.CONTENT_URI, null
                    )
            }
            .compose(notifyChangesApplied)
            .subscribeOn(dbScheduler)
    }

    /**
     * The repository result is ignored by `fromCallable`, and an exception it throws becomes the
     * Completable's error.
     */
    private fun setFollowers(
        followers: List<ProjectUserOrGroup>,
        task: Issue
    ): Completable {
        return Completable.fromCallable {
            taskRepository.setFollowers(
                app,
                projectUid,
                task.uid,
                task.title,
                followers
            )
        }
    }

    /**
     * A null date is passed through as is, so the same call can set or clear the due date.
     */
    private fun setDueDate(
        action: Action.SetDueDate,
        task: Issue
    ): Completable {
        val dueDate = action.date
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            TaskContentValues().setDueDate(dueDate),
            TaskPushValues().setDueDate(dueDate),
            dbScheduler
        )
    }

    /**
     * Same shape as `setDueDate`; a null date likewise passes through to the start date fields.
     */
    private fun setStartDate(
        action: Action.SetStartDate,
        task: Issue
    ): Completable {
        val startDate = action.date
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            TaskContentValues().setStartDate(startDate),
            TaskPushValues().setStartDate(startDate),
            dbScheduler
        )
    }

    /**
     * A null `rootCauseUid` is written and pushed unchanged, the same as a chosen uid.
     */
    private fun setRootCause(action: Action.SetRootCause, task: Issue): Completable {
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            TaskContentValues().setRootCauseUid(action.rootCauseUid),
            TaskPushValues().setRootCauseUid(action.rootCauseUid),
            dbScheduler
        )
    }

    private fun setAcronym(
        action: Action.SetAcronym,
        task: Issue
    ): Completable {
        val acronym = action.acronym
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            TaskContentValues().setAcronym(acronym),
            TaskPushValues().setAcronym(acronym),
            dbScheduler
        )
    }

    /**
     * Choosing no list gives a null uid, which is saved and pushed as the task's list.
     */
    private fun setList(action: Action.SetList, task: Issue): Completable {
        val listUid = action.list?.uid
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            TaskContentValues().setListUid(listUid),
            TaskPushValues().setListUid(listUid),
            dbScheduler
        )
    }

    /**
     * Only the local values carry `closedAt`. The push values carry the status alone.
     */
    private fun setStatus(action: Action.SetStatus, task: Issue): Completable {
        val status = action.status
        val contentValues = TaskContentValues().setStatus(status)
        // Only the exact string "closed" stamps the current time. Any other status, for example
        // "open", writes a null `closedAt`, so reopening clears the close time.
        if ("closed" == status) {
            contentValues.setClosedAt(Instant.now())
        } else {
            contentValues.setClosedAt(null)
        }

        val pushValues = TaskPushValues().setStatus(status)
        return taskRepository.save(
            app,
            projectUid,
            task.uid,
            task.title,
            contentValues,
            pushValues,
            dbScheduler
        )
    }

    /**
     * Called by `setTasksAssignees` with the followers it has just read for `task`.
     */
    internal fun setAssignees(
        assignees: List<ProjectUserOrGroup>, task: Issue, followers: List<ProjectUserOrGroup>
    ): Completable {
        return Completable.fromCallable {
            taskRepository
                .setAssignees(app, projectUid, task.uid, task.title, assignees, followers)
        }
    }

    /**
     * In `Uninitialized`, only `Mutation.Tasks` moves the state to `Data` with every flag false.
     * Any other mutation that arrives first is dropped. Once in `Data`, each mutation replaces one
     * field through `copy`.
     */
    override fun reduce(
        previousState: State,
        mutation: Mutation
    ): State {
        return when (val state = previousState) {
            State.Uninitialized -> if (mutation is Mutation.Tasks) {
                State.Data(mutation.tasks)
            } else {
                previousState
            }

            is State.Data -> when (mutation) {
                is Mutation.Tasks -> state.copy(tasks = mutation.tasks)

                is Mutation.CanChangeAllStatuses -> state.copy(canChangeStatuses = mutation.can)

                is Mutation.CanCloseAllTasks -> state.copy(canCloseAllTasks = mutation.can)

                is Mutation.CanChangeAssignees -> state.copy(canChangeAssignees = mutation.can)

                is Mutation.CanEditAllTasks -> state.copy(canEditAllTasks = mutation.can)

                is Mutation.CanChangeAllAcronyms -> state.copy(canChangeAllAcronyms = mutation.can)

                is Mutation.CanSheetAssociateAllTasks -> state.copy(canSheetAssociateAllTasks = mutation.can)

                // Leaves the state unchanged.
                Mutation.Empty -> state
            }
        }
    }

    /**
     * Builds the reaktor from the app's DAOs, a new project repository and the project's issue
     * analytics. The defaults are kept for the analytics context and both schedulers.
     */
    class Factory constructor(private val app: IxleBexApp,
                              private val projectUid: String,
                              private val taskUids: List<String>) :
        ViewModelProvider.Factory {

        /**
         * The cast is unchecked. It succeeds only when `modelClass` is this reaktor's own class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TaskListBatchEditReaktor(
                app = app,
                projectUid = projectUid,
                projectUserOrGroupDao = app.daoFactory.projectUserOrGroupDao,
                projectRepository = PGProjectRepository(app),
                annotationDao = app.daoFactory.annotationDao,
                taskDao = app.daoFactory.issueDao,
                taskAnalytics = app.getProjectComponent(projectUid).analytics.issues,
                taskRepository = IssueRepository(),
                taskUids = taskUids
            ) as T
        }
    }

    /**
     * `Uninitialized` holds nothing. `Data` holds the loaded tasks and six all-tasks permission
     * flags that start false until their streams resolve.
     */
    sealed class State {
        object Uninitialized : State()

        data class Data(
            val tasks: List<Issue> = emptyList(),
            val canEditAllTasks: Boolean = false,
            val canCloseAllTasks: Boolean = false,
            val canChangeStatuses: Boolean = false,
            val canChangeAssignees: Boolean = false,
            val canChangeAllAcronyms: Boolean = false,
            val canSheetAssociateAllTasks: Boolean = false
        ) : State() {
            /**
             * Computed once per `Data` instance. Each `copy` in `reduce` makes a new instance,
             * which computes it again from its own tasks.
             */
            val containsSheetBasedTasks: Boolean by lazy { tasks.any { it.isStampBased } }
        }
    }

    /**
     * Every action except `LoadTasks` is valid only after the tasks have loaded. Field setters
     * take nullable values where the field can be cleared.
     */
    sealed class Action {
        object LoadTasks : Action()
        data class SetStatus(val status: String) : Action()
        data class SetList(val list: IssueList?) : Action()
        data class SetDueDate(val date: LocalDate?) : Action()
        data class SetStartDate(val date: LocalDate?) : Action()
        /**
         * `tasks` receive the followers, and `tasksThatWillDisappear` are first removed locally
         * without a push. The default empty list skips removal.
         */
        data class SetFollowers(val followers: List<ProjectUserOrGroup>, val tasks: List<Issue>, val tasksThatWillDisappear: List<Issue> = emptyList()) : Action()
        data class SetAssignees(val assignees: List<ProjectUserOrGroup>, val tasks: List<Issue>, val tasksThatWillDisappear: List<Issue> = emptyList()) : Action()
        data class SetRootCause(val rootCauseUid: String?) : Action()
        data class SetAcronym(val acronym: String?) : Action()
        data class SetType(val type: IssueTypeEntity) : Action()
        data class SetCostImpact(val isChecked: Boolean, val impact: Double?) : Action()
        /**
         * Cost impact carries a `Double` amount and schedule impact a `Long`. Each pairs its
         * amount with its checkbox state.
         */
        data class SetScheduleImpact(val isChecked: Boolean, val impact: Long?) : Action()
        data class SetTitle(val title: String?) : Action()
        data class SetDescription(val description: String?) : Action()
        data class SetLocation(val location: String?) : Action()
        data class AssigneesSelected(val assignees: List<ProjectUserOrGroup>) : Action()
        data class FollowersSelected(val followers: List<ProjectUserOrGroup>) : Action()
        object DisassociateFromSheets : Action()
    }

    /**
     * Six mutations set one permission flag each, and `Tasks` replaces the task list.
     */
    sealed class Mutation {
        data class CanCloseAllTasks(val can: Boolean) : Mutation()
        data class CanChangeAllStatuses(val can: Boolean) : Mutation()
        data class CanChangeAssignees(val can: Boolean) : Mutation()
        data class CanEditAllTasks(val can: Boolean) : Mutation()
        data class CanChangeAllAcronyms(val can: Boolean) : Mutation()
        data class CanSheetAssociateAllTasks(val can: Boolean) : Mutation()
        data class Tasks(val tasks: List<Issue>) : Mutation()
        object Empty : Mutation()
    }

    /**
     * One-off results sent on `events`. The two disappear events are emitted instead of writing;
     * `ChangesApplied` is emitted after a successful batch write.
     */
    sealed class Event {
        data class SomeTasksDisappearWithFollowers(val followers: List<ProjectUserOrGroup>, val tasks: List<Issue>, val tasksThatWillDisappear: List<Issue>) : Event()
        data class SomeTasksDisappearWithAssignees(val assignees: List<ProjectUserOrGroup>, val tasks: List<Issue>, val tasksThatWillDisappear: List<Issue>) : Event()
        object ChangesApplied : Event()
    }

    // Emits whether the given permission holds for every task's view model
    private fun Observable<List<IssuePermissionsViewModel>>.toPermissionStream(permissionStream: IssuePermissionsViewModel.() -> Observable<Boolean>): Observable<Boolean> {
        // Each view model's permission stream counts only through its first value. A stream that
        // completes without one counts as false through `first(false)`.
        return switchMapSingle { viewModels ->
            Observable.fromIterable(viewModels)
                .flatMapSingle { it.permissionStream().first(false) }
                .all { it }
        }
    }

    /**
     * Takes the first combined value of five per-task sources. Each source must emit before a
     * bundle is built, and an error in any source fails it.
     */
    private fun Issue.toPermissionBundle(): Single<TaskPermissionBundle> {
        val task = this
        // `zip` pairs emissions by position, so only the first emission of each source goes into
        // the bundle taken by `firstOrError`.
        return Observable.zip(project, assignees(task.uid), followers(task.uid), stamp(task.uid, task.isStampBased), publishedStampUids(task.uid),
            Function5 { project, assignees, followers, stamp, publishedStampUids ->
                TaskPermissionBundle(task, project, assignees, followers, stamp, publishedStampUids)
            }
        ).firstOrError()
    }

    /**
     * Each bundle is turned into a view model by `PermissionBundleToViewModel`, built with this
     * reaktor. Because of `flatMapSingle`, the list is ordered by completion, not by task order.
     */
    private fun List<Issue>.toIssuePermissionsViewModels(): Single<List<IssuePermissionsViewModel>> {
        return Observable.fromIterable(this).flatMapSingle { task ->
            task.toPermissionBundle().map { bundle ->
                PermissionBundleToViewModel(this@TaskListBatchEditReaktor)(bundle)
            }
        }.toList()
    }

    /**
     * Rebuilds the view models for each emitted task list and drops any build still running when a
     * newer list arrives.
     */
    private fun Observable<List<Issue>>.toIssuePermissionsViewModels(): Observable<List<IssuePermissionsViewModel>> {
        return switchMapSingle { it.toIssuePermissionsViewModels() }
    }

    /**
     * Everything read for one task to build its permission view model: the task, its project,
     * assignees, followers, optional latest stamp and published stamp uids.
     */
    internal data class TaskPermissionBundle(val task: Issue, val project: Project, val assignees: List<ProjectUserOrGroup>, val followers: List<ProjectUserOrGroup>, val stamp: Optional<Punch>, val publishedStampUids: List<String>)
}
