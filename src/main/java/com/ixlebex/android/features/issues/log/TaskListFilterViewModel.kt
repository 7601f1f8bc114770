/*
 * Keeps the filter and sort state for one project's task list by folding user intents into a
 * single state stream. Intents sent through onIntent are merged with an optional one-time intent
 * built from a stored filter sheet. A scan then copies the previous state for each intent,
 * starting from a state that carries the task uids to hide, and reports most changes to analytics.
 * The state stream and the project's task types are each cached, and their subscriptions go into
 * one CompositeDisposable that onCleared clears.
 */
package com.ixlebex.android.features.issues.log

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.analytics.TaskListFilterAnalytics
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TaskListFilterViewModel(
        application: IxleBexApp,
        private val projectUid: String,
        sheetUid: Optional<String>,
        taskUidsToHide: Set<String>,
        internal val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val analytics: TaskListFilterAnalytics =
                application.getProjectComponent(ProjectUid(projectUid)).analytics.taskListFilter,
        filterSheetViewDao: FilterSheetViewDao = application.appComponent.daoFactory.filterSheetViewDao
) : ViewModel() {

    /**
     * Seed value for the scan in state: a default TaskListFilterState with hiddenUids set to the
     * uids passed in, so every later state is copied from it.
     */
    private val INITIAL_STATE = TaskListFilterState().copy(hiddenUids = taskUidsToHide)
    /**
     * A PublishRelay keeps no past values, so an intent accepted while nothing is subscribed is
     * dropped; a relay also cannot be ended by onError or onComplete.
     */
    private val intentRelay = PublishRelay.create<TaskListFilterIntent>()
    /**
     * Holds the subscriptions made by the cached state and taskTypes streams, so onCleared can end
     * both at once.
     */
    private val disposables = CompositeDisposable()
    private val issueTypesDao = application.pgDatabase.issueTypeDao
    /**
     * When sheetUid is absent, filter drops the single value and this stream completes without
     * emitting, so state starts from INITIAL_STATE alone. When sheetUid is present, take(1) keeps
     * only the first DAO result, so later changes to the stored sheet do not replace the user's
     * choice. That result is turned into a SheetFilter intent and delivered on uiScheduler.
     */
    private val initialSheetIntent: Observable<TaskListFilterIntent> =
            Observable.just(sheetUid)
                    .filter { it.isPresent }
                    .map { it.get() }
                    .switchMap { sheetUid ->
                        filterSheetViewDao.fetchByUid(sheetUid)
                                .toObservable()
                                .take(1)
                                .observeOn(uiScheduler)
                                .map { TaskListFilterIntent.SheetFilter(it.toSheetListItem()) }
                    }

    /**
     * scan emits INITIAL_STATE first and then one new state per intent, each a copy of the
     * previous state with the intent's fields replaced. For example, from a state with status
     * unset, StatusFilter(x) gives a copy with status = x and calls analytics.status(x). A later
     * ClearFilters resets the fields through copyWithClearedFilters.
     */
    val state: Observable<TaskListFilterState> =
            Observable.merge(initialSheetIntent, intentRelay)
                    .scan(INITIAL_STATE) { currentState, intent ->
                        when (intent) {
                            is TaskListFilterIntent.StatusFilter -> {
                                // The analytics calls run inside the reducer, so each one fires at
                                // the moment its intent is folded into the state.
                                analytics.status(intent.status)
                                currentState.copy(status = intent.status)
                            }
                            is TaskListFilterIntent.ListFilter -> {
                                // A null taskList clears the list filter, and the analytics call
                                // then gets a null name.
                                analytics.list(intent.taskList?.name)
                                currentState.copy(issueList = intent.taskList)
                            }
                            is TaskListFilterIntent.TypeFilter -> {
                                analytics.type(intent.taskType?.value)
                                currentState.copy(taskType = intent.taskType)
                            }
                            is TaskListFilterIntent.AssignedToFilter -> {
                                // Only whether any assignee is selected is reported, not who is
                                // selected.
                                analytics.byAssignee(intent.assignedTo.isNotEmpty())
                                currentState.copy(assignedTo = intent.assignedTo)
                            }
                            is TaskListFilterIntent.FollowedByFilter -> {
                                analytics.byWatching(intent.followedBy.isNotEmpty())
                                currentState.copy(followedBy = intent.followedBy)
                            }
                            is TaskListFilterIntent.CreatedByFilter -> {
                                analytics.byWatching(intent.createdBy.isNotEmpty())
                                currentState.copy(createdBy = intent.createdBy)
                            }
                            is TaskListFilterIntent.SheetFilter -> {
                                analytics.sheet(intent.sheet?.title)
                                currentState.copy(sheet = intent.sheet)
                            }
                            is TaskListFilterIntent.LocationFilter -> {
                                analytics.room(intent.location)
                                currentState.copy(location = intent.location)
                            }
                            is TaskListFilterIntent.StartDateFilter -> {
                                analytics.startDate(intent.dateRange)
                                currentState.copy(startDateRange = intent.dateRange)
                            }
                            is TaskListFilterIntent.DueDateFilter -> {
                                analytics.dueDate(intent.dateRange)
                                currentState.copy(dueDateRange = intent.dateRange)
                            }
                            is TaskListFilterIntent.CreatedDateFilter -> {
                                analytics.createdDate(intent.dateRange)
                                currentState.copy(createdDateRange = intent.dateRange)
                            }
                            is TaskListFilterIntent.ClosedDateFilter -> {
                                analytics.closedDate(intent.dateRange)
                                currentState.copy(closedDateRange = intent.dateRange)
                            }
                            is TaskListFilterIntent.RootCauseFilter -> {
                                analytics.rootCause(intent.rootCause?.name)
                                currentState.copy(rootCause = intent.rootCause)
                            }
                            is TaskListFilterIntent.AcronymFilter -> {
                                analytics.acronym(intent.stampDefault?.acronym)
                                currentState.copy(stamp = intent.stampDefault)
                            }
                            is TaskListFilterIntent.ShowAllFilters ->
                                currentState.copy(showAllFilters = intent.showAll)
                            is TaskListFilterIntent.ShowAllSorts ->
                                currentState.copy(showAllSorts = intent.showAll)
                            is TaskListFilterIntent.SortType -> {
                                // Picking a sort type also resets the direction to that type's
                                // default order from getSortOrder(false), so the earlier
                                // isAscending does not carry over. For example, if the state is
                                // descending and the new type's default order is ascending, the
                                // new state is ascending.
                                val sortType = intent.sortType
                                val ascending = sortType.getSortOrder(false).isAscending
                                logSort(sortType, ascending)
                                currentState.copy(sortType = sortType, isAscending = ascending)
                            }
                            is TaskListFilterIntent.SortDirection -> {
                                // Changing direction keeps the current sort type and logs it
                                // together with the new direction.
                                logSort(currentState.sortType, intent.isAscending)
                                currentState.copy(isAscending = intent.isAscending)
                            }
                            is TaskListFilterIntent.ClearFilters ->
                                currentState.copyWithClearedFilters()
                        }
                    }
                    .toDistinctAndCached(disposables)

    /**
     * Because of lazy, the DAO query starts only when taskTypes is first read. A failure is logged
     * and replaced with an empty list, so subscribers see no types instead of an error. The result
     * is cached and delivered on uiScheduler.
     */
    val taskTypes: Flowable<List<IssueTypeEntity>> by lazy {
        issueTypesDao
                .fetchIssueTypes(projectUid)
                .onErrorReturn { throwable ->
                    Timber.e(throwable, "Failed to fetch task types from db")
                    emptyList()
                }
                .toDistinctAndCachedOnScheduler(scheduler = uiScheduler, disposables = disposables)
    }

    /**
     * Entry point for the UI. The intent goes into the relay, and the scan in state folds it into
     * the next emitted state.
     */
    fun onIntent(intent: TaskListFilterIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Maps a sort type to its analytics label and reports it with the direction. Most labels match
     * the type name, but LOCATION is reported as room. Any SortType not listed here falls into
     * else and is not reported.
     */
    private fun logSort(sortType: IssueListFilter.SortType, isAscending: Boolean) {
        when (sortType) {
            IssueListFilter.SortType.STATUS ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.status, isAscending)
            IssueListFilter.SortType.SHEET ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.sheet, isAscending)
            IssueListFilter.SortType.TITLE ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.title, isAscending)
            IssueListFilter.SortType.START_DATE ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.start_date, isAscending)
            IssueListFilter.SortType.DUE_DATE ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.due_date, isAscending)
            IssueListFilter.SortType.NUMBER ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.number, isAscending)
            IssueListFilter.SortType.LOCATION ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.room, isAscending)
            IssueListFilter.SortType.STAMP ->
                analytics.sort(TaskListFilterAnalytics.SortedBy.stamp, isAscending)
            else -> {
                // no-op
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes every subscription it holds, which ends the cached state
     * and taskTypes streams before the base ViewModel cleanup runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
