/*
 * Shows a project's task filter and sort controls, turns each user choice into a
 * TaskListFilterIntent sent to filterViewModel, and redraws every control from that view model's
 * state stream. Pickers open as child dialogs or popup windows. Their results return in three
 * ways: through event sources and listeners that the child lifecycle callbacks inject as each
 * dialog attaches, through result streams subscribed per dialog, or through callback interfaces
 * this fragment implements. Subscriptions live for different spans: startedDisposables from
 * onStart to onStop, disposables until onDestroyView, and separate handles for the root cause
 * relay and the latest user dialog. filterViewModel is never set in this class, so it must be
 * assigned before onViewCreated runs.
 */
package com.ixlebex.android.features.issues.log

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.extensions.getText
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTaskListFilterBinding
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.extensions.getDisplayName
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.issuelist.IssueListPickerDialogFragment
import com.ixlebex.android.features.issues.rootcause.SearchableRootCauseDialogFragment
import com.ixlebex.android.features.issues.views.IssueStatusDropDown
import com.ixlebex.android.filters.DateRangeDropdown
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.fragments.LocationPickerDialog
import com.ixlebex.android.fragments.StringsPickerDialogEvents
import com.ixlebex.android.genericviews.RadioSelectionView
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.IssueType
import com.ixlebex.android.views.DateRangePickerDialogFragment
import com.ixlebex.android.views.DateRangePickerListener
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Acts as the receiver for issue list picks, custom date ranges and stamp picks, so each picker's
 * result ends up here as a filter intent.
 */
