package com.ixlebex.android.features.issues.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentIssueDetailBinding
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.delete.DeleteTaskDialogEvents
import com.ixlebex.android.features.issues.detail.delete.IssueRemovePresenter
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class IssueDetailFragment : Fragment(), PunchPickerCallbacks,
        IssueListPickerCallbacks, LocationPickerCallbacks {

    internal val binding by viewBinding(FragmentIssueDetailBinding::bind)
    private val rootView: View get() = binding.root
    /**
     * This is lazy because requireContext() throws before the fragment is attached.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    /**
     * This depends on projectUid, so it also needs the arguments bundle on first access.
     */
    internal val analytics: ProjectAnalyticsFacade by lazy {
        (requireActivity().application as IxleBexApp).getProjectComponent(projectUid).analytics
    }
    private val preferences: Preferences by lazy { IxleBexApp.getApp(requireContext()).appComponent.preferences }
    private val imageRequestHandler: ImageRequestHandler by lazy {
        IxleBexApp.getApp(requireActivity()).getProjectComponent(projectUid).imageRequestHandler
    }
    private val deleteTaskDialogEvents: DeleteTaskDialogEvents by lazy {
        // ViewModelProvider(this) scopes each view model to this fragment, so repeated gets return
        // the same instance for as long as the fragment's store lives.
        ViewModelProvider(this).get(DeleteTaskDialogEvents::class.java)
    }
    private val permissionsViewModel: IssuePermissionsViewModel by lazy {
        ViewModelProvider(this).get(IssuePermissionsViewModel::class.java)
    }
    private val sheetPickerEvents by lazy {
        ViewModelProvider(this).get(SheetsPickerDialogEvents::class.java)
    }
    private val projectViewModel: ProjectViewModel by lazy {
        val factory = ProjectViewModel.Factory(app, projectUid)
        ViewModelProvider(this, factory).get(ProjectViewModel::class.java)
    }

    private val resourceFetcher: ResourceFetcher by lazy { app.appComponent.resourceFetcher }

    /**
     * This must be assigned before issueRemovePresenter is first read, because that presenter
     * takes it at creation; otherwise this throws UninitializedPropertyAccessException.
     */
    lateinit var taskDetailEvents: TaskDetailEvents
    /**
     * locationMetadata ties its cache to this container.
     */
    val stopDisposables = CompositeDisposable()

    /**
     * Arguments are read on first use, so this needs the arguments bundle to be set; a missing key
     * or a non-String value throws on this cast.
     */
    internal val projectUid: String by lazy { requireArguments()["project_uid"] as String }
    internal val issueUid: String by lazy { requireArguments()["issue_uid"] as String }
    /**
     * Unlike the other keys, this one may be absent, and then it yields null.
     */
    private val annotationUid: String? by lazy { requireArguments()["uid"] as String? }
    /**
     * A missing flag throws here rather than defaulting to false.
     */
    private val hasOptionsMenu: Boolean by lazy { requireArguments()["HAS_OPTIONS_MENU"] as Boolean }
    private val detailSource: IssueAnalytics.DetailSource by lazy {
        requireArguments()["DETAIL_SOURCE"] as IssueAnalytics.DetailSource
    }

    // Pairs the stamp's sheet with its punch, cached until the fragment stops
    private val locationMetadata: Observable<LocationMetadata> by lazy {
        // combineLatest emits nothing until both the sheet and the punch have emitted at least
        // once, then emits again on each later change of either.
        Observable.combineLatest(
                stampDataModel.sheet,
                stampDataModel.punch,
                BiFunction(::LocationMetadata)
        ).toDistinctAndCached(stopDisposables)
    }

    private val currentSheetSetViewModel: CurrentSheetSetViewModel by lazy {
        // The !! throws if no SheetItemViewComponent is found for this project.
        getComponent(this, SheetItemViewComponent::class.java, ProjectUid(projectUid))!!
                .currentSheetSetViewModelFactory.create(CurrentSheetSetViewModel::class.java)
    }

    internal val dataModel: IssueDataModel by lazy {
        val factory = IssueDataModel.Factory(IxleBexApp.getApp(requireContext()), projectUid, issueUid)
        ViewModelProvider(this, factory).get(IssueDataModel::class.java)
    }

    internal val stampDataModel: StampDataModel by lazy {
        val factory = StampDataModel.Factory(
                ProjectUid(projectUid),
                IxleBexApp.getApp(requireContext()),
                issueUid,
                annotationUid)
        ViewModelProvider(this, factory).get(StampDataModel::class.java)
    }
    /**
     * Each presenter is built on first use, with the fragment's shared data models.
     */
    private val issueSheetPresenter: IssueSheetPresenter by lazy {
        IssueSheetPresenter(dataModel, stampDataModel, resourceFetcher,
                issueSheetPresenterCallbacks(this))
    }
    private val photoReferencesPresenter: IssuePhotoReferencesPresenter by lazy {
        IssuePhotoReferencesPresenter(
                fragment = this,
                projectUid = projectUid,
                dataModel = dataModel,
                stampDataModel = stampDataModel,
                permissionsViewModel = permissionsViewModel,
                analytics = analytics,
                callbacks = photoReferencesPresenterCallbacks(this))
    }
    private val issueRemovePresenter: IssueRemovePresenter by lazy {
        IssueRemovePresenter(childFragmentManager, dataModel, stampDataModel,
                permissionsViewModel, analytics, taskDetailEvents,
                deleteTaskDialogEvents, issueRemovePresenterCallbacks(this))
    }
    private val sheetAssociationPresenter: SheetAssociationPresenter by lazy {
        SheetAssociationPresenter(
                fragment = this,
                projectUid = projectUid,
                issueUid = issueUid,
                permissionsViewModel = permissionsViewModel,
                dataModel = dataModel,
                stampDataModel = stampDataModel,
                sheetsPickerDialogEvents = sheetPickerEvents,
                currentSheetSetViewModel = currentSheetSetViewModel,
                issueAnalytics = analytics.issues,
                source = IssueAnalytics.Context.issue_detail
        )
    }
    /**
     * BehaviorRelay replays its latest value to each new subscriber and never emits a terminal
     * event.
     */
    private var commentMenuItem: BehaviorRelay<Any> = BehaviorRelay.create()

    // Shows the content and hides the progress bar
    private val preventUiJitterRunnable = Runnable {
        binding.scrollView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

}
