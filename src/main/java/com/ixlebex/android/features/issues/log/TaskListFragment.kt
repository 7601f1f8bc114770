/*
 * Shows a project's task log as a list, turning view model streams into the list, empty state,
 * filter banner and menu state, and turning adapter clicks and menu choices back into view model
 * calls. The arguments written by newInstance set the project, whether an options menu is built
 * and whether multi-selection starts as soon as the view exists. Subscriptions made in
 * onViewCreated or by an action go into one CompositeDisposable that onDestroyView clears. A
 * BatchSelectActionModePresenter gets this fragment as host and observes the view lifecycle. The
 * edit and report actions it offers take the current selection once. The three view models are
 * lateinit and must be assigned before onViewCreated runs.
 */
package com.ixlebex.android.features.issues.log

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTaskListBinding
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.log.export.TaskLogExportDialogFragment
import com.ixlebex.android.fragments.ProgressDialog
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.helpers.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class TaskListFragment : Fragment(),
        BatchSelectActionModeHost {

    /**
     * Tag under which the batch edit dialog is added to childFragmentManager.
     */
    object Tags {
        const val FRAGMENT_BATCH_EDIT = "FRAGMENT_BATCH_EDIT"
    }

    companion object {
        private const val PROJECT_UID = "project_uid"
        private const val MULTI_SELECT_MODE = "multi_select_mode"
        private const val CREATE_OPTIONS_MENU = "create_options_menu"

        /**
         * Stores all three values in the arguments bundle. The lazy properties and
         * FragmentParcelableArgument read them back under the same keys.
         */
        fun newInstance(projectUid: String, createOptionsMenu: Boolean = true, multiSelectionMode: MultiSelectionMode = MultiSelectionMode.DEFAULT) =
                TaskListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(MULTI_SELECT_MODE, multiSelectionMode)
                        putBoolean(CREATE_OPTIONS_MENU, createOptionsMenu)
                        putString(PROJECT_UID, projectUid)
                    }
                }
    }

    /**
     * The cast throws if the argument is absent or not a String; newInstance always puts it.
     */
    private val projectUid: String by lazy { requireArguments().get(PROJECT_UID) as String }

    /**
     * Not set in this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskLogViewModel: TaskLogViewModel

    lateinit var searchViewModel: SearchViewModel

    lateinit var filterViewModel: TaskListFilterViewModel

    private lateinit var adapter: TaskLogAdapter
    /**
     * Null until onCreateOptionsMenu runs, and stays null when no options menu is built, so every
     * write to it uses a safe call.
     */
    private var createReportMenu: MenuItem? = null
    /**
     * Created with the fragment and shown or hidden through childFragmentManager.
     */
    private val progressDialog: ProgressDialog = ProgressDialogFragment.newInstance()
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take subscriptions again
     * when a new view is created.
     */
    private val viewLifecycleDisposables = CompositeDisposable()
    /**
     * Keeps the latest inflated menu so the filter subscription can reach the filter item; its
     * value is null until the first menu exists.
     */
    private val menuRelay = BehaviorRelay.create<Menu>()
    private val shouldShowOptionsMenu: Boolean by lazy { requireArguments().getBoolean(CREATE_OPTIONS_MENU, true) }
    /**
     * Lazy because it is built from this fragment; one instance is reused while each new view
     * lifecycle registers it again.
     */
    private val batchSelectActionModePresenter by lazy { BatchSelectActionModePresenter(this) }

    private val binding by viewBinding(FragmentTaskListBinding::bind)
    private val multiSelectMode by FragmentParcelableArgument<MultiSelectionMode>(MULTI_SELECT_MODE)

    /**
     * The cast throws if the host activity is not an AppCompatActivity.
     */
    override fun startBatchSelectActionMode(actionMode: ActionMode.Callback) {
        (requireActivity() as AppCompatActivity).startSupportActionMode(actionMode)
    }

    override fun onCancelBatchSelectActionMode() {
        taskLogViewModel.stopMultiSelection()
    }

    /**
     * take(1) uses the first selection emitted and then ends, so later selection changes do not
     * open another dialog.
     */
    private fun onEditClicked() {
        taskLogViewModel.taskSelectionState
                .map { it.selectedUids }
                .take(1)
                .subscribe { taskUids ->
                    TaskListBatchEditDialogFragment.newInstance(projectUid, taskUids)
                    .show(childFragmentManager, Tags.FRAGMENT_BATCH_EDIT)
                }
                .addTo(viewLifecycleDisposables)
    }

    /**
     * firstOrError signals an error if the stream completes without emitting; that error is only
     * logged.
     */
    private fun onReportClicked() {
        taskLogViewModel.taskSelectionState
            .firstOrError()
            .subscribe({
                createReport(it.selectedUids.toList())
            }, {
                Timber.e(it)
            })
            .addTo(viewLifecycleDisposables)
    }

    private fun createReport(items: List<String>) {
        // The progress dialog is shown before the export starts and hidden when a result or an
        // error arrives.
        progressDialog.setVisibility(childFragmentManager, true)

        // The result is moved to the main thread because hiding the dialog and showing the export
        // dialog touch the UI. Both paths hide the progress dialog, so it is not left on screen
        // after a failure.
        taskLogViewModel.onExportFilteredClicked(items)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                progressDialog.setVisibility(childFragmentManager, false)
                onExportResult(it)
            }, {
                progressDialog.setVisibility(childFragmentManager, false)
                Timber.e(it)
            })
            .addTo(viewLifecycleDisposables)
    }

    /**
     * Recomputed from each selection state emission.
     */
    override val showActionMode: Observable<Boolean> get() = taskLogViewModel.taskSelectionState.map { it.isMultiSelecting }

    override val selectedItemCount: Observable<Int> get() = taskLogViewModel.taskSelectionState.map { it.selectedUids.size }

    override fun onBatchSelectActionModeCreated(mode: ActionMode, menu: Menu): List<MenuItem> {
        mode.menuInflater.inflate(R.menu.menu_edit, menu)
        return listOf(
                menu.findItem(R.id.menu_edit),
                menu.findItem(R.id.menu_report)
        )
    }

    /**
     * Returning false tells the action mode that the menu was not changed.
     */
    override fun onBatchSelectActionModeInvalidated(mode: ActionMode, menu: Menu): Boolean = false

    /**
     * Returns true only for the two items this fragment handles.
     */
    override fun onBatchSelectActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_edit -> true.also { onEditClicked() }
        R.id.menu_report -> true.also { onReportClicked() }
        else -> false
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When false, onCreateOptionsMenu is not called, so createReportMenu and menuRelay stay
        // empty.
        setHasOptionsMenu(shouldShowOptionsMenu)
        return inflater.inflate(R.layout.fragment_task_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(batchSelectActionModePresenter)

        // In PERMANENT mode selection starts on every view creation, not only the first.
        if (multiSelectMode == MultiSelectionMode.PERMANENT) {
            taskLogViewModel.startMultiSelection()
        }

        // Only portrait keeps the illustration. In landscape setIcon is false, takeIf gives null
        // and imageSrc is set to null.
        val setIcon = when (requireActivity().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> false
        }

        binding.emptyStateView.imageSrc = setIcon.takeIf { it }?.let { R.drawable.illustration_sheets_grey }

        adapter = TaskLogAdapter.forTaskLog(requireActivity())
        // A Click carries the checkbox state after the click, so true selects and false deselects.
        // A LongClick enters multi-selection starting with that task.
        adapter.events.subscribe({ event ->
                when (event) {
                    is TaskLogAdapter.Event.Click -> {
                        if (event.isNowChecked) {
                            taskLogViewModel.selectTask(event.taskUid)
                        } else {
                            taskLogViewModel.deselectTask(event.taskUid)
                        }
                    }
                    is TaskLogAdapter.Event.LongClick -> taskLogViewModel.startMultiSelectionWithTask(event.taskUid)
                }
            }, { Timber.e(it) })
            .addTo(viewLifecycleDisposables)

        binding.issueLogList.layoutManager = LinearLayoutManager(requireContext())
        binding.issueLogList.adapter = adapter
        // With two active filters the banner is shown with the count 2 and the filter action view
        // is activated; with zero both are turned off.
        filterViewModel.state.subscribe {
            binding.filterPopup.root.isVisible = it.filterCount() > 0

            binding.filterPopup.filterPopupText.text = Utils.fromHtml(
                    getString(R.string.filter_popup_text_filter_count, it.filterCount())
            )

            // If no menu exists yet the update is skipped and waits for the next filter state
            // emission.
            menuRelay.value?.findItem(R.id.filter)?.actionView?.isActivated = it.filterCount() > 0

        }.addTo(viewLifecycleDisposables)

        binding.createTask.setOnClickListener {
            taskLogViewModel.createTask()
        }

        binding.filterPopup.filterButtonClose.setOnClickListener {
            filterViewModel.onIntent(TaskListFilterIntent.ClearFilters)
        }

        taskLogViewModel.issueListFilter
                .subscribe { setEmptyText(it) }
                .addTo(viewLifecycleDisposables)

        // The first emission hides the loading bar. An empty list shows the empty state and
        // disables the report item, and a non-empty list does the reverse.
        taskLogViewModel.issues
                .subscribe {
                    binding.progressBar.isVisible = false
                    adapter.setData(it)
                    if (it.isEmpty()) {
                        binding.issueLogList.isVisible = false
                        binding.emptyStateView.isVisible = true
                        createReportMenu?.isEnabled = false
                    } else {
                        binding.emptyStateView.isVisible = false
                        binding.issueLogList.isVisible = true
                        createReportMenu?.isEnabled = true
                    }

                }
                .addTo(viewLifecycleDisposables)

        // Visibility and enabled state of the create button always change together.
        taskLogViewModel.canWeCreateSheetlessIssues
                .subscribe(
                        {

                            binding.createTask.isVisible = it
                            binding.createTask.isEnabled = it

                        }
                ).addTo(viewLifecycleDisposables)

        // Checkboxes are shown exactly while multi-selection is active.
        taskLogViewModel.taskSelectionState
                .subscribe { selectionState ->
                    adapter.showCheckBoxes = selectionState.isMultiSelecting
                }
                .addTo(viewLifecycleDisposables)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.task_list, menu)
        menuRelay.accept(menu)
        // A rebuilt menu's item starts enabled, so it takes the state of the list shown now.
        createReportMenu = menu.findItem(R.id.createReport)?.apply { isEnabled = view == null || binding.issueLogList.isVisible }
        // A custom action view does not trigger onOptionsItemSelected by itself, so its click is
        // forwarded with this same item.
        menu.findItem(R.id.filter)?.run {
            actionView?.setOnClickListener { onOptionsItemSelected(this) }
        }
    }

    @SuppressLint("CheckResult")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.searchView -> {
                searchViewModel.setIsSearching(true)
                return true
            }
            R.id.filter -> {
                taskLogViewModel.showFilter()
            }
            R.id.createReport -> {
                // Reports every IssueLog row currently in the adapter and drops any other kind of
                // row, so the export follows the list as it is now shown.
                createReport(adapter.data.filterIsInstance<TaskLogItem.IssueLog>().map { it.taskUid })
            }
            R.id.selectTasks -> {
                taskLogViewModel.startMultiSelection()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * stampUids is copied into an ArrayList before it is passed to the dialog's newInstance.
     */
    private fun onExportResult(exportResult: IssueLogExportResult) =
            TaskLogExportDialogFragment.newInstance(
                    ArrayList(exportResult.stampUids),
                    exportResult.filter.projectUid
            ).show(childFragmentManager, TaskLogExportDialogFragment.TAG)

    override fun onDestroyView() {
        // Subscriptions are cleared before the view is destroyed so no subscriber touches the
        // binding of a view that is gone.
        viewLifecycleDisposables.clear()
        super.onDestroyView()
    }

    private fun setEmptyText(filter: IssueListFilter) {
        // The !! throws if no current user id is stored.
        val currentUserId = IxleBexApp.getApp(requireContext()).preferences.currentUserId!!

        configureEmptyTextHintVisibility(filter, currentUserId)
        binding.emptyStateView.titleText = (
                when {
                    filter.hasAssignmentFilter(currentUserId) -> getString(R.string.task_log_empty_line_1_assigned_to_me)
                    filter.hasFollowingFilter(currentUserId) -> getString(R.string.task_log_empty_line_1_followed_by_me)
                    filter.hasSearchQuery() -> getString(R.string.task_log_empty_line_1_search)
                    filter.isAllIssues() -> getString(R.string.task_log_empty_line_1_generic)
                    filter.isUnlistedIssues() -> getString(R.string.task_log_empty_line_1_no_unlisted)
                    else -> getString(R.string.task_log_empty_line_1_list, filter.issueListName)
                }
        )
    }

    private fun configureEmptyTextHintVisibility(filter: IssueListFilter, userId: String) {

        // The second line is removed (null) for assignment, following and search filters, and
        // shown for every other filter.
        binding.emptyStateView.descriptionText = (
                when {
                    filter.hasAssignmentFilter(userId) ||
                            filter.hasFollowingFilter(userId) ||
                            filter.hasSearchQuery() -> null
                    else -> getString(R.string.task_log_empty_line_2)
                }
        )
    }
}
