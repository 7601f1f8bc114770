package com.ixlebex.android.project.list

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.evrinex.analyticslib.ProductContext
import com.ixlebex.android.R
import com.ixlebex.android.activities.TrialBarController
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.DownloadTaskStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.helpers.ActivityOnResumeServiceHelper
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.push.PushQueueAction
import com.ixlebex.android.push.PushQueueService
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(
    scope = ProjectListScope::class,
    boundType = Fragment::class
)
class ProjectListFragment @Inject constructor() : Fragment(),
        ServiceConnection,
        NavigationHandler.ProjectRefresher,
        ProjectDownloadDialogFragment.ProjectDownloader,
        NavigationHandler.NavigationRequestHandlerView,
        ProjectListController.ClickListener,
        ProjectListController.EventListener {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory

    @Inject
    lateinit var deprecationCheck: IDeprecationCheck

    @Inject
    lateinit var analytics: AnalyticsFacade

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var pgFoundationContext: PGFoundationContext

    @Inject
    lateinit var appMode: AppMode

    @Inject
    lateinit var ioScheduler: Scheduler

    @Inject
    lateinit var textDialogEvents: TextDialogFragment.TextInputEvents

    @Inject
    lateinit var syncOptionState: SyncOptionState

    @Inject
    lateinit var downloadTaskState: DownloadTaskStatusState

    private var acsProjectsListTurnedVisible = false

    private var binaryDownloadsInFlightDialog: AlertDialog? = null

    private val pauseDisposables = CompositeDisposable()

    override fun onResume() {
        super.onResume()

        // Reset on every resume so visibility is tracked fresh for this visible period.
        acsProjectsListTurnedVisible = false

        app.resetProjectComponents()

        maybeShowInsufficientView()
        initializeWireServicesIfNecessary()
        // Global sync state is only followed in the ACS_UNIFIED mode.
        if (appMode == AppMode.ACS_UNIFIED) listenToGlobalSyncStateChanges()

        // Only a true result shows the dialog, and it is shown on the UI scheduler.
        deprecationCheck.isDeprecated()
            .filter { it }
            .observeOn(uiScheduler)
            .subscribe { showUpdateRequiredAppVersionDialog() }.addTo(pauseDisposables)

        textDialogEvents.events
            .subscribe { event ->
                event.dialog.dismiss()
                // The dialog is dismissed for every event first. A positive answer on any tag
                // other than DELETE_DIALOG_TAG is treated as confirming a download cancel. A
                // negative answer only matters for the delete dialog.
                if (event is TextDialogFragment.Event.OnPositive) {
                    when (event.tag) {
                        DELETE_DIALOG_TAG -> projectListMobius.dispatch(
                            ProjectListMobius.Action.ProjectRemovalConfirmed(event.extraStringParam)
                        )
                        else -> cancelProjectDownload(event.extraStringParam)
                    }
                } else if (event is TextDialogFragment.Event.OnNegative) {
                    when (event.tag) {
                        DELETE_DIALOG_TAG -> projectListMobius.dispatch(
                            ProjectListMobius.Action.ProjectRemovalDeclined(event.extraStringParam)
                        )
                    }
                }
            }.addTo(pauseDisposables)

        PushQueueService.startWithAction(app, PushQueueAction.BEGIN_PROCESSING)
        bus.register(this)

        // This fragment is the ServiceConnection for both bindings. BIND_AUTO_CREATE starts each
        // service if it is not already running.
        requireActivity().bindService(
            Intent(requireContext(), ProjectDeleteService::class.java),
            this,
            Context.BIND_AUTO_CREATE,
        )

        requireActivity().bindService(
            Intent(requireContext(), CacheDirectorySwitchService::class.java),
            this,
            Context.BIND_AUTO_CREATE,
        )

        navigationHandler.onIntent(requireActivity().intent)

        // Sheet and annotation filters are cleared each time the list is shown, so they do not
        // carry into the next project opened.
        SheetFilterRepo(requireContext()).clear()
        AnnotationFilterRepo(requireContext()).clear()
        configureRefreshIcon()

        refresh(false)

        mobiusObservations()
        listenToLicenseSyncOption()

        projectRefreshViewModel.refreshProject
            .subscribe { refreshProject(it) }
            .addTo(pauseDisposables)

        projectRefreshViewModel.skipProjectRefresh
            .subscribe { (projectUid, projectName, projectMode) ->
                if (getShouldShowBinaryDownloadWarning(projectUid, projectMode)) {
                    openBinaryDownloadsInFlightDialog(projectUid, projectName)
                } else {
                    openProject(projectName, projectUid)
                }
            }.addTo(pauseDisposables)

        maybeShowRemovedExternalStorageDialog()

        bindBottomSheetInteraction()
    }

    private fun showUpdateRequiredAppVersionDialog() {
        UpdateRequiredDialog.newInstanceUnsupportedAppVersion().apply {
            show(this@ProjectListFragment.childFragmentManager, UpdateRequiredDialog.TAG)
            setContactSupportClickListener { reportingKey ->
                SendFeedbackDialogFragment.attachArguments(
                    this@ProjectListFragment.childFragmentManager.fragmentFactory.instantiate(
                        requireNotNull(SendFeedbackDialogFragment::class.java.classLoader),
                        SendFeedbackDialogFragment::class.java.name
                    ) as SendFeedbackDialogFragment,
                    FeedbackWire.FeedbackType.OTHER,
                    reportingKey
                ).show(this@ProjectListFragment.childFragmentManager, SendFeedbackDialogFragment.TAG)
            }
        }
    }

    private fun configureRefreshIcon() {
        // While offline, pull-to-refresh is disabled and the offline banner is visible.
        networkState.observeConnection().subscribe { connected ->
            binding.layoutPull.isEnabled = connected
            binding.offlineBanner.visibility = if (connected) View.GONE else View.VISIBLE
        }.addTo(pauseDisposables)
    }

    private fun listenToLicenseSyncOption() {
        // Emissions are pairs of project uid and task status. Only projects whose sync option is
        // LICENSE and whose license task has COMPLETED get through.
        downloadTaskState.streamForDownloadTask(DownloadTask.LICENSE_DATA).filter {
            syncOptionState.getForProject(it.first) == SyncOption.LICENSE
        }.filter {
            it.second == DownloadTaskStatus.COMPLETED
        }.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ (projectUid) ->
            hideProgressDialog(LICENSE_DIALOG_TAG)

            val subscriptionCompletionSource =
                (projectListMobius.currentState as ProjectListMobius.RenderData)
                    .subscriptionCompletionSource

            analytics.licenseAnalytics.subscriptionExpiredResolve(
                pgFoundationContext.globalContext.subscriptionStore.subscriptionState(),
                (projectListMobius.currentState as ProjectListMobius.RenderData)
                    .isBuildUserLicenseAuthorized
            )

            // An unauthorized build user always goes to the expiration screen. Otherwise the
            // stored completion source decides whether to open or download the project. Any other
            // source does nothing beyond hiding the progress dialog.
            if (!(projectListMobius.currentState as ProjectListMobius.RenderData).isBuildUserLicenseAuthorized) {
                showExpirationActivity(ProjectMode.BUILD)
            } else {
                when (subscriptionCompletionSource) {
                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_ENTERANCE -> {
                        // The product context is stored before the project is opened.
                        preferences.productContext = ProductContext.ACC.rawValue
                        openProjectInstant(projectUid)
                    }

                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_SYNC -> {
                        val projectContext = app.getProjectComponent(projectUid)
                            .projectContext

                        val binaryDownloadOptions = binaryDownloadOptionsFactory.getStoredOptions(
                            projectContext.objectRepository
                                .getProjectBinaryDownloadOptionsRepository()
                        )

                        downloadProjectInstant(projectContext, binaryDownloadOptions)
                    }
                    else -> { /* do nothing */ }
                }
            }
        }, { e ->
            hideProgressDialog(LICENSE_DIALOG_TAG)
            Timber.e(e, "Error listening to post license task")
        }).addTo(pauseDisposables)
    }

    private fun initializeWireServicesIfNecessary() {
        // Nothing starts when signed out. The resource download service also needs the
        // background-start check to pass, while the sync worker starts regardless of it.
        if (preferences.isSignedIn) {
            if (ActivityOnResumeServiceHelper.canStartBackgroundService(requireContext())) {
                requireActivity().startService(
                    Intent(
                        requireContext(),
                        ResourceDownloadService::class.java
                    )
                )
            }

            BackgroundSyncWorker.startWorker(requireContext())
        }
    }

    override fun onPause() {
        projectListMobius.resetUpdatesMessage()
        // Dismissed on pause because the subscriptions that open it are cleared here and rebuilt
        // on the next resume.
        binaryDownloadsInFlightDialog?.dismiss()
        // Every subscription made in onResume is added here, so clearing on pause stops them all
        // and the next onResume subscribes again. clear() rather than dispose() keeps the
        // container usable for that next round.
        pauseDisposables.clear()
        bus.unregister(this)
        (activity as TrialBarController).hideTrialBanner()
        requireActivity().unbindService(this)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_project_list, menu)
    }

    companion object {
        /**
         * Separates the delete confirmation from the download-cancel dialog in the text-dialog
         * event handler.
         */
        private const val DELETE_DIALOG_TAG = "tag_fragment_delete_dialog"

        private const val LICENSE_DIALOG_TAG = "license_dialog_tag"

        /**
         * Keeps only projects the preferences mark as on this device and wraps their uids as
         * ProjectUid.
         */
        private fun filterOnDeviceProjectUids(list: List<ProjectModel>, fragment: ProjectListFragment) =
            list.filter { fragment.preferences.isProjectOnDevice(it.uid) }
                .map { ProjectUid(it.uid) }
    }
}
