package com.ixlebex.android.features.issues.detail

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding3.widget.RxCompoundButton
import com.jakewharton.rxbinding3.widget.RxTextView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.comments.CommentListViewModel
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentIssueDetailBinding
import com.ixlebex.android.extensions.showKeyboard
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.rootcause.SearchableRootCauseDialogFragment
import com.ixlebex.android.genericviews.DecimalDigitsInputFilter
import com.ixlebex.android.genericviews.DoubleNumberInputFilter
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.text.ParseException
import java.util.concurrent.TimeUnit

private const val ARG_ANNOTATION_UID = "issue_annotation_uid"
private const val ARG_PROJECT_UID = "prjoect_uid"
private const val ARG_UID = "task_uid"
private const val ARG_HAS_OPTIONS_MENU = "has_options_menu"
private const val ARG_DETAIL_SOURCE = "detail_source"
private const val ARG_LOCATION_METADATA_TYPE = "location_metadata_type"

class IssueDetailFragment : Fragment(), PunchPickerCallbacks, IssueListPickerCallbacks, LocationPickerCallbacks {
    companion object {
        const val TAG = "TaskDetailFragment"

        /**
         * Each child dialog tag starts with TAG, so the three pickers never share a tag.
         */
        private const val TAG_ASSIGNEES = "$TAG assignees"
        private const val TAG_FOLLOWERS = "$TAG followers"
        private const val TAG_ROOT_CAUSES = "$TAG root causes"
    }

    private val binding by viewBinding(FragmentIssueDetailBinding::bind)
    private val viewDisposables = CompositeDisposable()
    internal val stopDisposables = CompositeDisposable()

    internal val issueRepository = IssueRepository()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reading this throws if the detail source argument was not supplied.
     */
    internal val detailSource: DetailSource by lazy {
        requireArguments().getSerializable(ARG_DETAIL_SOURCE) as DetailSource
    }

    internal val locationMetadata: LocationMetadata? by lazy {
        requireArguments().getSerializable(ARG_LOCATION_METADATA_TYPE) as LocationMetadata?
    }

    internal lateinit var commentListViewModel: CommentListViewModel

    // These must be Lazy because they require the fragment to be attached before they can be
    // initialized
    private val app: IxleBexApplication by lazy {
        activity?.application as IxleBexApplication
    }

    private val analytics: ProjectAnalyticsFacade by lazy {
        ProjectAnalyticsFacade(
            context = requireContext(),
            viewModel = projectViewModel
        )

    }

    private val preferences: ProjectPreferences by lazy { ProjectPreferences(requireFragmentManager()) { Scope.Issues } }

    private val imageRequestHandler: ImageRequestHandler by lazy {
        ImageRequestHandler(this)
    }

    private val deleteTaskDialogEvents: DeleteTaskDialogEvents by lazy {
        DeleteTaskDialogEvents(this)
    }

    /**
     * The view model is scoped to the activity, so other fragments of the same activity share it.
     * load runs when this fragment first reads the property.
     */
    private val permissionsViewModel: ProjectPermissionViewModel by lazy {
        val fragmentActivity = requireActivity()

        val factory = ViewModelProvider.AndroidViewModelFactory
            .getInstance(fragmentActivity.application)

        ViewModelProviders.of(fragmentActivity, factory)
            .get(ProjectPermissionViewModel::class.java).apply {
                load(projectUid)
            }
    }

    internal val sheetPickerEvents: SheetPickerEvents by lazy {
        SheetPickerEvents(
            dataModel,
            currentSheetSetViewModel,
            fragmentManager!!,
            permissionsViewModel,
            showSheets = true,
            useSingleSheetView = true
        )
    }

    private var assigneesDisposable: Disposable? = null
    private var followersDisposable: Disposable? = null
    private var searchableRootCauseEventsDisposable: Disposable? = null

    /**
     * Like the permissions model, this is shared at activity scope, and loadProject runs on this
     * fragment's first access.
     */
    private val projectViewModel: ProjectViewModel by lazy {
        val fragmentActivity = requireActivity()

        val factory = ViewModelProvider.AndroidViewModelFactory
            .getInstance(fragmentActivity.application)

        ViewModelProviders.of(fragmentActivity, factory)
            .get(ProjectViewModel::class.java).apply {
                loadProject(projectUid)
            }
    }

    private val resourceFetcher: ResourceFetcher by lazy {
        ResourceFetcher(app, annotationUid)
    }

    private val currentSheetSetViewModel: CurrentSheetSetViewModel by lazy {
        CurrentSheetSetViewModel()
    }

