/*
 * Hosts a task list in a dialog so the user can search, filter and multi-select tasks, then hands
 * the chosen selection to the caller when the add-tasks menu item is tapped. The search, filter,
 * permission, task-log and task-detail view models are scoped to this fragment. Lifecycle
 * callbacks registered in onAttach pass them to each child fragment, so every child works on the
 * same search, filter and selection state. Subscriptions made in onStart go into one
 * CompositeDisposable that is cleared in onStop. Callers read the result through
 * getAddTasksClickedObservable.
 */
package com.ixlebex.android.fieldreports.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FilterDrawerBinding
import com.ixlebex.android.databinding.FragmentDialogTaskListBinding
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.CreationSource
import com.ixlebex.android.features.issues.detail.TaskDetailDialogFragment
import com.ixlebex.android.features.issues.detail.TaskDetailEvent
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.log.MultiSelectionMode
import com.ixlebex.android.features.issues.log.State
import com.ixlebex.android.features.issues.log.TaskListFilterFragment
import com.ixlebex.android.features.issues.log.TaskListFilterIntent
import com.ixlebex.android.features.issues.log.TaskListFilterViewModel
import com.ixlebex.android.features.issues.log.TaskListFilterViewModelFactory
import com.ixlebex.android.features.issues.log.TaskListFragment
import com.ixlebex.android.features.issues.log.TaskLogViewModel
import com.ixlebex.android.features.issues.log.TaskLogViewModelFactory
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.io.preferences.Preferences
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

class FieldReportsTaskListDialogFragment : AppCompatDialogFragment(), SearchViewController.SearchViewContainer{

    private var _fieldReportsTaskListDialogBinding : FragmentDialogTaskListBinding? = null
    /**
     * Non-null view of the binding; throws if read before onCreateView or after onDestroyView.
     */
    private val fieldReportsTaskListDialogBinding get()  = _fieldReportsTaskListDialogBinding!!

    /**
     * Read from arguments under "project_uid", the same literal key newInstance writes, so the two
     * must stay in step.
     */
    private val projectUid: String by FragmentStringArgument("project_uid")

    /**
     * Filled in onCreate from arguments and passed as this same set into the filter view model
     * factory.
     */
    private val previouslySelectedUids : HashSet<String> = HashSet()

    private val selectionMode = MultiSelectionMode.PERMANENT

    /**
     * Created in onViewCreated; the child callbacks call start and stop on it, which relies on the
     * task list starting only after this fragment's view exists.
     */
    private lateinit var searchViewController: SearchViewController

    /**
     * Assigned in setupToolbar from the menu's action view and exposed to SearchViewController
     * through SearchViewContainer.
     */
    override lateinit var searchView: SearchView

    // Looked up from the fragment view on every access
    private val toolbar: AlloyToolbar
        get() = view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!

    private val creationSource by lazy {
        // A missing argument makes the cast to String throw, so instances should come from
        // newInstance.
        CreationSource.convert(requireArguments().get(ANALYTICS_SOURCE) as String)
    }

    private val taskListFragment by lazy {
        // Lazy, so onCreateView and the child callbacks see one instance; it is only added to the
        // container on a fresh creation.
        TaskListFragment.newInstance(projectUid, createOptionsMenu = false, multiSelectionMode = selectionMode)
    }

