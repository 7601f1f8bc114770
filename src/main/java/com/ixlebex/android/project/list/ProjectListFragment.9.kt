package com.ixlebex.android.project.list

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.events.ProjectDownloadStatusChangedEvent
import com.ixlebex.android.events.ProjectSyncFailedEvent
import com.ixlebex.android.features.accountexpiration.AccountExpirationActivity
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.services.CacheDirectorySwitchServiceBinder
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.services.ProjectDeleteServiceBinder
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.otto.Subscribe
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Registers this fragment under its own class key in the ProjectListScope fragment multibinding.
 */
@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(
    scope = ProjectListScope::class,
    boundType = Fragment::class
)
class ProjectListFragment :
    Fragment(),
    ServiceConnection,
    NavigationHandler.ProjectRefresher,
    ProjectDownloadDialogFragment.ProjectDownloader,
    NavigationHandler.NavigationRequestHandlerView,
    ProjectListController.ClickListener,
    ProjectListController.EventListener {

    /**
     * Error text currently shown in the snackbar, or null once it has been acknowledged.
     */
    private var snackbarMessage: String? = null

    /**
     * State of projects to be displayed in Ixlebex Projects List
     */
    data class ListData(
        val pg: List<ProjectModel.IxleBex>,
        val acs: List<ProjectModel.Build>,
        val isLoading: Boolean,
        val downloadStatusChanged: Boolean,
        val deletionFinished: Boolean,
        val guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
        val projectsProgress: Map<String, Int>,
        val projectsSize: Map<String, Long>,
        val previousProjectSyncState: Map<String, ProjectStateV2>,
        val projectsUpdateMessage: Map<String, String>
    )

    /**
     * Analytics Facade to track events for Analytics
     */
    private lateinit var analytics: AnalyticsFacade

    /**
     * Tells whether the app is in maintenance mode and whether the user has already been notified of it.
     */
    private lateinit var maintenanceModeManager: MaintenanceModeManager

    /**
     * PG context used to read the project selection status from the subscription store
     */
    private lateinit var pgFoundationContext: PGFoundationContext

    /**
     * Publish Subject set to true when a project deletion has finished.
     */
    private lateinit var deletionFinished: PublishSubject<Boolean>

    /**
     * Publish Subject set to true when a project's download status changes or a project is refreshed
     */
    lateinit var downloadStatusChanged: PublishSubject<Boolean>

    /**
     * Binder type follows the connected class name, so each cast is only reached when the name
     * matches that service.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder?) {
        Timber.v("Bound service [%s]", name.toString())
        if (ProjectDeleteService::class.qualifiedName == name.className) {
            // The delete dialog is shown or hidden to match the service's current state, which
            // covers a deletion that started before this fragment bound.
            if ((service as ProjectDeleteServiceBinder).isDeleting) {
                showProgressDialog(
                    R.string.removing_project,
                    ProjectDeleteService.TAG
                )
            } else {
                hideProgressDialog(ProjectDeleteService.TAG)
            }
        } else if (CacheDirectorySwitchService::class.qualifiedName == name.className) {
            // This only shows the cache-switch dialog; nothing in this method hides it once the
            // cache becomes available.
            if (!(service as CacheDirectorySwitchServiceBinder).isCacheAvailable) {
                showProgressDialog(
                    R.string.switching_cache_dir,
                    CacheDirectorySwitchService.TAG
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun refreshProject(projectUid: String) {
        // Stored data for the project is reset before the full sync starts, then subscribers are
        // told to reload the list.
        projectListMobius.resetProjectData(projectUid)
        startFullSync(projectUid, app, true, false, true, ProjectSyncOrigin.DEEP_LINK)
        downloadStatusChanged.onNext(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while an error has not been acknowledged; any restore must read the same
        // "snackbar_message" key.
        snackbarMessage?.let { outState.putString("snackbar_message", it) }
    }

    override fun showError(error: String) {
        // Held until the user taps OK. A snackbar that times out after LENGTH_LONG leaves this
        // set, so the message is still saved with the instance state.
        snackbarMessage = error
        val snackbar = Snackbar.make(
            binding.snackbarCoordinator,
            error,
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(getString(R.string.ok)) {
            snackbarMessage = null
            snackbar.dismiss()
        }.show()
    }

    override fun showUpdateRequiredDialog(project: Project) {
        val dialog = UpdateRequiredDialog.newInstanceUnsupportedProject(project.name, project.uid)
        dialog.show(childFragmentManager, UpdateRequiredDialog.TAG)
        // The result code is asserted non-null, so this listener throws if it is called with null.
        dialog.setContactSupportClickListener { resultCode ->
            SendFeedbackDialogFragment.attachArguments(
                childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment,
                FeedbackWire.FeedbackType.OTHER,
                resultCode!!
            ).show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        }
        // Records the unmet minimum-feature requirement together with the feature list this build
        // declares as supported.
        analytics.clientDeprecation.projectMinRequiredFeaturesRequirementNotMet(
            project,
            resources.getStringArray(
                R.array.supported_features
            )
        )
    }

    override fun downloadProjectToDevice(project: Project) {
        ProjectDownloadDialogFragment.newInstance(
            project.uid,
            getString(R.string.navigation_error_project_not_on_device, project.name)
        ).show(childFragmentManager, ProjectDownloadDialogFragment.TAG)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    private fun getProjectSelectionStatus(): ProjectSelectionStatus {
        return pgFoundationContext.getGlobalContext().subscriptionStore.projectSelectionStatus()
    }

    private fun startLicenseSync(projectUid: String) {
        // Whatever hides this dialog must use the same "license_dialog_tag" tag.
        showProgressDialog(
            R.string.checking_license_message,
            "license_dialog_tag"
        )
        makeProjectSyncUtil(projectUid).startLicenseSync(
            app,
            false,
            false,
            false
        )
    }

    private fun showExpirationActivity(projectMode: ProjectMode) =
        startActivity(
            AccountExpirationActivity.getLaunchIntent(requireContext(), projectMode)
        )

    @Subscribe
    fun onProjectSyncFailed(event: ProjectSyncFailedEvent) {
        Toast.makeText(requireContext(), R.string.project_sync_failed, Toast.LENGTH_SHORT).show()
        event.failedTaskNames
    }

    @Subscribe
    fun inMaintenanceMode(event: MaintenanceModeEvent) {
        // The dialog appears only while maintenance mode is on and the user has not yet been told;
        // repeated events after that do nothing here.
        if (maintenanceModeManager.isMaintenanceMode() &&
            !maintenanceModeManager.isUserNotifiedOfMaintenance()
        ) {
            MaintenanceModeDialog.showIfNotAlreadyShowing(
                maintenanceModeManager,
                childFragmentManager
            )
        }
    }

    @Subscribe
    fun onDeleteStarted(e: ProjectDeleteService.ProjectDeletingEvent) {
        Timber.i("Started deleting project [%s]", e.projectUid)
        showProgressDialog(
            R.string.removing_project,
            ProjectDeleteService.TAG
        )
    }

    /**
     * Hides the dialog opened by onDeleteStarted or onServiceConnected, both of which use
     * ProjectDeleteService.TAG.
     */
    @Subscribe
    fun onDeleteComplete(e: ProjectDeleteService.ProjectDeletedEvent) {
        Timber.i("Finished deleting project [%s]", e.projectUid)
        hideProgressDialog(ProjectDeleteService.TAG)
        // Emits so the project list reloads without the removed project.
        deletionFinished.onNext(true)
    }

    @Subscribe
    fun onProjectDownloadStatusChanged(event: ProjectDownloadStatusChangedEvent) {
        // Each status change only signals a reload; the event's contents are not read.
        downloadStatusChanged.onNext(true)
    }

    /**
     * If the fragment has no view, nothing is posted. The binding is read when the delayed task
     * runs, 200 ms later, not when this is called.
     */
    private fun scrollProjectsListToTop(projectContext: ProjectContext) {
        // Scrolls the list matching the project's type to the top after a short delay.
        view?.postDelayed(
            {
                when (projectContext.getProjectType()) {
                    ProjectType.IXLEBEX -> {
                        var layoutManager =
                            binding.pgProjectListRecyclerView.layoutManager as? LinearLayoutManager
                        // Position 0 with offset 0 puts the first item flush with the top edge. If
                        // the layout manager is not a LinearLayoutManager, the safe cast yields
                        // null and no scroll happens.
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    ProjectType.BUILD -> {
                        var layoutManager =
                            binding.buildProjectListRecyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    else -> {
                        // Do nothing for other project types.
                    }
                }
            },
            200 // Delay in milliseconds before scrolling.
        )
    }

    companion object
}
