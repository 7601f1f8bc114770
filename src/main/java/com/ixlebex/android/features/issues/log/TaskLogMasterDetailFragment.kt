/*
 * Hosts a master-detail screen with a task list as the master and an issue detail as the detail,
 * plus two drawers: comments at the start edge and filters at the end edge. View models are
 * created lazily, scoped to this fragment, and handed to child fragments as they attach, through
 * lifecycle callbacks registered in onAttach. From onStart to onStop the fragment subscribes to
 * task log and detail events; selecting a task swaps both the detail fragment and the comments
 * fragment for that uid. Back first closes a drawer, then clears the selection, then defers to the
 * master-detail fragment.
 */
package com.ixlebex.android.features.issues.log

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.comments.IssueCommentFragment
import com.ixlebex.android.comments.IssueCommentListViewModel
import com.ixlebex.android.components.ProjectActivityFragment
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewController.SearchViewContainer
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTasklogMasterdetailBinding
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.IssueDetailFragment
import com.ixlebex.android.features.issues.detail.TaskDetailEvent
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Wraps a MasterDetailV2Fragment and contains two Drawers for Filters and Comments.
 */
class TaskLogMasterDetailFragment @Inject constructor(projectUidArg: ProjectUid) :
    ProjectActivityFragment(),
    SearchViewContainer {

    private val navArgs: TaskLogMasterDetailFragmentArgs by navArgs()
    private val projectUid: String by lazy {
        projectUidArg.uidString
    }
    /**
     * Nullable; passed unchanged to both the filter and task log view model factories.
     */
    private val sheetUid: String? by lazy {
        navArgs.sheetUid
    }

    /**
     * Assigned in onViewCreated, either newly created or found after restore; onViewStateRestored,
     * onStart and the back and menu handlers all rely on it being set.
     */
    private lateinit var masterDetailFragment: MasterDetailV2Fragment
    private lateinit var searchViewController: SearchViewController
    private val disposables = CompositeDisposable()
    /**
     * Recreated with every view, so the query hint is set again on each onCreateView.
     */
    override lateinit var searchView: SearchView
    private lateinit var drawerLayout: DrawerLayout
    private val binding by viewBinding(FragmentTasklogMasterdetailBinding::bind)

    private val analytics: IssueAnalytics by lazy {
        IxleBexApp.getApp(requireContext())
            .getProjectComponent(projectUid)
            .analytics.issues
    }

    private val projectRepository by lazy {
        IxleBexApp.getApp(requireContext())
            .getProjectComponent(ProjectUid(projectUid))
            .projectRepository
    }

    /**
     * Held only by this fragment instance rather than a ViewModelProvider. Its uid stream emits
     * only for a single selection: while multi-selecting, or with nothing selected, nothing is
     * sent. Otherwise the first selected uid is sent, and LATEST keeps only the newest uid if the
     * consumer falls behind.
     */
    private val commentListViewModel: IssueCommentListViewModel by lazy {
        IssueCommentListViewModel(
            requireActivity(),
            projectRepository.observeProjectWithUid(projectUid)
                .map { it.toApp() }
                .to { RxJavaInterop.toV1Observable(it) },
            taskLogViewModel.taskSelectionState
                .filter { it.isMultiSelecting.not() && it.selectedUids.isNotEmpty() }
                .map { it.selectedUids.first() }
                .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }
        )
    }
    /**
     * Scoped to this fragment, so the same instance is shared with the task list through the
     * attach callback.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    private val filterViewModel: TaskListFilterViewModel by lazy {
        val factory = TaskListFilterViewModelFactory(
            IxleBexApp.getApp(requireContext()), projectUid, sheetUid
        )
        ViewModelProvider(this, factory).get(TaskListFilterViewModel::class.java)
    }
    private val issuePermissionsViewModel: IssuePermissionsViewModel by lazy {
        ViewModelProvider(this).get(IssuePermissionsViewModel::class.java)
    }
    /**
     * Requires Preferences to hold a current user id; the !! throws when it is null.
     */
    private val taskLogViewModel: TaskLogViewModel by lazy {
        val taskLogViewModelFactory = TaskLogViewModelFactory(
            IxleBexApp.getApp(requireContext()),
            searchViewModel,
            filterViewModel,
            issuePermissionsViewModel,
            projectUid,
            Preferences.getInstance(requireContext()).currentUserId!!,
            sheetUid,
            IssueAnalytics.CreationSource.TaskLog
        )
        ViewModelProvider(this, taskLogViewModelFactory).get(TaskLogViewModel::class.java)
    }
    private val taskDetailEvents: TaskDetailEvents by lazy {
        ViewModelProvider(this).get(TaskDetailEvents::class.java)
    }

    /**
     * Registered recursively in onAttach, so fragments nested inside the master-detail fragment
     * are reported here too. The task list lives inside that fragment, and without recursion it
     * would never be seen.
     */
    private val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // The search controller runs only while the task list is started.
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            if (f is TaskListFragment) {
                searchViewController.start()
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            if (f is TaskListFragment) {
                searchViewController.stop()
            }
        }

        // Children get their view models from the parent at attach time. Recreated children are
        // new instances with empty properties, so this runs again after every recreation.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            when (f) {
                is TaskListFragment -> {
                    f.searchViewModel = searchViewModel
                    f.taskLogViewModel = taskLogViewModel
                    f.filterViewModel = filterViewModel
                }
                is TaskListFilterFragment -> {
                    f.filterViewModel = filterViewModel
                }
                is IssueDetailFragment -> {
                    f.commentListViewModel = commentListViewModel
                    f.taskDetailEvents = taskDetailEvents
                }
            }
        }
    }

    /**
     * Assumes the hosting activity is an AppCompatActivity; the cast throws otherwise.
     */
    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        (activity as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tasklog_masterdetail, container, false)
        searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.search_tasks)
        // Built after searchView is assigned, because the controller takes this fragment as its
        // SearchViewContainer.
        searchViewController = SearchViewController(searchViewModel, this)
        // Needed for onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No children means a first creation. After a restore the system has already re-added the
        // master-detail fragment, so it is looked up instead of being added twice.
        if (childFragmentManager.fragments.isEmpty()) {
            masterDetailFragment = MasterDetailV2Fragment.newInstance(
                splitLayout = R.layout.master_detail_split_with_empty_text
            )

            // commitNow attaches it synchronously, so hasMaster and replaceMaster in
            // onViewStateRestored act on an attached fragment.
            childFragmentManager.beginTransaction()
                .add(R.id.masterDetailContainer, masterDetailFragment)
                .commitNow()
        } else {
            masterDetailFragment =
                childFragmentManager.findFragmentById(R.id.masterDetailContainer) as MasterDetailV2Fragment
        }

        binding.filterDrawer.clearFilters.setOnClickListener {
            filterViewModel.onIntent(TaskListFilterIntent.ClearFilters)
        }

        drawerLayout = binding.drawerLayout
        // Unlocked so either drawer can be swiped open as well as toggled.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    // Only the comments drawer logs a view and marks comments read; opening the
                    // filter drawer does nothing here.
                    when (drawerView.id) {
                        R.id.comments_fragment_container -> {
                            analytics.viewComments(projectUid)
                            commentListViewModel.onCommentsRead()
                        }
                    }
                }

                override fun onDrawerClosed(drawerView: View) {
                    // Runs for either drawer.
                    hideKeyboard()
                }
            }
        )
        // Added only when the container is empty, so a filter fragment restored by the system is
        // kept.
        if (childFragmentManager.findFragmentById(R.id.filter_fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.filter_fragment_container, TaskListFilterFragment.newInstance(projectUid))
                .commit()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so masterDetailFragment is set; the task list is installed
        // only when no master exists yet.
        if (!masterDetailFragment.hasMaster()) {
            masterDetailFragment.replaceMaster(TaskListFragment.newInstance(projectUid))
        }
        // In single-pane mode with a detail showing, the filter drawer is closed.
        if (masterDetailFragment.isNotSplitAndHasDetail()) {
            closeDrawer(GRAVITY_FILTER_DRAWER)
        }
    }

    /**
     * While the up arrow shows, tapping it acts as back and then restores the default menu.
     */
    override fun onClickActionbarIcon(): Boolean {
        return if (shouldShowUpArrow()) {
            onBackPressed()
            showDefaultMenu()
            true
        } else {
            false
        }
    }

    /**
     * Each toggle closes the opposite drawer first, so these two entry points never leave both
     * drawers open.
     */
    private fun toggleCommentsDrawer() {
        toggleDrawer(GRAVITY_COMMENT_DRAWER, GRAVITY_FILTER_DRAWER)
    }
    private fun toggleFilterDrawer() {
        toggleDrawer(GRAVITY_FILTER_DRAWER, GRAVITY_COMMENT_DRAWER)
    }

    /**
     * Closes either drawer.
     * @return true if a drawer was closed, false otherwise.
     */
    private fun closeDrawers(): Boolean {
        // The comments drawer is checked first. With both open, one call closes only the comments
        // drawer; the next call closes the filter drawer.
        return if (closeDrawer(GRAVITY_COMMENT_DRAWER)) {
            true
        } else closeDrawer(GRAVITY_FILTER_DRAWER)
    }

    private fun toggleDrawer(drawerToToggle: Int, drawerToClose: Int) {
        if (drawerLayout.isDrawerOpen(drawerToClose)) {
            drawerLayout.closeDrawer(drawerToClose)
        }
        // Opens the drawer if it is closed and closes it if it is open.
        if (!drawerLayout.isDrawerOpen(drawerToToggle)) {
            drawerLayout.openDrawer(drawerToToggle)
        } else {
            drawerLayout.closeDrawer(drawerToToggle)
        }
    }

    /**
     * @return true if drawer was open when this function was called, false otherwise.
     */
    private fun closeDrawer(gravity: Int): Boolean {
        if (drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.closeDrawer(gravity)
            return true
        }
        return false
    }

    /**
     * The up arrow appears only when a detail fills a single pane.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (shouldShowUpArrow()) {
            showUpArrow()
        } else {
            showDefaultMenu()
        }
    }

    override fun onBackPressed(): Boolean {
        // Order matters: an open drawer consumes back before the selection is touched.
        if (closeDrawers()) {
            return true
        }
        // The selection is cleared even when neither the master-detail fragment nor super then
        // handles back.
        taskLogViewModel.clearSelectedIssue()
        return if (masterDetailFragment.onBackPressed()) {
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each returned Disposable is kept through addTo.
     */
    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // Shown on every start; replaceDetail hides it again once a task is selected.
        masterDetailFragment.showEmptyState(getString(R.string.select_task_from_list), null)

        // All subscriptions below exist only between onStart and onStop, when disposables is
        // cleared.
        taskLogViewModel
            .onTaskSelected
            .doOnNext {
                // The keyboard is hidden before the detail is swapped.
                hideKeyboard()
            }
            .subscribe {
                replaceDetail(it)
            }.addTo(disposables)

        taskLogViewModel.onClearDetail.subscribe {
            // Removes the detail only if one is shown.
            if (masterDetailFragment.hasDetail()) {
                masterDetailFragment.removeDetail()
            }
        }.addTo(disposables)

        taskLogViewModel.onFilterClicked.subscribe {
            toggleFilterDrawer()
        }.addTo(disposables)

        taskDetailEvents.events
            .subscribe { event ->
                when (event) {
                    is TaskDetailEvent.Finished -> {
                        masterDetailFragment.removeDetail()
                    }
                    is TaskDetailEvent.SheetlessIssueCopied -> {
                        // Selects the new copy, flagged as a copy, in the task log.
                        taskLogViewModel.selectTask(event.copyIssueUid, isCopy = true)
                    }
                    is TaskDetailEvent.OnCommentClicked -> {
                        // Opens the comments drawer, or closes it if already open, and closes the
                        // filter drawer.
                        toggleCommentsDrawer()
                    }
                }
            }.addTo(disposables)
    }

    override fun onStop() {
        // clear rather than dispose, because a disposed CompositeDisposable would immediately
        // dispose everything added on the next onStart.
        disposables.clear()
        super.onStop()
    }

    private fun shouldShowUpArrow(): Boolean {
        // For example, on a phone-width single pane with an issue open, this is true; on a split
        // layout it is false even with a detail shown.
        return masterDetailFragment.isNotSplitAndHasDetail()
    }

    /**
     * Replaces the current detail with a [IssueDetailFragment].
     * @param selectedTask The task to show details for.
     */
    private fun replaceDetail(selectedTask: Action.SelectTask) {
        masterDetailFragment.hideEmptyState()

        analytics.view(projectUid, IssueAnalytics.DetailSource.log)
        // The uid and copy flag come from the selection; the null argument and true are passed as
        // they stand, and the source is logged as the log.
        masterDetailFragment.replaceDetail(
            IssueDetailFragment.newInstance(
                projectUid, selectedTask.uid, null, selectedTask.isCopy, true, IssueAnalytics.DetailSource.log
            )
        )

        // The comments drawer content is replaced for the same uid, so the drawer follows the
        // current selection.
        childFragmentManager.beginTransaction()
            .replace(R.id.comments_fragment_container, IssueCommentFragment.newInstance(projectUid, selectedTask.uid))
            .commit()
    }

    companion object {
        /**
         * Start and end gravities identify the drawers for DrawerLayout's open, close and
         * isDrawerOpen calls.
         */
        private const val GRAVITY_COMMENT_DRAWER = Gravity.START
        private const val GRAVITY_FILTER_DRAWER = Gravity.END
    }
}