    private val searchViewModel: SearchViewModel by lazy {
        // Scoped to this fragment, so the task list child receives this same instance through the
        // lifecycle callbacks.
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    private val filterViewModel: TaskListFilterViewModel by lazy {
        val ixleBexApp = IxleBexApp.getApp(requireContext())
        ViewModelProviders.of(this, TaskListFilterViewModelFactory(
            ixleBexApp,
            projectUid,
            null,
            previouslySelectedUids
        ))[TaskListFilterViewModel::class.java]
    }

    private val issuePermissionsViewModel: IssuePermissionsViewModel by lazy {
        ViewModelProviders.of(this).get(IssuePermissionsViewModel::class.java)
    }

    /**
     * The factory wires the search, filter and permission view models together; currentUserId!!
     * throws when no user id is stored.
     */
    internal val taskLogViewModel: TaskLogViewModel by lazy {
        val ixleBexApp = IxleBexApp.getApp(requireContext())
        val preferences = Preferences.getInstance(requireContext())
        ViewModelProviders.of(
            this,
            TaskLogViewModelFactory(
                ixleBexApp,
                searchViewModel,
                filterViewModel,
                issuePermissionsViewModel,
                projectUid,
                preferences.currentUserId!!,
                null,
                creationSource
            )
        )[TaskLogViewModel::class.java]
    }

    /**
     * Channel shared with the task detail dialog, which gets this instance when it attaches.
     */
    private val taskDetailEvents: TaskDetailEvents by lazy {
        ViewModelProviders.of(this).get(TaskDetailEvents::class.java)
    }

    companion object {
        private const val ISSUE_DETAIL_DIALOG_TAG = "IssueDetailDialog"
        private const val TASK_LIST_FRAGMENT_TAG = "TaskListFragment"
        /**
         * Bundle key for the selection saved in onSaveInstanceState and restored in onCreate.
         */
        private const val CURRENTLY_SELECTED_UIDS = "currently_selected_uids"
        private const val PREVIOUSLY_SELECTED_UIDS = "previously_selected_uids"
        private const val ANALYTICS_SOURCE = "analytics_source"

        @JvmStatic
        fun newInstance(projectUid : String, previouslySelectedUids: HashSet<String>, source: CreationSource) =
            FieldReportsTaskListDialogFragment().apply {
                arguments = Bundle().apply {
                    this.putString("project_uid", projectUid)
                    this.putSerializable(PREVIOUSLY_SELECTED_UIDS, previouslySelectedUids)
                    putString(ANALYTICS_SOURCE, source.analyticsName)
                }
            }
    }

    private val disposables = CompositeDisposable()

    /**
     * Registered recursively in onAttach, so fragments nested inside children also pass through
     * these callbacks.
     */
    private val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Holds at most one subscription to detail events; it is replaced when a detail dialog
        // attaches and dropped when one detaches.
        private var taskDetailDisposable: Disposable? = null

        override fun onFragmentDetached(fragmentManager: FragmentManager, childFragment: Fragment) {
            super.onFragmentDetached(fragmentManager, childFragment)
            if (childFragment is TaskDetailDialogFragment) {
                taskDetailDisposable?.dispose()
                taskDetailDisposable = null
            }
        }

        override fun onFragmentAttached(fragmentManager: FragmentManager, childFragment: Fragment, context: Context) {
            super.onFragmentAttached(fragmentManager, childFragment, context)
            when (childFragment) {
                is TaskListFragment -> {
                    childFragment.searchViewModel = searchViewModel
                    childFragment.filterViewModel = filterViewModel
                    childFragment.taskLogViewModel = taskLogViewModel
                }
                is TaskListFilterFragment -> {
                    childFragment.filterViewModel = filterViewModel
                }
                is TaskDetailDialogFragment -> {
                    childFragment.taskDetailEvents = taskDetailEvents

                    // Disposing first keeps a second attached detail dialog from leaving two
                    // subscriptions that would each deselect the task.
                    taskDetailDisposable?.dispose()
                    taskDetailDisposable = taskDetailEvents.events.subscribe(
                            { event ->
                                when (event) {
                                    is TaskDetailEvent.Finished -> {
                                        // Only a removed task with a known uid is deselected;
                                        // every other event is ignored.
                                        if (event.isRemoved && event.taskUid != null) {
                                            taskLogViewModel.deselectTask(event.taskUid)
                                        }
                                    }
                                    else -> {}
                                }
                            },
                            { Timber.e(it) }
                    )
                }
            }
        }

        override fun onFragmentStarted(fragmentManager: FragmentManager, childFragment: Fragment) {
            super.onFragmentStarted(fragmentManager, childFragment)
            when (childFragment) {
                is TaskListFragment -> {
                    // Ties search handling to the task list's started state; it is stopped again
                    // in onFragmentStopped.
                    searchViewController.start()
                }
            }
        }

        override fun onFragmentStopped(fragmentManager: FragmentManager, childFragment: Fragment) {
            super.onFragmentStopped(fragmentManager, childFragment)
            when (childFragment) {
                is TaskListFragment -> {
                    searchViewController.stop()
                }
            }
        }
    }

    /**
     * Emits one value per add-tasks tap and stores nothing, so a tap made before anyone subscribes
     * is lost.
     */
    private val tasksToAdd = PublishRelay.create<Boolean>()


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        //Add previously selected ids
        val previouslySelectedUids = requireArguments().getSerializable(PREVIOUSLY_SELECTED_UIDS) as HashSet<String>
        // This must come before the first use of taskLogViewModel below, because that use creates
        // filterViewModel, which receives this set.
        this.previouslySelectedUids.addAll(previouslySelectedUids)

        // After recreation, reselects each saved uid; on a first launch the saved state is null
        // and nothing happens.
        savedInstanceState?.getStringArray(CURRENTLY_SELECTED_UIDS)?.let {
            it.forEach{
                    taskUid -> taskLogViewModel.selectTask(taskUid)
            }
        }