    internal val dataModel: IssueDataModel by lazy {
        issueDataModelFactory(
            projectUid,
            issueUid,
            annotationUid,
            sheetPickerEvents,
            preferences,
            resourceFetcher
        ).create(IssueDataModel::class.java)

    }

    internal val stampDataModel by lazy {
        stampDataModelFactory(annotationUid, currentSheetSetViewModel)
            .create(StampDataModel::class.java)
    }

    private val issueSheetPresenter: IssueSheetPresenter by lazy {
        taskSheetPresenterIssue()
    }

    private val photoReferencesPresenter: PhotoReferencesPresenter by lazy {
        photoReferencesPresenter()
    }

    private val issueRemovePresenter: IssueRemovePresenter by lazy {
        taskRemovePresenter()
    }

    private val sheetAssociationPresenter: SheetAssociationPresenter by lazy {
        sheetAssociationPresenter()
    }

    private var typePickerWindow: PopupWindow? = null
    private var punchPickerWindow: PopupWindow? = null
    private var statusPickerWindow: PopupWindow? = null

    internal var commentMenuItem: BehaviorRelay<Any>? = null
    internal lateinit var taskDetailEvents: TaskDetailEvents

    private val preventUiJitterRunnable = Runnable {}

    /**
     * The project and issue uids are required and throw IllegalStateException when absent, while
     * the annotation uid may be null.
     */
    internal val projectUid: String by lazy {
        requireArguments().getString(ARG_PROJECT_UID) ?: throw IllegalStateException()
    }

    internal val issueUid: String by lazy {
        requireArguments().getString(ARG_UID) ?: throw IllegalStateException()
    }

    internal val annotationUid: String? by lazy {
        requireArguments().getString(ARG_ANNOTATION_UID)
    }

    private val hasOptionsMenu: Boolean by lazy {
        requireArguments().getBoolean(ARG_HAS_OPTIONS_MENU)
    }

    private fun onRootCauseClicked() {
        analytics.issues.viewRootCause(projectUid)

        // The dialog is created through the child manager's fragment factory, and the tag lets it
        // be found again later.
        childFragmentManager.fragmentFactory
            .instantiate(
                SearchableRootCauseDialogFragment::class.java.classLoader!!,
                SearchableRootCauseDialogFragment::class.java.name)
            .let { it as SearchableRootCauseDialogFragment }
            .show(childFragmentManager, TAG_ROOT_CAUSES)
    }

    private fun bindCostImpactInput(): Disposable {
        // The two number filters are appended to the view's existing filters, so filters already
        // on the field keep applying.
        val filters = binding.costImpact.filters.toMutableList().apply {
            add(DoubleNumberInputFilter())
            add(DecimalDigitsInputFilter(12, 2))
        }.toTypedArray()

        binding.costImpact.filters = filters

        // Toggles are listened to only after the first hasCostImpact value arrives, and the
        // checkbox's current state is skipped, so only later user toggles become HasCostImpact
        // actions and analytics edits.
        dataModel.hasCostImpact.take(1)
            .switchMap {
                RxCompoundButton.checkedChanges(binding.costImpactCheck)
                    .skipInitialValue()
            }
            .subscribe { checked ->
                dataModel.action.accept(IssueDataModel.Action.HasCostImpact(checked))
                analyticsEdit(IssueAnalytics.Edit.cost_impact)

                // The amount field is enabled only while the checkbox is checked.
                binding.costImpactLayout.isEnabled = checked
                if (checked) {
                    binding.costImpact.showKeyboard()
                } else {
                    // Clearing the text also fires an after-text-change event, which after the
                    // debounce sends CostImpact(null).
                    binding.costImpact.setTextIfNotSame("")
                    binding.costImpact.clearFocus()
                }
            }
            .addTo(stopDisposables)

        // The subscription above goes to stopDisposables, while the text subscription below is
        // returned, so the caller decides when it is disposed.
        binding.costImpact.clearFocusOnImeActionDone()

        // Typing is debounced for 400 ms, so entering "12.50" quickly sends one CostImpact action
        // instead of one per keystroke. Debounce emits off the main thread by default, so results
        // are moved back to the main thread before touching the data model.
        return RxTextView.afterTextChangeEvents(binding.costImpact)
            .skipInitialValue()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Empty or unparseable text gives null, so an emptied field sends
                    // CostImpact(null) rather than zero.
                    val costImpact = it.editable.toString().toDoubleOrNull()
                    dataModel.action.accept(IssueDataModel.Action.CostImpact(costImpact))
                    analyticsEdit(IssueAnalytics.Edit.cost_amount)
                } catch (e: ParseException) {
                    Timber.e(e)
                }
            }, errorHandler())
    }

}
