/*
 * Lets the user edit a set of tasks in one go. Each row in the layout opens a picker, a date
 * dialog or an input dialog. The chosen value is shown on that row and sent as an action to
 * TaskListBatchEditReaktor, which exposes the resulting state and one-off events. Child dialogs
 * are connected in three ways: lifecycle callbacks registered in onAttach subscribe to text,
 * impact and root cause dialogs; onAttachFragment hands shared event objects to the sheet and
 * location pickers; and onStart finds the user pickers by tag. Subscriptions made in onStart and
 * in click handlers share one CompositeDisposable, which onStop clears, so they are rebuilt on
 * every start.
 */
package com.ixlebex.android.features.issues.log

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentDialogTaskListBatchEditBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.extensions.getDisplayName
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.issuelist.IssueListPickerDialogFragment
import com.ixlebex.android.features.issues.rootcause.SearchableRootCauseDialogFragment
import com.ixlebex.android.fragments.LocationPickerDialog
import com.ixlebex.android.fragments.StringsPickerDialogEvents
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogViewModel
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import java.util.Calendar

/**
 * Implements the list and stamp picker callback interfaces, so picks of those two kinds arrive
 * through onIssueListPicked and onPunchPicked rather than through a stream.
 */
class TaskListBatchEditDialogFragment :
    DialogFragment(),
    IssueListPickerCallbacks,
    PunchPickerCallbacks {

    companion object {

        /**
         * These tags serve as child fragment tags. The input dialog tags are also passed to
         * newParametrizedInstance, so one string names both the fragment and its parameter.
         */
        private const val TAG_FRAGMENT_TITLE = "TAG_FRAGMENT_TITLE"
        private const val TAG_FRAGMENT_DESCRIPTION = "TAG_FRAGMENT_DESCRIPTION"
        private const val TAG_FRAGMENT_COST = "TAG_FRAGMENT_COST"
        private const val TAG_FRAGMENT_SCHEDULE = "TAG_FRAGMENT_SCHEDULE"
        /**
         * The two date tags never name a fragment, because DatePickerDialog is a plain dialog.
         * They only tell showDatePicker and its callbacks which row and which action to update.
         */
        private const val TAG_FRAGMENT_PICKER_START_DATE = "TAG_FRAGMENT_PICKER_START_DATE"
        private const val TAG_FRAGMENT_PICKER_DUE_DATE = "TAG_FRAGMENT_PICKER_DUE_DATE"
        private const val TAG_ROOT_CAUSE = "TAG_ROOT_CAUSE"

        private const val TAG_FRAGMENT_ASSIGNED_TO = "TAG_FRAGMENT_ASSIGNED_TO"
        private const val TAG_FRAGMENT_FOLLOWED_BY = "TAG_FRAGMENT_FOLLOWED_BY"
        private const val TAG_FRAGMENT_PICKER_LOCATION = "TAG_FRAGMENT_PICKER_LOCATION"
        private const val TAG_FRAGMENT_SHEET_PICKER = "TAG_FRAGMENT_SHEET_PICKER"
        /**
         * Serves as the key of the activity-scoped AlertDialogViewModel and as the tag compared in
         * the onPositive subscription in onStart.
         */
        private const val TAG_FRAGMENT_SHEET_DISASSOCIATION = "TAG_FRAGMENT_SHEET_DISASSOCIATION"

        /**
         * A Bundle can only hold an ArrayList of strings, so the set is copied into one. Being a
         * set, it carries no duplicate uids.
         */
        fun newInstance(
            projectUid: String,
            taskUids: Set<String>
        ): TaskListBatchEditDialogFragment {
            return TaskListBatchEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Args.PROJECT_UID, projectUid)
                    putStringArrayList(Args.TASK_UIDS, ArrayList(taskUids))
                }
            }
        }
    }

    /**
     * Dismissed in onDestroyView, so a popup that is still open cannot outlive the view it was
     * anchored to.
     */
    internal var popupWindow: PopupWindow? = null
    /**
     * Each child dialog type has one slot. A new attach of that type overwrites the slot, and a
     * detach of that type disposes it.
     */
    private var textInputEventsDisposable: Disposable? = null
    private var impactInputEventsDisposable: Disposable? = null
    private var rootCauseEventsDisposable: Disposable? = null
    /**
     * Shared by the assigned-to and followed-by pickers. Every registration disposes the previous
     * subscription before storing a new one.
     */
    private var dialogDisposable: Disposable? = null

    /**
     * Cleared rather than disposed in onStop, so the same container can be filled again by the
     * next onStart.
     */
    private val disposables = CompositeDisposable()
    internal val binding: FragmentDialogTaskListBatchEditBinding by viewBinding(FragmentDialogTaskListBatchEditBinding::bind)

    /**
     * Built lazily from app, projectUid and taskUids. It must not be touched before the fragment
     * is attached and has its arguments.
     */
    internal val batchEditReaktor by viewModel<TaskListBatchEditReaktor> {
        TaskListBatchEditReaktor
            .Factory(app, projectUid, taskUids)
            .create(TaskListBatchEditReaktor::class.java)
    }

    /**
     * Scoped to the activity and tagged with the project uid, not to this dialog, so the scope and
     * tag decide which instance is reused.
     */
    private val projectViewModel by viewModel<ProjectViewModel> {
        scope = requireActivity()
        tag = projectUid

        ProjectViewModel(
            pgFoundationContext = app.pgFoundationContext,
            daoFactory = app.daoFactory,
            projectUid = ProjectUid(projectUid),
            projectRepository = PGProjectRepository(app)
        )
    }

    /**
     * Created eagerly and handed to LocationPickerDialog in onAttachFragment. onStart subscribes
     * to the same object, so picks made in the dialog reach this fragment.
     */
    private val locationPickerDialogEvents = StringsPickerDialogEvents()
    private val sheetPickerEvents by lazy { SheetsPickerDialogEvents() }

    /**
     * The !! throws if getComponent finds no SheetItemViewComponent for this project. This view
     * model is handed to SheetsPickerDialog in onAttachFragment.
     */
    private val currentSheetSetViewModel by viewModel<CurrentSheetSetViewModel> {
        scope = requireActivity()
        tag = projectUid

        this@TaskListBatchEditDialogFragment
            .getComponent(SheetItemViewComponent::class.java, ProjectUid(projectUid))!!
            .currentSheetSetViewModelFactory
            .create(CurrentSheetSetViewModel::class.java)
    }

    private val alertDialogEvents: AlertDialogViewModel by lazy {
        AlertDialogFragment.viewModel(requireActivity(), TAG_FRAGMENT_SHEET_DISASSOCIATION)
    }

    internal val app by lazy {
        IxleBexApp.getApp(requireContext())
    }

    private val taskTypeDao by lazy {
        app.pgDatabase.issueTypeDao
    }

    /**
     * The cast throws if the argument is missing or is not a string, so instances must come from
     * newInstance.
     */
    internal val projectUid by lazy {
        requireArguments()[Args.PROJECT_UID] as String
    }

    private val taskUids by FragmentStringListArgument(Args.TASK_UIDS)

    /**
     * Logs the analytics event and then creates the dialog through the child FragmentManager's
     * fragmentFactory. Its rootCauseClickRelay is subscribed by the lifecycle callback in onAttach
     * once the dialog attaches, not here.
     */
    private fun onRootCauseClicked() {
        app.getProjectComponent(projectUid).analytics.issues.viewRootCause(projectUid)
        (
            childFragmentManager
                .fragmentFactory
                .instantiate(
                    SearchableRootCauseDialogFragment::class.java.classLoader!!,
                    SearchableRootCauseDialogFragment::class.java.name
                ) as SearchableRootCauseDialogFragment
            )
            .show(childFragmentManager, TAG_ROOT_CAUSE)
    }

    /**
     * Registered before super.onAttach and with recursive set to false, so only direct children
     * are observed. Children that attach again after recreation fire onFragmentAttached as well,
     * so their streams are reconnected. Each event builds a new handler that is given this
     * fragment.
     */
    override fun onAttach(context: Context) {
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    when (f) {
                        is TextInputDialogFragment -> {
                            textInputEventsDisposable = f.events.subscribe {
                                TextInputResultHandler(this@TaskListBatchEditDialogFragment)(it)
                            }
                        }
                        is ImpactInputDialogFragment -> {
                            impactInputEventsDisposable = f.events.subscribe {
                                ImpactInputResultHandler(this@TaskListBatchEditDialogFragment)(it)
                            }
                        }
                        is SearchableRootCauseDialogFragment -> {
                            rootCauseEventsDisposable = f.rootCauseClickRelay.subscribe {
                                RootCauseResultHandler(this@TaskListBatchEditDialogFragment)(it)
                            }
                        }
                    }
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    when (f) {
                        is TextInputDialogFragment -> {
                            textInputEventsDisposable?.dispose()
                        }
                        is ImpactInputDialogFragment -> {
                            impactInputEventsDisposable?.dispose()
                        }
                        is SearchableRootCauseDialogFragment -> {
                            rootCauseEventsDisposable?.dispose()
                        }
                    }
                }
            },
            false
        )
        // From here on, onFragmentDetached disposes the matching slot, so a closed dialog stops
        // feeding results.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_dialog_task_list_batch_edit, container, false)

    /**
     * Only click listeners are set here. Streams that update the rows from state and from events
     * are subscribed in onStart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
            .taskRootCause
            .setClickListener {
                onRootCauseClicked()
            }

        // take(1) comes before ofType, so only the first state emitted is read. If that state is
        // not Data, the stream completes and no dropdown appears.
        binding
            .taskStatus
            .setClickListener { statusView: View ->
                batchEditReaktor
                    .state
                    .take(1)
                    .ofType<TaskListBatchEditReaktor.State.Data>()
                    .subscribe { dataState ->
                        StatusDropdownShower(this, statusView)(dataState)
                    }
                    .addTo(disposables)
            }

        binding
            .taskAssignedTo
            .setClickListener {
                // Multi-select with selectionLimit 2. currentUserId!! throws when Preferences has
                // no current user. The listener is registered right after show, and onStart
                // registers it again by tag.
                val searchableUserDialogFragment = with(SearchableUserDialogFragment) { (childFragmentManager
                        .fragmentFactory
                        .instantiate(
                            SearchableUserDialogFragment::class.java.classLoader!!,
                            SearchableUserDialogFragment::class.java.name
                        ) as SearchableUserDialogFragment).attachArguments(
                    title = R.string.add_two_assignees,
                    positiveLabel = R.string.assign,
                    negativeLabel = R.string.cancel,
                    currentUserid = Preferences.getInstance(requireContext()).currentUserId!!,
                    pinnedToTopUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                    selectionLimit = 2,
                    clickMode = FilterableUserModelAdapter.ClickModes.MULTI
                ) }
                searchableUserDialogFragment.show(childFragmentManager, TAG_FRAGMENT_ASSIGNED_TO)
                registerAssignedToListener(searchableUserDialogFragment)
            }

        binding
            .taskFollowedBy
            .setClickListener {
                // Uses the same picker as assignees but passes no selectionLimit, plus a prompt
                // title and text. Results update the followed-by row through
                // registerFollowedByListener.
                val searchableUserDialogFragment = with(SearchableUserDialogFragment) { (childFragmentManager
                        .fragmentFactory
                        .instantiate(
                            SearchableUserDialogFragment::class.java.classLoader!!,
                            SearchableUserDialogFragment::class.java.name
                        ) as SearchableUserDialogFragment).attachArguments(
                    title = R.string.followers_watching,
                    promptTitle = R.string.keep_team_updated,
                    promptText = R.string.keep_team_updated_explanation,
                    positiveLabel = R.string.done,
                    currentUserid = Preferences.getInstance(requireContext()).currentUserId!!,
                    pinnedToTopUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                    clickMode = FilterableUserModelAdapter.ClickModes.MULTI
                ) }
                searchableUserDialogFragment.show(childFragmentManager, TAG_FRAGMENT_FOLLOWED_BY)
                registerFollowedByListener(searchableUserDialogFragment)
            }

        binding
            .taskList
            .setClickListener {
                // The result is not handled here. It comes back through onIssueListPicked.
                IssueListPickerDialogFragment
                    .newInstance(
                        projectUid,
                        false,
                        R.string.remove_from_list,
                        false
                    )
                    .show(childFragmentManager, IssueListPickerDialogFragment::class.java.simpleName)
            }

        binding
            .taskStamp
            .setClickListener { punchClickView: View ->
                projectViewModel
                    .project
                    .firstOrError()
                    .subscribe(
                        { projectModel ->
                            StampPickerShower(this, punchClickView)(projectModel)
                        },
                        Timber::e
                    )
                    .addTo(disposables)
            }

        binding
            .taskType
            .setClickListener { typeView: View ->
                taskTypeDao
                    .fetchIssueTypes(projectUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { issueTypes ->
                        IssueTypeListCallback(this, typeView)(issueTypes)
                    }
                    .addTo(disposables)
            }

        binding
            .taskDueDate
            .setClickListener { showDatePicker(TAG_FRAGMENT_PICKER_DUE_DATE) }

        binding
            .taskStartDate
            .setClickListener { showDatePicker(TAG_FRAGMENT_PICKER_START_DATE) }

        binding
            .taskLocation
            .setClickListener {
                LocationPickerDialog
                    .newInstance(projectUid = projectUid)
                    .show(childFragmentManager, TAG_FRAGMENT_PICKER_LOCATION)
            }

        binding
            .taskTitle
            .setClickListener {
                // Title and description open the same dialog type. The lifecycle callback in
                // onAttach routes every TextInputDialogFragment to a TextInputResultHandler.
                TextInputDialogFragment
                    .newParametrizedInstance(TAG_FRAGMENT_TITLE, R.string.title)
                    .show(childFragmentManager, TAG_FRAGMENT_TITLE)
            }

        binding
            .taskDescription
            .setClickListener {
                TextInputDialogFragment
                    .newParametrizedInstance(TAG_FRAGMENT_DESCRIPTION, R.string.description)
                    .show(childFragmentManager, TAG_FRAGMENT_DESCRIPTION)
            }

        binding
            .taskCostImpact
            .setClickListener {
                CostImpactInputDialogFragment
                    .newParametrizedInstance(TAG_FRAGMENT_COST, R.string.cost_impact)
                    .show(childFragmentManager, TAG_FRAGMENT_COST)
            }

        binding
            .taskScheduleImpact
            .setClickListener {
                ScheduleImpactInputDialogFragment
                    .newParametrizedInstance(TAG_FRAGMENT_SCHEDULE, R.string.schedule_impact)
                    .show(childFragmentManager, TAG_FRAGMENT_SCHEDULE)
            }
    }

    /**
     * A null list clears the row text, and SetList(null) is sent just the same.
     */
    override fun onIssueListPicked(issueList: IssueList?) {
        with(binding) {
            taskList.setText(issueList?.name)
        }
        batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetList(issueList))
    }

    /**
     * Shows the stamp title but sends only its acronym. A null stamp clears both.
     */
    override fun onPunchPicked(punchType: StampDefault?) {
        with(binding) {
            taskStamp.setText(punchType?.title)
        }
        batchEditReaktor.action.accept(TaskListBatchEditReaktor.Action.SetAcronym(punchType?.acronym))
    }

    /**
     * After recreation, a user picker may already sit in childFragmentManager while its result
     * subscription was cleared in onStop. Looking it up by tag reconnects it to this fragment.
     */
    private fun registerSearchableUserOrGroupDialogListeners() {
        childFragmentManager
            .findFragmentByTag(TAG_FRAGMENT_ASSIGNED_TO)
            ?.let {
                registerAssignedToListener(it as SearchableUserDialogFragment)
            }
        childFragmentManager
            .findFragmentByTag(TAG_FRAGMENT_FOLLOWED_BY)
            ?.let {
                registerFollowedByListener(it as SearchableUserDialogFragment)
            }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. It stretches the dialog to
        // full width, as its theme sets no minimum width, and lets the height follow the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Re-register result listeners on user pickers that are already shown
        registerSearchableUserOrGroupDialogListeners()

        // ChangesApplied is ignored here because a separate subscription further down shows the
        // toast for it. The two disappear events ask for confirmation before the change is resent.
        batchEditReaktor
            .events
            .subscribe { event ->
                when (event) {
                    TaskListBatchEditReaktor.Event.ChangesApplied -> {
                        // no op
                    }
                    is TaskListBatchEditReaktor.Event.SomeTasksDisappearWithAssignees -> {
                        showRemoveSelfAsAssigneeConfirmation(event)
                    }
                    is TaskListBatchEditReaktor.Event.SomeTasksDisappearWithFollowers -> {
                        showRemoveSelfAsFollowerConfirmation(event)
                    }
                }
            }
            .addTo(disposables)

        // Each Data state recomputes which rows are enabled from the permissions it carries for
        // the whole selection.
        batchEditReaktor
            .state
            .ofType<TaskListBatchEditReaktor.State.Data>()
            .subscribe { dataState: TaskListBatchEditReaktor.State.Data ->
                binding.taskStamp.isEnabled = dataState.canChangeAllAcronyms
                binding.taskList.isEnabled = dataState.canEditAllTasks
                binding.taskStatus.isEnabled = dataState.canChangeStatuses
                binding.taskAssignedTo.isEnabled = dataState.canChangeAssignees
                binding.taskSheet.isEnabled = dataState.canSheetAssociateAllTasks
                binding.taskStartDate.isEnabled = dataState.canEditAllTasks
                binding.taskDueDate.isEnabled = dataState.canEditAllTasks
                binding.taskLocation.isEnabled = dataState.canEditAllTasks
                binding.taskType.isEnabled = dataState.canEditAllTasks
                binding.taskRootCause.isEnabled = dataState.canEditAllTasks

                // Clean up wrong sheet if not Stamp-Based
                if (!dataState.tasks.take(1)[0].isStampBased) {
                    binding.taskSheet.setText(null)
                }
            }
            .addTo(disposables)

        // Each picked sheet is combined with the first Data state. That state is passed through
        // TasksSelector and then SheetPickedIntentFactory, and StartActivityRef launches the
        // resulting intent. flatMapSingle waits until a Data state arrives.
        sheetPickerEvents
            .events
            .ofType<SheetsPickerDialogEvents.Event.SheetPicked>()
            .flatMapSingle { event ->
                batchEditReaktor
                    .state
                    .ofType<TaskListBatchEditReaktor.State.Data>()
                    .firstOrError()
                    .map(TasksSelector)
                    .map(SheetPickedIntentFactory(this, event))
            }
            .subscribe { intent ->
                StartActivityRef(this)(intent)
            }
            .addTo(disposables)

        // Called after the streams above, on every start, because onStop clears the subscription
        // that keeps the sheet row's listener current.
        bindSheetClickListener()

        // The tag is checked because onPositive reports a tag. Only the sheet disassociation
        // confirmation clears the row and sends DisassociateFromSheets.
        alertDialogEvents
            .onPositive()
            .subscribe { tag ->
                if (tag == TAG_FRAGMENT_SHEET_DISASSOCIATION) {
                    binding.taskSheet.setText(null)
                    batchEditReaktor
                        .action
                        .accept(TaskListBatchEditReaktor.Action.DisassociateFromSheets)
                }
            }
            .addTo(disposables)

        batchEditReaktor
            .events
            .ofType<TaskListBatchEditReaktor.Event.ChangesApplied>()
            .subscribe {
                showChangesAppliedToast()
            }
            .addTo(disposables)

        // PrimaryButtonClicked maps to null. That clears the location row and sends
        // SetLocation(null), just as a picked string sets it.
        locationPickerDialogEvents.events.subscribe { event ->
            val str = when (event) {
                is StringsPickerDialogEvents.Event.StringPicked -> event.str
                StringsPickerDialogEvents.Event.PrimaryButtonClicked -> null
            }

            binding.taskLocation.setText(str)
            batchEditReaktor
                .action
                .accept(TaskListBatchEditReaktor.Action.SetLocation(str))
        }.addTo(disposables)
    }

    /**
     * The initial selection comes from the fields of the calendar that
     * DateConstants.getUTCCalendar returns. DatePickerDialog's month is zero-based, like
     * Calendar.MONTH, so picking the third month passes monthOfYear 2, which is stored unchanged.
     * A tag other than the two date tags updates nothing.
     */
    private fun showDatePicker(tag: String) {
        val calendar = DateConstants.getUTCCalendar()
        DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val cal = DateConstants.getUTCCalendar()
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                val date = cal.timeInMillis.utcMillisToLocalDate()
                if (tag == TAG_FRAGMENT_PICKER_DUE_DATE) {
                    binding.taskDueDate.setText(date.toDisplayString())
                    batchEditReaktor
                        .action
                        .accept(TaskListBatchEditReaktor.Action.SetDueDate(date))
                } else if (tag == TAG_FRAGMENT_PICKER_START_DATE) {
                    binding.taskStartDate.setText(date.toDisplayString())
                    batchEditReaktor
                        .action
                        .accept(TaskListBatchEditReaktor.Action.SetStartDate(date))
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).apply {
            // The neutral Clear button sends a null date for the same field, which removes it
            // instead of leaving it unchanged.
            setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.clear)) { _: DialogInterface, _: Int ->
                if (tag == TAG_FRAGMENT_PICKER_DUE_DATE) {
                    binding.taskDueDate.setText(null)
                    batchEditReaktor
                        .action
                        .accept(TaskListBatchEditReaktor.Action.SetDueDate(null))
                } else if (tag == TAG_FRAGMENT_PICKER_START_DATE) {
                    binding.taskStartDate.setText(null)
                    batchEditReaktor
                        .action
                        .accept(TaskListBatchEditReaktor.Action.SetStartDate(null))
                }
            }
        }.show()
    }

    /**
     * The click listener is replaced on every Data state, so SheetClickListenerLambda always holds
     * the latest state instead of the one seen on the first click.
     */
    private fun bindSheetClickListener() {
        batchEditReaktor
            .state
            .ofType<TaskListBatchEditReaktor.State.Data>()
            .subscribe { dataState ->
                binding.taskSheet.setClickListener(SheetClickListenerLambda(dataState, this))
            }
            .addTo(disposables)
    }

    /**
     * The picker gets its events object and view model in onAttachFragment, and its SheetPicked
     * events are handled by the subscription in onStart.
     */
    internal fun showSheetPicker() {
        SheetsPickerDialog
            .newInstance(projectUid)
            .show(childFragmentManager, TAG_FRAGMENT_SHEET_PICKER)
    }

    /**
     * The positive button resends SetFollowers with the followers, tasks and
     * tasksThatWillDisappear carried by the event. The negative button only closes the dialog.
     */
    private fun showRemoveSelfAsFollowerConfirmation(
        event: TaskListBatchEditReaktor.Event.SomeTasksDisappearWithFollowers
    ) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.remove_self_as_follower_disappear_title_batch_edit)
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    context,
                    getString(R.string.remove_self_as_follower_disappear_body_batch_edit)
                )
            )
            .setPositiveButton(getString(R.string.remove_self_as_follower_disappear_confirm)) { _, _ ->
                batchEditReaktor
                    .action
                    .accept(
                        TaskListBatchEditReaktor.Action.SetFollowers(
                            followers = event.followers,
                            tasks = event.tasks,
                            tasksThatWillDisappear = event.tasksThatWillDisappear
                        )
                    )
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Works like the follower confirmation but resends SetAssignees with the event's assignees and
     * task sets.
     */
    private fun showRemoveSelfAsAssigneeConfirmation(
        event: TaskListBatchEditReaktor.Event.SomeTasksDisappearWithAssignees
    ) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.remove_self_as_assignee_disappear_title)
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    context,
                    getString(R.string.remove_self_as_assignee_disappear_body_batch_edits)
                )
            )
            .setPositiveButton(resources.getString(R.string.remove_self_as_assignee_disappear_confirm)) { _, _ ->
                batchEditReaktor
                    .action
                    .accept(
                        TaskListBatchEditReaktor.Action.SetAssignees(
                            assignees = event.assignees,
                            tasks = event.tasks,
                            tasksThatWillDisappear = event.tasksThatWillDisappear
                        )
                    )
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .show()
    }

    /**
     * Clearing here drops every subscription made in onStart and in click handlers, including the
     * user picker listener, which onStart restores by tag.
     */
    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * Dismissed before super.onDestroyView, while the popup's anchor view still exists.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        super.onDestroyView()
    }

    /**
     * The lambda updates the row text as a side effect and returns the action that the shared
     * helper sends.
     */
    private fun registerAssignedToListener(dialogFragment: SearchableUserDialogFragment) {
        registerSearchableUserOrGroupDialogListener(dialogFragment) {
            binding.taskAssignedTo.setText(userOrGroupText(it))
            TaskListBatchEditReaktor.Action.AssigneesSelected(it)
        }
    }

    private fun registerFollowedByListener(dialogFragment: SearchableUserDialogFragment) {
        registerSearchableUserOrGroupDialogListener(dialogFragment) { data ->
            binding.taskFollowedBy.setText(userOrGroupText(data))
            TaskListBatchEditReaktor.Action.FollowersSelected(data)
        }
    }

    /**
     * Only the first result is taken via firstElement, so each registration handles a single pick.
     * The subscription is kept in dialogDisposable for replacement and also in disposables, so
     * onStop clears it.
     */
    private fun registerSearchableUserOrGroupDialogListener(
        dialogFragment: SearchableUserDialogFragment,
        createAction: (List<ProjectUserOrGroup>) -> TaskListBatchEditReaktor.Action
    ) {
        dialogDisposable?.dispose()
        dialogDisposable = dialogFragment
            .resultUserModel()
            .map { UserOrGroupListMapper(it.toList()) }
            .firstElement()
            .subscribe { data ->
                batchEditReaktor
                    .action
                    .accept(createAction(data))
            }
            .addTo(disposables)
    }

    /**
     * The plural form and the number both come from data.tasks.size, so three tasks choose the
     * quantity for 3 and format 3 into it. As with the status dropdown, nothing is shown if the
     * first state is not Data.
     */
    private fun showChangesAppliedToast() {
        batchEditReaktor
            .state
            .take(1)
            .ofType<TaskListBatchEditReaktor.State.Data>()
            .subscribe { data ->
                Toast
                    .makeText(
                        requireContext(),
                        resources.getQuantityString(
                            R.plurals.changes_applied_to_x_tasks, data.tasks.size, data.tasks.size
                        ),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
            .addTo(disposables)
    }

    /**
     * Runs on every child attach, including after recreation, so a restored sheet or location
     * picker gets the same events objects that onStart subscribes to.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        when (childFragment) {
            is SheetsPickerDialog -> {
                childFragment.sheetsPickerDialogEvents = sheetPickerEvents
                childFragment.currentSheetSetViewModel = currentSheetSetViewModel
            }
            is LocationPickerDialog -> {
                childFragment.stringsPickerDialogEvents = locationPickerDialogEvents
            }
        }
    }

    /**
     * Keys written by newInstance and read back by projectUid and taskUids.
     */
    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val TASK_UIDS = "TASK_UIDS"
    }

    /**
     * An empty selection gives null, so the row shows no text instead of an empty display name.
     */
    private fun userOrGroupText(userOrGroup: List<ProjectUserOrGroup>): String? {
        return if (userOrGroup.isEmpty()) {
            null
        } else {
            userOrGroup.getDisplayName(requireContext())
        }
    }

    /**
     * A null or empty status gives null. Any other status is turned into text through the resource
     * that Issue.getDisplayResourceForStatus returns.
     */
    internal fun statusText(
        status: String?
    ): String? = if (status.isNullOrEmpty()) {
        null
    } else {
        getString(Issue.getDisplayResourceForStatus(status))
    }
}