        // Drops the dialog title bar and keeps the application theme.
        setStyle(STYLE_NO_TITLE, requireActivity().applicationInfo.theme)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the currently selected task ids
        taskLogViewModel.taskSelectionState.subscribe(
                { state -> outState.putStringArray(CURRENTLY_SELECTED_UIDS, state.selectedUids.toTypedArray()) },
                { Timber.e(it) }
        ).dispose()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Only on a fresh creation; after recreation the child manager restores the task list
        // itself.
        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, taskListFragment, TASK_LIST_FRAGMENT_TAG)
                    .commit()
        }

        _fieldReportsTaskListDialogBinding = FragmentDialogTaskListBinding.inflate(inflater)
        return fieldReportsTaskListDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        searchViewController = SearchViewController(searchViewModel, this)
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held.
        _fieldReportsTaskListDialogBinding = null
        super.onDestroyView()
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // Registering here, before children attach, lets the callbacks inject view models into the
        // first task list.
        childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, true)
    }

    override fun onStart() {
        super.onStart()

        setUpFilters()

        setUpCreateTaskButton()

        // setupToolbar also calls this, so two title subscriptions can be active after the first
        // start; both live in disposables and are cleared at onStop.
        bindToolbarSubscriptions()
    }

    override fun onStop() {
        super.onStop()
        // clear rather than dispose, so the same container accepts new subscriptions on the next
        // onStart.
        disposables.clear()
    }


    private fun setUpCreateTaskButton(){
        // Any selection hides the keyboard; only a newly created task opens its detail dialog.
        disposables += taskLogViewModel.onTaskSelected
                .doOnNext { hideKeyboard() }
                .filter { it.isNewlyCreated }
                .subscribe(
                        { openNewTaskDetail(it.uid) },
                        { Timber.e(it) }
                )
    }

    private fun openNewTaskDetail(issueUid: String) {
        // Shown on the child manager so the lifecycle callbacks see it and give it
        // taskDetailEvents.
        TaskDetailDialogFragment.newInstance(
                projectUid = projectUid,
                issueUid = issueUid,
                punchUid = null,
                canRemoveReference = false,
                canDeleteTask = true)
                .show(childFragmentManager, ISSUE_DETAIL_DIALOG_TAG)

    }

    private fun setUpFilters(){
        disposables += taskLogViewModel.onFilterClicked.subscribe(
                { toggleFilterDrawer() },
                { Timber.e(it) }
        )

        // onStart runs on every return to the foreground; this check keeps a second filter
        // fragment from being added.
        if(childFragmentManager.findFragmentById(R.id.filter_fragment_container) == null){
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.filter_fragment_container, TaskListFilterFragment.newInstance(projectUid))
                    .commit()

        }
        // Rebinds the drawer's included layout on each start to hook the clear-filters button to
        // the filter view model.
        FilterDrawerBinding.bind(fieldReportsTaskListDialogBinding.filterLayout.root).clearFilters.setOnClickListener {
            filterViewModel.onIntent(TaskListFilterIntent.ClearFilters)
        }

    }

    private fun toggleFilterDrawer(){
        // Opens the drawer on the end edge; nothing here closes it.
        fieldReportsTaskListDialogBinding.taskListDrawerLayout.openDrawer(Gravity.END)
    }

    private fun setupToolbar() {
        toolbar.setTitle(R.string.add_task_reference_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
        toolbar.setNavigationOnClickListener {
            // Allows state loss so the back arrow still dismisses after state has been saved.
            dismissAllowingStateLoss()
        }
        toolbar.inflateMenu(R.menu.task_list_dialog)

        // setupToolbar runs before SearchViewController is built in onViewCreated, so searchView
        // is set by the time the controller uses it.
        searchView = toolbar.menu.findItem(R.id.searchView).actionView as SearchView
        searchView.queryHint = getString(R.string.search_tasks)

        bindToolbarSubscriptions()

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.searchView -> searchViewModel.setIsSearching(true)
                R.id.filter -> taskLogViewModel.showFilter()
                R.id.addTasks -> {
                    // Records the tap; getAddTasksClickedObservable pairs it with the current
                    // selection.
                    tasksToAdd.accept(true)
                }
            }
            // Returns true for every item, so no menu click is passed on.
            true
        }
    }

    // Keeps the add-tasks menu title in sync with the number of selected tasks.
    private fun bindToolbarSubscriptions() {
        disposables += taskLogViewModel.taskSelectionState
            .subscribe(
                { state ->
                    val selectedUids = state.selectedUids.size
                    // For example, 0 selected gives the plain add_tasks text, and 3 selected
                    // formats add_tasks_with_num with 3.
                    val title =
                        if (selectedUids == 0) {
                            getString(R.string.add_tasks)
                        } else {
                            getString(R.string.add_tasks_with_num, selectedUids)
                        }
                    toolbar.menu.findItem(R.id.addTasks).title = title

                },
                { Timber.e(it) }
            )
    }

    /**
     * combineLatest emits nothing until both the selection state and a tap have arrived; after the
     * first tap, each later selection change emits again with the new state even without another
     * tap.
     */
    fun getAddTasksClickedObservable(): Observable<State> = Observable.combineLatest(taskLogViewModel.taskSelectionState, tasksToAdd, BiFunction { state: State, _ -> state })

    /**
     * Empty, so a request from the search code to start an action mode does nothing in this
     * dialog.
     */
    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        // No-op
    }

}
