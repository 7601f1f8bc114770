/*
 * Holds the task log screen's state: it merges a fixed base filter, the search query and the
 * filter screen's state into one IssueListFilter, then queries issues and project assignee rows
 * for it and marks each row selected or not. User gestures enter as Action values on one relay,
 * which scan folds into a selection State. The same relay drives onTaskSelected, which opens a
 * single task. Shared streams are replayed or auto-connected, and their connections are added to
 * disposableBag, which onCleared empties.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import androidx.lifecycle.AndroidViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.extensions.ofType
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.dmodel.IssueLogView
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

class TaskLogViewModel(
        application: IxleBexApp,
        private val searchViewModel: SearchViewModel,
        private val filterViewModel: TaskListFilterViewModel,
        private val issuePermissionsViewModel: IssuePermissionsViewModel,
        val projectUid: String,
        private val currentUserId: String,
        sheetUid: String?,
        val daoFactory: DaoFactory,
        projectRepository: ProjectRepository,
        private val creationSource: IssueAnalytics.CreationSource
) : AndroidViewModel(application) {

    /**
     * Analytics for the project, used by onExportFilteredClicked and createTask.
     */
    private val issueAnalytics = application.getProjectComponent(projectUid).analytics.issues
    private val issueRepository = IssueRepository()

    /**
     * Nothing in this class pushes a new value here, so every issueListFilter emission is this one
     * instance, mutated in place.
     */
    private val taskListFilterRelay = BehaviorRelay.createDefault(IssueListFilter(projectUid, sheetUid))
    /**
     * Feeds both the selection fold and onTaskSelected, so every gesture reaches both.
     */
    private val actions = PublishRelay.create<Action>()
    private val onFilterClickedRelay = PublishRelay.create<Unit>()
    val disposableBag = CompositeDisposable()

    init {
        // Kept in disposableBag so the subscription ends in onCleared; each emitted project
        // replaces the permissions view model's project.
        val disposable = projectRepository.observeProjectWithUid(projectUid).subscribe {
            issuePermissionsViewModel.project = it.toApp()
        }
        disposableBag.add(disposable)
    }

    val onFilterClicked: Observable<Unit> = onFilterClickedRelay

    private val clearDetailRelay = PublishRelay.create<Unit>()
    val onClearDetail: Observable<Unit> = clearDetailRelay

    val taskSelectionState: Observable<State> by lazy {
        // Folds actions from an empty State. Example: StartMultiSelection, SelectTask(a),
        // SelectTask(b) gives {a, b}, while SelectTask(b) outside multi-selection replaces the set
        // with {b}.
        actions.scan(State()) { previousState, taskSelectionAction: Action ->
            when (taskSelectionAction) {
                is Action.StartMultiSelection -> previousState.copy(isMultiSelecting = true)
                is Action.StartMultiSelectionWithTask -> previousState.copy(isMultiSelecting = true, selectedUids = setOf(taskSelectionAction.uid))
                is Action.SelectTask -> previousState.copy(
                        selectedUids = if (previousState.isMultiSelecting) {
                            previousState.selectedUids + taskSelectionAction.uid
                        } else {
                            setOf(taskSelectionAction.uid)
                        }
                )
                is Action.DeselectTask -> previousState.copy(
                        selectedUids = if (previousState.isMultiSelecting) {
                            // In multi-selection only this uid is removed; otherwise the whole
                            // selection is cleared, because single mode holds at most one uid.
                            previousState.selectedUids.minus(taskSelectionAction.uid)
                        } else {
                            emptySet()
                        }
                )
                is Action.StopMultiSelection -> previousState.copy(
                        isMultiSelecting = false,
                        selectedUids = emptySet()
                )
                is Action.DeselectAll -> previousState.copy(
                        selectedUids = emptySet()
                )
            }
        }.toDistinctAndCached(disposableBag)
    }

    /**
     * Reading the lazy taskSelectionState here builds it during construction, which works only
     * because actions and disposableBag are declared above.
     */
    private val isMultiSelecting: Observable<Boolean> = taskSelectionState.map { it.isMultiSelecting }

    /**
     * A selection opens a task only outside multi-selection, or when it is a newly created task.
     * withLatestFrom drops any SelectTask that arrives before isMultiSelecting has emitted.
     */
    val onTaskSelected: Observable<Action.SelectTask> by lazy {
        actions
                .ofType(Action.SelectTask::class.java)
                .withLatestFrom(isMultiSelecting)
                .filter { (action, isMultiSelecting) ->
                    !isMultiSelecting || action.isNewlyCreated
                }
                .map { it.first }
                .publish()
                .autoConnect(1) { disposableBag.add(it) }
    }

    val issueListFilter: Observable<IssueListFilter> by lazy {
        // Emits only after all three sources have produced a value, then again on each change of
        // any of them.
        Observable.combineLatest(
                taskListFilterRelay,
                searchViewModel.searchQuery,
                filterViewModel.state
        ) { taskListFilter, searchQueryString, state ->
            taskListFilter.also {
                it.sortType = state.sortType
                it.setSortReversed(state.isReverseSort())
                it.searchQuery = searchQueryString.toString()
                it.assignedToFilters = state.assignedTo.map { it.uid }.toSet()
                it.followedByFilters = state.followedBy.map { it.uid }.toSet()
                it.specificUidsToHide = state.hiddenUids
                // Only User entries carry an email, so groups in createdBy never restrict the
                // filter.
                it.createdByEmails = state.createdBy.ofType<ProjectUserOrGroup, ProjectUserOrGroup.User>(ProjectUserOrGroup.User::class).map { it.email }.toSet()
                it.issueListName = state.issueList?.name
                it.issueListUid = state.issueList?.uid
                it.issueType = state.taskType?.value
                it.issueStatus = state.status
                it.issueLocation = state.location
                it.stamp = state.stamp
                it.setStartDateRange(state.startDateRange?.dateRange)
                it.setDueDateRange(state.dueDateRange?.dateRange)
                it.setCreatedDateRange(state.createdDateRange?.dateRange)
                it.closedDateRange = state.closedDateRange?.dateRange
                it.rootCause = state.rootCause
                it.sheetUid = state.sheet?.uid
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .replay(1)
                .autoConnect(1) { disposableBag.add(it) }
    }

    val issues: Flowable<List<TaskLogItem.IssueLog>> by lazy {
        // LATEST keeps only the newest filter under backpressure, and switchMap drops the previous
        // filter's queries when a new filter arrives.
        issueListFilter.toFlowable(BackpressureStrategy.LATEST)
                .switchMap { filter ->
                    val issues = daoFactory.issueLogDao.fetchIssues(filter, getApplication())
                    // Every issue assignee row of the project (BaseDao's public selection query;
                    // the DAO has no dedicated method for it), grouped below by issue uid.
                    val usersMapByIssueUid = daoFactory.projectUserOrGroupDao.fetchListOnSelection(
                            BasicConjunction.and(
                                    BasicSelection.`is`("project_uid", projectUid),
                                    BasicSelection.`is`("reference_type", "ISSUE"),
                                    BasicSelection.`is`("association_type", "ASSIGNEE")
                            ),
                            UserOrGroupAssociation.CONTENT_URI
                    ).map { usersAssociations ->
                        usersAssociations.groupBy { association -> association.referenceUid!! }
                    }

                    // Re-emits when issues, assignees or selection change, so toggling a selection
                    // rebuilds rows without starting new queries.
                    return@switchMap Flowables.combineLatest(
                            issues,
                            usersMapByIssueUid,
                            taskSelectionState.toFlowable(BackpressureStrategy.LATEST)
                    ) { issuesViews: List<IssueLogView>, assigneesMap: Map<String, List<ProjectUserOrGroup>>, issueSelectionState: State ->
                        issuesViews.map { issueView ->
                            TaskLogItem.IssueLog(
                                    projectUid = issueView.projectUid,
                                    annotationUid = issueView.punchAnnotationUid,
                                    title = issueView.title,
                                    color = issueView.color,
                                    string = issueView.categoryAcronym,
                                    status = issueView.status,
                                    num = issueView.num,
                                    visibility = issueView.visibility,
                                    issueUid = issueView.issueUid,
                                    isStampBased = issueView.isStampBased,
                                    assignees = assigneesMap[issueView.issueUid] ?: emptyList(),
                                    isArchived = issueView.isArchived,
                                    isSelected = issueSelectionState.selectedUids.contains(issueView.issueUid)
                            )
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .replay(1)
                .autoConnect(1) { disposableBag.add(it) }
    }

    val canWeCreateSheetlessIssues: Flowable<Boolean> by lazy {
        issuePermissionsViewModel.canWeCreateSheetlessIssue
    }

    fun showFilter() {
        onFilterClickedRelay.accept(Unit)
    }

    fun startMultiSelection() {
        actions.accept(Action.StartMultiSelection)
    }

    /**
     * The detail pane is cleared before the long-press task becomes the only selected uid in
     * multi-selection.
     */
    fun startMultiSelectionWithTask(taskUid: String) {
        clearDetailRelay.accept(Unit)
        actions.accept(Action.StartMultiSelectionWithTask(taskUid))
    }

    fun stopMultiSelection() {
        actions.accept(Action.StopMultiSelection)
    }

    /**
     * isNewlyCreated lets the task open through onTaskSelected even during multi-selection; isCopy
     * is only carried on the action.
     */
    fun selectTask(taskUid: String, isCopy: Boolean = false, isNewlyCreated: Boolean = false) {
        actions.accept(Action.SelectTask(taskUid, isCopy, isNewlyCreated))
    }

    fun deselectTask(taskUid: String) {
        actions.accept(Action.DeselectTask(taskUid))
    }

    fun clearSelectedIssue() {
        actions.accept(Action.DeselectAll)
    }

    fun onExportFilteredClicked(taskUids: List<String>): Single<IssueLogExportResult> =
            Single.fromCallable {
                // Runs on the io scheduler and blocks on the replayed filter; it waits only if no
                // filter has been emitted yet.
                IssueLogExportResult(taskUids, issueListFilter.take(1).blockingFirst())
            }
                    .doOnSuccess { result ->
                        issueAnalytics.newReport(projectUid, result.stampUids.size, IssueAnalytics.ReportType.search_results)
                    }
                    .subscribeOn(Schedulers.io())

    fun createTask() {
        // Logs a creation without sheet details, then creates the issue synchronously on the
        // calling thread.
        issueAnalytics.create(projectUid, null, null, creationSource)
        val issue = issueRepository.createSheetlessIssue(getApplication(), projectUid)
        // Marking the task as newly created opens it, and in multi-selection also adds it to the
        // set.
        selectTask(issue.uid, isNewlyCreated = true)
    }

    override fun onCleared() {
        // Disposes the project subscription and every auto-connected stream connection.
        disposableBag.clear()
        super.onCleared()
    }

}