class TaskListFilterFragment : Fragment(), IssueListPickerCallbacks, DateRangePickerListener,
    PunchPickerCallbacks {

    /**
     * Argument keys; newInstance writes PROJECT_UID and the projectUid delegate reads it back from
     * the fragment's arguments.
     */
    object Args {
        const val PROJECT_UID = "PROJECT_UID"
    }

    private val projectUid: String by FragmentStringArgument(Args.PROJECT_UID)
    /**
     * Lazy because requireContext throws before attach; the first use is in onAttach, after
     * super.onAttach has run.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    /**
     * Binds to the view that onCreateView inflates by hand, so the layout there and this binding
     * class must stay the same layout.
     */
    private val binding: FragmentTaskListFilterBinding by viewBinding(FragmentTaskListFilterBinding::bind)

    /**
     * Read both in onViewCreated and in later click handlers; an access before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterViewModel: TaskListFilterViewModel

    private lateinit var sheetPickerEvents: SheetsPickerDialogEvents
    private lateinit var projectViewModel: ProjectViewModel
    private lateinit var currentSheetSetViewModel: CurrentSheetSetViewModel
    /**
     * A plain instance rather than a ViewModel, so each fragment instance has its own;
     * LocationPickerDialog gets it on attach and onStart consumes it.
     */
    private val locationPickerEvents = StringsPickerDialogEvents()

    /**
     * Holds the subscription to the root cause dialog's relay so the detach callback can end it
     * when that dialog goes away.
     */
    private var searchableRootCauseEventsDisposable: Disposable? = null

    private val disposables = CompositeDisposable()
    private val startedDisposables = CompositeDisposable()
    /**
     * Only one user or group dialog result is listened to at a time; registering a new one
     * disposes this before replacing it.
     */
    private var dialogDisposable: Disposable? = null

    // Hooks child dialogs up to this fragment's event sources as they attach.
    private val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Runs for every child fragment as it attaches, including ones re-created from saved
        // state. Shared state is handed over here, so a dialog gets the same event objects whether
        // it was just shown or restored. The fields read here are set in onAttach before these
        // callbacks are registered.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is SheetsPickerDialog -> {
                    f.sheetsPickerDialogEvents = sheetPickerEvents
                    f.currentSheetSetViewModel = currentSheetSetViewModel
                }
                is LocationPickerDialog -> {
                    f.stringsPickerDialogEvents = locationPickerEvents
                }
                is DateRangePickerDialogFragment -> {
                    f.listener = this@TaskListFilterFragment
                }
                is SearchableRootCauseDialogFragment -> {
                    // Each attach of a root cause dialog overwrites the stored disposable with a
                    // new subscription to that dialog's relay.
                    f.rootCauseClickRelay.also { rootCauseClickRelay ->
                        searchableRootCauseEventsDisposable = rootCauseClickRelay.subscribe(
                            RootCauseSelectionListener(this@TaskListFilterFragment)
                        )
                    }
                }
            }
        }

        // Ends the root cause subscription on detach so the relay stops reaching this fragment
        // once the dialog is gone.
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            when (f) {
                is SearchableRootCauseDialogFragment -> {
                    searchableRootCauseEventsDisposable?.dispose()
                }
            }
        }
    }

    private fun newSearchableUserOrGroupDialog(includeGroups: Boolean = true): SearchableUserDialogFragment {
        // Creates the dialog through the child fragment factory rather than a constructor. The
        // current user id serves as both the pinned and the current user, and the !! throws if
        // Preferences has no current user id.
        return with(SearchableUserDialogFragment) { (childFragmentManager.fragmentFactory.instantiate(
                SearchableUserDialogFragment::class.java.classLoader!!,
                SearchableUserDialogFragment::class.java.name
            ) as SearchableUserDialogFragment).attachArguments(
            negativeLabel = R.string.cancel,
            pinnedToTopUserId = Preferences.getInstance(requireContext()).currentUserId!!,
            currentUserid = Preferences.getInstance(requireContext()).currentUserId!!,
            includeGroups = includeGroups
        ) }
    }

    /**
     * Dialog tags let findFragmentByTag re-find open dialogs. The four date tags also tell
     * onDateRangeSelected which date filter a custom range belongs to.
     */
    companion object {
        const val TAG_ROOT_CAUSE_DIALOG = "TAG_ROOT_CAUSE_DIALOG"
        const val TAG_SHEET_DIALOG = "TAG_SHEET_DIALOG"
        const val TAG_START_DATE_DIALOG = "TAG_START_DATE_DIALOG"
        const val TAG_DUE_DATE_DIALOG = "TAG_DUE_DATE_DIALOG"
        const val TAG_ASSIGNED_TO_DIALOG = "TAG_ASSIGNED_TO_DIALOG"
        const val TAG_FOLLOWED_BY_DIALOG = "TAG_FOLLOWED_BY_DIALOG"
        const val TAG_CREATED_DATE_DIALOG = "TAG_CREATED_DATE_DIALOG"
        const val TAG_CLOSED_DATE_DIALOG = "TAG_CLOSED_DATE_DIALOG"
        const val TAG_CREATED_BY_DIALOG = "TAG_CREATED_BY_DIALOG"
        const val TAG_LOCATION_DIALOG = "TAG_LOCATION_DIALOG"

        const val TAG = "TaskListFilterFragment"

        fun newInstance(projectUid: String): TaskListFilterFragment {
            return TaskListFilterFragment().apply {
                arguments = Bundle().apply {
                    putString(Args.PROJECT_UID, projectUid)
                }
            }
        }
    }

    /**
     * The chosen list comes back through onIssueListPicked, which this fragment implements as an
     * IssueListPickerCallbacks.
     */
    private fun onIssueListClicked() {
        IssueListPickerDialogFragment.newInstance(
            projectUid,
            false,
            R.string.task_list_picker_unpick_label_clear_filter,
            true
        ).show(childFragmentManager, IssueListPickerDialogFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so the same events instance survives configuration changes and
        // is handed to every SheetsPickerDialog that attaches.
        sheetPickerEvents = ViewModelProviders.of(this).get(SheetsPickerDialogEvents::class.java)
        // The !! throws if no SheetItemViewComponent exists for this project.
        this.currentSheetSetViewModel = getComponent(
            SheetItemViewComponent::class.java,
            ProjectUid(projectUid)
        )!!.currentSheetSetViewModelFactory
            .create(CurrentSheetSetViewModel::class.java)

        // The view model is stored under factory.tag(), so a different key yields a separate
        // ProjectViewModel instance.
        ProjectViewModel.Factory(app, projectUid).let { factory ->
            this.projectViewModel =
                ViewModelProviders.of(this, factory)
                    .get(factory.tag(), ProjectViewModel::class.java)
        }
        // Registered last so sheetPickerEvents and currentSheetSetViewModel already exist when the
        // first child attaches; true extends the callbacks to nested children too.
        childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_task_list_filter, container, false)
    }

    internal var popupWindow: PopupWindow? = null

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-subscribes to user or group dialogs that were already open when the view was
        // re-created, since their earlier subscriptions were cleared with the old view.
        registerSearchableUserOrGroupDialogListeners()
        binding.expandFilters.setOnCheckedChangeListener { buttonView, isChecked ->
            filterViewModel.onIntent(TaskListFilterIntent.ShowAllFilters(isChecked))
        }

        binding.expandSorts.setOnCheckedChangeListener { buttonView, isChecked ->
            filterViewModel.onIntent(TaskListFilterIntent.ShowAllSorts(isChecked))
        }

        // Logs an analytics view event before opening the root cause search; the selection returns
        // over the relay wired in childLifecycleCallbacks.
        binding.rootCause.setClickListener {
            app.getProjectComponent(projectUid).analytics.issues.viewRootCause(projectUid)
            (childFragmentManager.fragmentFactory.instantiate(
                SearchableRootCauseDialogFragment::class.java.classLoader!!,
                SearchableRootCauseDialogFragment::class.java.name
            ) as SearchableRootCauseDialogFragment)
                .show(childFragmentManager, TAG_ROOT_CAUSE_DIALOG)
        }

        binding.taskStatus.setClickListener { view ->
            val statusDropdown = IssueStatusDropDown(
                context = requireContext(),
                categoryAcronym = "",
                canClose = true,
                onItemClickListener = StatusDropdownSelectionHandler(this)
            )
            // Anchored below the tapped view and shifted by the shared dropdown offset dimensions,
            // the same offsets used by the date range popups.
            statusDropdown.showAsDropDown(
                view,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }
        // Example: choosing Past(WEEK) sends StartDateFilter(selection.toFilterDateRange()) right
        // away. Choosing Custom opens the range dialog tagged TAG_START_DATE_DIALOG, seeded with
        // the current startDateRange, and its result is later matched by that tag in
        // onDateRangeSelected.
        binding.taskStartDate.setClickListener { taskDateLayout ->
            dateRangePopup(
                TAG_START_DATE_DIALOG,
                taskDateLayout,
                selections = listOf(
                    DateRangeSelection.Past(DateRangeSelection.MONTH),
                    DateRangeSelection.Past(DateRangeSelection.WEEK),
                    DateRangeSelection.Today,
                    DateRangeSelection.Next(DateRangeSelection.WEEK),
                    DateRangeSelection.Next(DateRangeSelection.MONTH),
                    DateRangeSelection.Custom
                ),
                { TaskListFilterIntent.StartDateFilter(it) },
                { it.startDateRange }
            )
        }

        // Offers due-date presets such as Overdue and DueNext(TWO_WEEKS); the chosen range becomes
        // a DueDateFilter.
        binding.taskDueDate.setClickListener {
            dateRangePopup(
                TAG_DUE_DATE_DIALOG,
                it,
                selections = listOf(
                    DateRangeSelection.Overdue,
                    DateRangeSelection.DueToday,
                    DateRangeSelection.DueNext(DateRangeSelection.WEEK),
                    DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS),
                    DateRangeSelection.DueNext(DateRangeSelection.MONTH),
                    DateRangeSelection.Custom
                ),
                { TaskListFilterIntent.DueDateFilter(it) },
                { it.dueDateRange }
            )
        }

        // Offers created-date presets, with Custom routed through TAG_CREATED_DATE_DIALOG.
        binding.taskDateCreated.setClickListener {
            dateRangePopup(
                TAG_CREATED_DATE_DIALOG,
                it,
                selections = listOf(
                    DateRangeSelection.CreatedToday,
                    DateRangeSelection.CreatedInPast(DateRangeSelection.WEEK),
                    DateRangeSelection.CreatedInPast(DateRangeSelection.TWO_WEEKS),
                    DateRangeSelection.CreatedInPast(DateRangeSelection.MONTH),
                    DateRangeSelection.Custom
                ),
                { TaskListFilterIntent.CreatedDateFilter(it) },
                { it.createdDateRange }
            )
        }
        // Offers closed-date presets, with Custom routed through TAG_CLOSED_DATE_DIALOG.
        binding.taskDateClosed.setClickListener {
            dateRangePopup(
                TAG_CLOSED_DATE_DIALOG,
                it,
                selections = listOf(
                    DateRangeSelection.ClosedToday,
                    DateRangeSelection.ClosedInPast(DateRangeSelection.WEEK),
                    DateRangeSelection.ClosedInPast(DateRangeSelection.TWO_WEEKS),
                    DateRangeSelection.ClosedInPast(DateRangeSelection.MONTH),
                    DateRangeSelection.Custom
                ),
                { TaskListFilterIntent.ClosedDateFilter(it) },
                { it.closedDateRange }
            )
        }

        // Takes one project emission so the popup opens once per tap. A later project update does
        // not reopen it. The picked stamp comes back through onPunchPicked.
        binding.taskStamp.setClickListener {
            projectViewModel
                .project
                .take(1)
                .subscribe({ project ->
                    PunchPickerPopupShower(this@TaskListFilterFragment, it)(project)
                }, Timber::e)
                .addTo(disposables)
        }

        binding.taskAssignedTo.setClickListener {
            newSearchableUserOrGroupDialog().let { usersOrGroups ->
                usersOrGroups.show(
                    childFragmentManager,
                    TAG_ASSIGNED_TO_DIALOG
                )
                // Subscribed right after show so the first result from this dialog becomes an
                // AssignedToFilter.
                registerAssignedToListener(usersOrGroups)
            }
        }
        // Same flow as assigned-to, but the result becomes a FollowedByFilter.
        binding.taskFollowedBy.setClickListener {
            newSearchableUserOrGroupDialog().let { usersOrGroups ->
                usersOrGroups.show(
                    childFragmentManager,
                    TAG_FOLLOWED_BY_DIALOG
                )
                registerFollowedByListener(usersOrGroups)
            }
        }

        // The picked location string arrives through locationPickerEvents and is applied only
        // while the fragment is started.
        binding.taskLocation.setClickListener {
            LocationPickerDialog.newInstance(projectUid)
                .show(childFragmentManager, TAG_LOCATION_DIALOG)
        }

        binding.taskList.setClickListener { onIssueListClicked() }

        // Reads the current task types once per tap and builds the type popup from that snapshot.
        binding.taskType.setClickListener {
            filterViewModel.taskTypes
                .take(1)
                .subscribe({ taskTypes ->
                    TypeDropdownPopupShower(this@TaskListFilterFragment, it)(taskTypes)
                }, Timber::e)
                .addTo(disposables)
        }

        // A picked sheet sets the sheet filter and a NegativeButtonClicked event clears it, both
        // through the subscription made in onStart.
        binding.taskSheet.setClickListener {
            SheetsPickerDialog.newInstance(projectUid, R.string.clear_selected)
                .show(childFragmentManager, TAG_SHEET_DIALOG)
        }
        // Users only, with groups excluded; the result becomes a CreatedByFilter.
        binding.taskCreatedBy.setClickListener {
            newSearchableUserOrGroupDialog(
                includeGroups = false
            ).let { usersOrGroups ->
                usersOrGroups.show(
                    childFragmentManager,
                    TAG_CREATED_BY_DIALOG
                )
                registerCreatedByListener(usersOrGroups)
            }
        }

        binding.run {
            // Maps each supported sort type to its radio view. Every unsupported type maps to a
            // null key, and associate keeps only the last value for a duplicate key, so all of
            // them collapse into one null entry that filterKeys then drops. After that, the cast
            // in mapKeys cannot fail.
            val sortButtons = IssueListFilter.SortType.values().associate {
                when (it) {
                    IssueListFilter.SortType.NUMBER -> taskSortByNumber
                    IssueListFilter.SortType.STATUS -> taskSortByStatus
                    IssueListFilter.SortType.LOCATION -> taskSortByLocation
                    IssueListFilter.SortType.SHEET -> taskSortBySheet
                    IssueListFilter.SortType.TITLE -> taskSortByTitle
                    IssueListFilter.SortType.STAMP -> taskSortByStamp
                    IssueListFilter.SortType.START_DATE -> taskSortByStartDate
                    IssueListFilter.SortType.DUE_DATE -> taskSortByDueDate
                    else -> {
                        // unsupported for tasks
                        null
                    }
                } to it
            }.filterKeys { it != null }
                .mapKeys { it.key as RadioSelectionView }
                .onEach { (button, sort) ->
                    button.tag = sort
                }.also {
                    // Each button's tag holds its sort type, so one click handler serves every
                    // button and selectSortType can match buttons against state.
                    it.forEach { (button, sort) ->
                        button.setClickListener {
                            val sortType = it.tag as IssueListFilter.SortType
                            filterViewModel.onIntent(TaskListFilterIntent.SortType(sortType))
                        }
                    }
                }

            // Must be assigned before the state subscription below, because selectSortType reads
            // this list on the first emission.
            this@TaskListFilterFragment.sortButtons = sortButtons.keys.toList()

            taskSortOrderAscending.setClickListener {
                filterViewModel.onIntent(TaskListFilterIntent.SortDirection(isAscending = true))
            }

            taskSortOrderDescending.setClickListener {
                filterViewModel.onIntent(TaskListFilterIntent.SortDirection(isAscending = false))
            }


            // These secondary filters start hidden and appear only when state.showAllFilters is
            // true; moreSorts does the same for secondary sorts with showAllSorts.
            val moreFilters = listOf(
                taskLocation,
                taskStartDate,
                taskDueDate,
                taskStamp,
                taskList,
                taskSheet,
                taskDateClosed,
                taskDateCreated,
                taskCreatedBy
            ).onEach { it.setVisibility(View.GONE) }

            val moreSorts = listOf(
                taskSortByStartDate,
                taskSortByLocation,
                taskSortBySheet,
                taskSortByStamp
            ).onEach { it.setVisibility(View.GONE) }

            // Every emission redraws the whole panel, so each control always reflects the latest
            // state rather than the last click.
            filterViewModel.state
                .subscribe { state ->
                    taskStatus.setText(statusText(state.status))
                    taskAssignedTo.setText(userOrGroupText(state.assignedTo))
                    taskFollowedBy.setText(userOrGroupText(state.followedBy))
                    taskCreatedBy.setText(userOrGroupText(state.createdBy))

                    taskDateCreated.setText(state.createdDateRange.getText(resources))
                    taskDateClosed.setText(state.closedDateRange.getText(resources))
                    taskStartDate.setText(state.startDateRange.getText(resources))
                    taskDueDate.setText(state.dueDateRange.getText(resources))

                    taskList.setText(state.issueList?.name)
                    taskSheet.setText(state.sheet?.title)
                    taskStamp.setText(stampText(state.stamp))
                    taskLocation.setText(state.location)
                    rootCause.setText(state.rootCause?.name)
                    taskType.setText(
                        state.taskType?.let {
                            IssueType.Type.getTranslatedValueOrDefault(
                                resources,
                                it.value,
                                it.label
                            )
                        }
                    )

                    // Sort type and direction are pushed back into the radio views here, so a
                    // click only sends an intent and the checked mark follows the resulting state.
                    selectSortType(state.sortType)
                    selectSortDirection(state.isAscending)

                    // Keeps the expand toggles in step with state, such as after the view is
                    // re-created.
                    binding.expandFilters.isChecked = state.showAllFilters
                    binding.expandSorts.isChecked = state.showAllSorts

                    moreFilters.forEach {
                        it.setVisibility(if (state.showAllFilters) View.VISIBLE else View.GONE)
                    }
                    moreSorts.forEach {
                        it.setVisibility(if (state.showAllSorts) View.VISIBLE else View.GONE)
                    }
                }.addTo(disposables)
        }
    }

    /**
     * The two direction views are set to opposite values, so exactly one is checked.
     */
    private fun selectSortDirection(ascending: Boolean) {
        binding.taskSortOrderAscending.setChecked(ascending)
        binding.taskSortOrderDescending.setChecked(!ascending)
    }

    /**
     * Filled in onViewCreated with only the buttons of supported sort types.
     */
    private lateinit var sortButtons: List<RadioSelectionView>

    /**
     * Checks the button whose tag equals sortType and unchecks the others; a sort type with no
     * button leaves all of them unchecked.
     */
    private fun selectSortType(sortType: IssueListFilter.SortType) {
        sortButtons.forEach {
            it.setChecked((it.tag as IssueListFilter.SortType) == sortType)
        }
    }

    /**
     * Null or empty status gives null text; otherwise the status maps to a string resource through
     * Issue.getDisplayResourceForStatus.
     */
    private fun statusText(status: String?): String? {
        return if (status?.isNotEmpty() == true) {
            getString(Issue.getDisplayResourceForStatus(status))
        } else null
    }

    /**
     * An empty selection gives null instead of a display name built from an empty list.
     */
    private fun userOrGroupText(userOrGroup: List<ProjectUserOrGroup>): String? {
        return if (userOrGroup.isEmpty()) null else userOrGroup.getDisplayName(requireContext())
    }

    /**
     * No stamp gives null. A stamp without an acronym shows the general label instead.
     */
    private fun stampText(stampDefault: StampDefault?): String? {
        return if (stampDefault == null) null else stampDefault.acronym
            ?: getString(R.string.general)
    }

    /**
     * The picked stamp becomes an AcronymFilter intent.
     */
    override fun onPunchPicked(punchType: StampDefault) {
        filterViewModel.onIntent(TaskListFilterIntent.AcronymFilter(punchType))
    }

    /**
     * Reads a single state snapshot when the popup opens. A preset choice sends an intent built by
     * filterIntentFactory. Custom instead opens the range dialog under the given tag, seeded with
     * the range that dateRangeExtractor pulls from that snapshot. Only the latest popup is kept in
     * popupWindow, for onDestroyView to dismiss.
     */
    private fun dateRangePopup(
        tag: String,
        view: View,
        selections: List<DateRangeSelection>,
        filterIntentFactory: (FilterDateRange) -> TaskListFilterIntent,
        dateRangeExtractor: (TaskListFilterState) -> FilterDateRange?
    ) {
        filterViewModel.state.take(1).subscribe({ state ->
            popupWindow = DateRangeDropdown(
                context = requireContext(),
                items = selections,
                selectionListener = { selection ->
                    if (selection is DateRangeSelection.Custom) {
                        showCustomDateRangeDialog(tag, dateRangeExtractor(state)?.dateRange)
                    } else {
                        filterViewModel.onIntent(filterIntentFactory(selection.toFilterDateRange()))
                    }
                }
            ).also {
                it.showAsDropDown(
                    view,
                    resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                    resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
                )
            }
        }, Timber::e).addTo(disposables)
    }

    /**
     * The dialog gets this fragment as its listener when it attaches, and the tag passed here is
     * among the values onDateRangeSelected matches on.
     */
    fun showCustomDateRangeDialog(tag: String, dateRange: LocalDateRange?) {
        DateRangePickerDialogFragment.newInstance(dateRange, DateRangeSelection.Custom)
            .show(childFragmentManager, tag)
    }

    /**
     * Picker event streams are consumed only between onStart and onStop, so events are not applied
     * while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        // SheetPicked sets the sheet filter and NegativeButtonClicked clears it with null; other
        // event types are ignored.
        sheetPickerEvents.events.subscribe {
            if (it is SheetsPickerDialogEvents.Event.SheetPicked) {
                filterViewModel.onIntent(TaskListFilterIntent.SheetFilter(it.sheet))
            } else if (it is SheetsPickerDialogEvents.Event.NegativeButtonClicked) {
                filterViewModel.onIntent(TaskListFilterIntent.SheetFilter(null))
            }
        }.addTo(startedDisposables)

        locationPickerEvents.events.subscribe {
            when (it) {
                is StringsPickerDialogEvents.Event.StringPicked ->
                    filterViewModel.onIntent(TaskListFilterIntent.LocationFilter(it.str))
                // A press of the primary button changes no filter.
                StringsPickerDialogEvents.Event.PrimaryButtonClicked -> { /* Not used */
                }
            }
        }.addTo(startedDisposables)
    }

    override fun onStop() {
        // clear rather than dispose leaves the composite usable, so the next onStart can add new
        // subscriptions.
        startedDisposables.clear()
        super.onStop()
    }

    /**
     * A custom range is wrapped with the Custom selection so the state keeps which kind of choice
     * produced it.
     */
    override fun onDateRangeSelected(tag: String, dateRange: LocalDateRange) {
        val filterDateRange = FilterDateRange(
            selection = DateRangeSelection.Custom,
            dateRange = dateRange
        )

        // The dialog tag picks the filter; a tag that matches none of the four date tags changes
        // nothing.
        when (tag) {
            TAG_START_DATE_DIALOG -> {
                filterViewModel.onIntent(TaskListFilterIntent.StartDateFilter(filterDateRange))
            }
            TAG_DUE_DATE_DIALOG -> {
                filterViewModel.onIntent(TaskListFilterIntent.DueDateFilter(filterDateRange))
            }
            TAG_CREATED_DATE_DIALOG -> {
                filterViewModel.onIntent(TaskListFilterIntent.CreatedDateFilter(filterDateRange))
            }
            TAG_CLOSED_DATE_DIALOG -> {
                filterViewModel.onIntent(TaskListFilterIntent.ClosedDateFilter(filterDateRange))
            }
        }
    }

    /**
     * After re-creation, an open user dialog is found by its tag and gets its result listener
     * back, with the filter chosen by which tag it was shown under.
     */
    private fun registerSearchableUserOrGroupDialogListeners() {
        childFragmentManager.findFragmentByTag(TAG_ASSIGNED_TO_DIALOG)?.also {
            registerAssignedToListener(it as SearchableUserDialogFragment)
        }
        childFragmentManager.findFragmentByTag(TAG_FOLLOWED_BY_DIALOG)?.also {
            registerFollowedByListener(fragment = it as SearchableUserDialogFragment)
        }
        childFragmentManager.findFragmentByTag(TAG_CREATED_BY_DIALOG)?.also {
            registerCreatedByListener(fragment = it as SearchableUserDialogFragment)
        }
    }

    private fun registerAssignedToListener(fragment: SearchableUserDialogFragment) {
        registerSearchableUserOrGroupDialogListener(
            fragment = fragment,
            filterIntentProvider = { TaskListFilterIntent.AssignedToFilter(it) }
        )
    }

    private fun registerFollowedByListener(fragment: SearchableUserDialogFragment) {
        registerSearchableUserOrGroupDialogListener(
            fragment = fragment,
            filterIntentProvider = { TaskListFilterIntent.FollowedByFilter(it) }
        )
    }

    private fun registerCreatedByListener(fragment: SearchableUserDialogFragment) {
        registerSearchableUserOrGroupDialogListener(
            fragment = fragment,
            filterIntentProvider = { TaskListFilterIntent.CreatedByFilter(it) }
        )
    }

    /**
     * Turns the dialog's first result into a filter intent, using filterIntentProvider to choose
     * which user field it sets.
     */
    private fun registerSearchableUserOrGroupDialogListener(
        fragment: SearchableUserDialogFragment,
        filterIntentProvider: (List<ProjectUserOrGroup>) -> TaskListFilterIntent
    ) {
        // Ends any earlier dialog's subscription so an older dialog cannot apply a result after a
        // newer one is shown.
        dialogDisposable?.dispose()

        // firstElement applies just one result per registration, after which the subscription
        // completes.
        dialogDisposable = fragment.resultUserModel()
            .map { userOrGroups -> SearchableUserOrGroupListMapper(userOrGroups) }
            .firstElement()
            .subscribe { users -> filterViewModel.onIntent(filterIntentProvider(users)) }
            .addTo(disposables)
    }

    /**
     * Dismisses the open popup and clears all view-bound subscriptions so none of them touches the
     * binding after the view is gone.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The list chosen in the picker opened by onIssueListClicked becomes a ListFilter intent.
     */
    override fun onIssueListPicked(issueList: IssueList) {
        filterViewModel.onIntent(TaskListFilterIntent.ListFilter(issueList))
    }
}
