package com.ixlebex.android.project.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.android.extensions.ProjectExtensions.toApp
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.nettasks.GlobalSyncUtil
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
class ProjectListFragment @Inject constructor(
    internal val preferences: Preferences,
    private val cacahueteService: CacahueteService,
    private val analytics: AnalyticsFacade,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val networkState: NetworkState,
    private val pgFoundationContext: PGFoundationContext,
    private val userId: UserUid,
    internal val uiScheduler: Scheduler,
    private val globalSyncStatusState: GlobalSyncStatusState,
    internal val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory
) :
    Fragment(),
    ServiceConnection,
    NavigationHandler.ProjectRefresher,
    ProjectDownloadDialogFragment.ProjectDownloader,
    NavigationHandler.NavigationRequestHandlerView,
    ProjectListController.ClickListener,
    ProjectListController.EventListener {

    companion object {
        /**
         * The same tag is used to show and to hide the leave-project progress dialog, so both
         * calls must pass it.
         */
        private const val LEAVE_PROJECT_TAG = "leave_the_project"
    }

    private val pauseDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    /**
     * Download options are saved before any check runs, so they are stored even when maintenance
     * mode or a lost connection stops the download below.
     */
    override fun downloadProject(projectUid: String, binaryDownloadOptions: BinaryDownloadOptions) {
        saveDownloadOptions(projectUid, binaryDownloadOptions)

        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        when {
            // Maintenance mode is checked before connectivity, so its dialog wins even when the
            // device is offline.
            maintenanceModeManager.isMaintenanceMode -> {
                MaintenanceModeDialog.showIfNotAlreadyShowing(
                    maintenanceModeManager,
                    childFragmentManager
                )
            }
            networkState.isConnected() -> {
                val projectMode = projectContext.projectType.toProjectMode()
                if (projectMode == ProjectMode.BUILD) {
                    // Only BUILD projects are gated on the selection status. ACTIVE downloads at
                    // once, EXPIRED first syncs the license, and any other status shows the
                    // expiration screen instead of downloading.
                    when (projectSelectionStatus) {
                        ProjectSelectionStatus.ACTIVE -> {
                            downloadProjectInstant(projectContext, binaryDownloadOptions)
                        }
                        ProjectSelectionStatus.EXPIRED -> {
                            // The completion source is recorded before the license sync starts, so
                            // that when the sync finishes it is known to have come from a project
                            // download.
                            projectListMobius.action(
                                ProjectListMobius.Action.SetSubscriptionCompletionSource(
                                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_SYNC
                                )
                            )
                            startLicenseSync(projectUid)
                        }
                        else -> showExpirationActivity(projectMode)
                    }
                } else {
                    // Projects in any mode other than BUILD download without a license check.
                    downloadProjectInstant(projectContext, binaryDownloadOptions)
                }
            }
            else -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_not_connected_title)
                    .setView(
                        ContentWrappingTextView.forAlertDialog(
                            requireContext(),
                            R.string.project_not_connected_msg
                        )
                    )
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    internal fun handleLongPressDialogResult(
        projectLongPressDialog: ProjectLongPressDialog,
        project: ProjectModel,
        hasPendingUploads: Boolean,
        projectStateV2: ProjectStateV2
    ): Observable<Boolean> {
        // Sync and upload state are read once, when the dialog result is wired up, not when the
        // user picks an option; a sync that starts or ends in between is not reflected.
        val syncingBlockingTasks = makeProjectSyncUtil(project.uid).isSyncingBlockingTasks
        val hasBlockingState = hasPendingUploads || preferences.isProjectOnDevice(project.uid) ||
            syncingBlockingTasks
        return projectLongPressDialog.onResult
            .observeOn(uiScheduler)
            .doOnNext {
                handleLongPressResult(
                    projectLongPressDialog,
                    project,
                    hasPendingUploads,
                    hasBlockingState,
                    it
                )
            }
            .map { it.resultToBoolean() }
    }

    internal fun fullProjectRefresh(projectUid: String, syncOrigin: ProjectSyncOrigin) {
        if (networkState.isConnected()) {
            // A sync already in progress is left alone; without this early return, the project
            // data would be reset under a running sync.
            if (makeProjectSyncUtil(projectUid).isSyncing) {
                return
            }
            // Project data is reset before the full sync starts, so the list does not show stale
            // state while the sync runs.
            projectListMobius.resetProjectData(projectUid)
            startFullSync(projectUid, app, true, false, false, syncOrigin)
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.project_not_connected_title)
                .setView(
                    ContentWrappingTextView.forAlertDialog(
                        requireContext(),
                        R.string.project_not_connected_refresh_msg
                    )
                )
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    private fun deleteProject(project: ProjectModel) {
        deleteProject(ProjectDeleteService.deleteProjectIntent(requireContext(), project))
    }

    private fun deleteProject(deletionIntent: Intent) {
        showProgressDialog(R.string.removing_project, ProjectDeleteService.TAG)
        requireContext().startService(deletionIntent)
    }

    internal fun showLeaveProjectDialog(project: ProjectModel, shouldDeleteAfter: Boolean) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.leave_project_title)
            .setMessage(Utils.fromHtml(getString(R.string.leave_project)))
            .setPositiveButton(R.string.leave_project_action) { _, _ ->
                leaveProject(project, shouldDeleteAfter)
            }.setNegativeButton(R.string.cancel, null).create()

        // This needs to be done after because we need to override styling for shown buttons
        // and we don't have access of the buttons until dialog.show().
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red_500)
            )
        }
        dialog.show()
    }

    @SuppressLint("CheckResult")
    private fun leaveProject(projectModel: ProjectModel, shouldDeleteAfter: Boolean) {
        showProgressDialog(R.string.leaving_project, LEAVE_PROJECT_TAG)
        // The request runs on the IO scheduler and its result is delivered on uiScheduler, so the
        // dialog and fragment calls in both callbacks run on the UI thread.
        Observable.just(userId.uidString)
            .map(::toDeleteUserParams)
            .observeOn(Schedulers.io())
            .flatMap { removalRxParams ->
                cacahueteService.removeUserFromProject(projectModel.uid, removalRxParams)
            }
            .map { isRemovalSuccessful(it) }
            .observeOn(uiScheduler)
            .subscribe({ response ->
                hideProgressDialog(LEAVE_PROJECT_TAG)
                // After leaving, either the local data and then the project are removed through
                // the delete service, or, for IxleBex models only, just the local row is deleted.
                // Other models with shouldDeleteAfter false get neither.
                if (shouldDeleteAfter) {
                    deleteProject(
                        ProjectDeleteService.deleteProjectDataAndThenProject(
                            requireContext(),
                            projectModel
                        )
                    )
                } else if (projectModel is ProjectModel.IxleBex) {
                    val project = projectModel.toApp()
                    val selection = BasicSelection.`is`("uid", project.uid)
                    // The content resolver delete runs on an IO worker to keep disk work off the
                    // UI thread.
                    Schedulers.io().createWorker().schedule {
                        requireActivity().contentResolver.delete(
                            project.contentUri,
                            selection.query(),
                            selection.args()
                        )
                    }
                    refresh(false)
                }
            }, {
                Timber.w(it, "Error Removing Self!")
                showError(getString(R.string.error_removing_from_project))
                // The progress dialog is hidden on both success and error, so it never stays up
                // after the request ends.
                hideProgressDialog(LEAVE_PROJECT_TAG)
            }).addTo(destroyDisposables)
    }

    /**
     * A new wrapper is built on each call around the project's own sync object, so sync state is
     * read from that object, not from the wrapper.
     */
    internal fun makeProjectSyncUtil(projectUid: String): ProjectSyncUtilImpl {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        val projectSync = projectContext.projectSync
        return ProjectSyncUtilImpl(projectSync)
    }

    private fun startFullSync(
        projectUid: String,
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        syncOrigin: ProjectSyncOrigin
    ) {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        val projectType = projectContext.projectType
        if (projectType == ProjectType.IXLEBEX) {
            // IXLEBEX projects use default options built synchronously, with no per-project
            // lookup.
            val binaryDownloadOptions = binaryDownloadOptionsFactory.generateDefaultOptions(
                projectType
            )
            makeProjectSyncUtil(projectUid).startFullSync(
                context,
                isRefresh,
                isBackground,
                sendNotification,
                binaryDownloadOptions,
                projectType.toProjectMode(),
                analytics.licenseAnalytics,
                syncOrigin
            )
        } else {
            // Types other than IXLEBEX load their download options on the IO dispatcher. The
            // coroutine is tied to the view lifecycle, so it is cancelled with the view, and no
            // sync starts after that. viewLifecycleOwner throws if the fragment has no view.
            viewLifecycleOwner.lifecycleScope.launch {
                val binaryDownloadOptions = withContext(Dispatchers.IO) {
                    projectContext.downloadOptions(this@ProjectListFragment)
                }
                makeProjectSyncUtil(projectUid).startFullSync(
                    context,
                    isRefresh,
                    isBackground,
                    sendNotification,
                    binaryDownloadOptions,
                    projectType.toProjectMode(),
                    analytics.licenseAnalytics,
                    syncOrigin
                )
            }
        }
    }

    private fun startGlobalSync() {
        GlobalSyncUtil.start(requireContext(), pgFoundationContext)
    }

    private fun listenToGlobalSyncStateChanges() {
        globalSyncStatusState
            .streamState()
            .observeOn(uiScheduler)
            .subscribe {
                Timber.d("Global Sync Status Change $it")
                // Only completed states act; intermediate status changes are just logged.
                if (it.isCompleted) {
                    Timber.i("Global sync completed.")
                    projectListMobius.dispatch(ProjectListMobius.Action.OnGlobalProjectsFetched)
                    onReloadUserSuccess()
                }
            }.addTo(pauseDisposables)
    }
}
