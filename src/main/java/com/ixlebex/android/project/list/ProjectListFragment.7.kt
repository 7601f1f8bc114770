package com.ixlebex.android.project.list

import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.model.ProjectModelComparator
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectType
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.getProjectMode
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.fragments.ProcessingDialogFragment
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlin.Triple
import timber.log.Timber

@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(
    scope = ProjectListScope::class,
    boundType = Fragment::class
)
class ProjectListFragment @Inject constructor(
    internal val preferences: Preferences,
    private val analytics: AnalyticsFacade,
    private val networkState: NetworkState,
    private val pgFoundationContext: PGFoundationContext,

    private val appMode: AppMode,

    private val userAccountDownloader: UserAccountDownloader,
    private val userAccountRepository: UserAccountRepository,

    private val ioScheduler: Scheduler,

    internal val uiScheduler: Scheduler,

    private val syncOptionState: SyncOptionState,
    private val syncStateStorage: SyncStateStorage,
    private val projectSyncStatusState: ProjectSyncStatusState
) : Fragment(),
    ServiceConnection,
    NavigationHandler.ProjectRefresher,
    ProjectDownloadDialogFragment.ProjectDownloader,
    NavigationHandler.NavigationRequestHandlerView,
    ProjectListController.ClickListener,
    ProjectListController.EventListener {

    private val pauseDisposables = CompositeDisposable()

    private var acsProjectsListTurnedVisible = false

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_overrides).isVisible = false

        val searchItem = menu.findItem(R.id.menu_project_search)
        val searchView = searchItem.actionView as SearchView
        // blockingFirst waits on the calling thread until the stream emits, so the menu is built
        // from the current search text. The captured value decides whether the search item is
        // expanded.
        val queryText = getProjectListMobius().renderableStream.blockingFirst().data.queryText

        // These steps run after the SearchView is attached. The listener is set before setQuery,
        // so restoring the text triggers onQueryTextChange and dispatches the same search again.
        searchView.post {
            searchView.setOnQueryTextListener(textChangeListener)
            searchView.queryHint = requireContext().getString(R.string.search_projects)
            if (queryText != null) {
                searchView.setQuery(getProjectListMobius().renderableStream.blockingFirst().data.queryText, false)
            }
        }

        // This runs before the posted block, so a search that is being restored is already
        // expanded when its text is filled in.
        if (queryText != null) {
            searchItem.expandActionView()
        }
    }

    private fun refresh(displayProgress: Boolean) {
        // In unified mode the global sync starts even when offline; only the project refresh is
        // skipped without a network.
        if (appMode == AppMode.ACS_UNIFIED) {
            startGlobalSync()
        }
        if (networkState.isConnected) {
            getProjectListMobius().refreshProjects(displayProgress)
            // Only IxleBex mode reloads the user account after a refresh.
            if (appMode == AppMode.IXLEBEX) {
                reloadUser()
            }
        } else {
            // The toast goes through the UI thread, so the offline message works whichever thread
            // called refresh.
            IxleBexApp.runOnUiThread {
                Toast.makeText(requireContext(), R.string.project_list_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private val textChangeListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling. Filtering
                // already happens on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                getProjectListMobius().dispatch(ProjectListMobius.Action.SearchProjectsAction(newText))
                return true
            }
        }

    private fun onReloadUserSuccess() {
        Timber.i("successfully reloaded user")
        if (appMode == AppMode.IXLEBEX) {
            // Page 0 is the IxleBex tab, which is the only one that gets the trial banner check
            // here.
            showTrialBannerIfNecessaryForProjectTab(0)
        }

        setupTabTitles()
    }

    /**
     * The request is added to pauseDisposables, so it can be cancelled together with the
     * fragment's other subscriptions.
     */
    private fun reloadUser() {
        userAccountDownloader.download()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(this::onReloadUserSuccess) { error: Throwable ->
                Timber.e(error, "failed to reload user")
            }
            .addTo(pauseDisposables)
    }

    private fun onLogout() {
        getProjectListMobius().dispatch(ProjectListMobius.Action.SetIsLoggingOut(true))
        analytics.project.logout()
        LogoutWarningDialogFragment.newInstance()
            .show(
                childFragmentManager,
                LogoutWarningDialogFragment.TAG
            )
    }

    private fun getProgressDialog(tag: String): ProcessingDialogFragment? {
        // show() commits asynchronously. Flushing pending transactions lets a dialog that was just
        // shown be found by its tag, instead of a second one being created.
        childFragmentManager.executePendingTransactions()
        return childFragmentManager.findFragmentByTag(tag) as ProcessingDialogFragment?
    }

    private fun showProgressDialog(displayTextResId: Int, tag: String) {
        Timber.v("Showing progress dialog")
        val dialog = getProgressDialog(tag) ?: ProcessingDialogFragment.newInstance(
            getString(displayTextResId)
        )

        // The isAdded check stops the same dialog instance from being shown twice.
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, tag)
        }
    }

    private fun hideProgressDialog(tag: String) {
        Timber.v("Hiding progress dialog")
        val dialog = getProgressDialog(tag)
        if (dialog?.isAdded == true) {
            // commitAllowingStateLoss lets the dialog be removed after state has been saved
            // without throwing. If state is later restored, the removal can be lost.
            childFragmentManager.beginTransaction()
                .remove(dialog)
                .commitAllowingStateLoss()
        }
    }

    private fun categorizeProjectsAndPopulateController(
        projects: MutableList<out ProjectModel>,
        guestLicensesFilter: UserAccountRepository.GuestLicenseFilter,
        projectsProgress: Map<String, Int>,
        projectsSize: Map<String, Long>,
        previousProjectSyncState: Map<String, ProjectStateV2>,
        projectsUpdateMessage: Map<String, String>
    ): ProjectModelGroups {
        // This sorts the caller's list in place. Because forEach keeps that order, each group is
        // sorted by ProjectModelComparator too.
        Collections.sort(projects, ProjectModelComparator())

        val availableEnabledProjects = ArrayList<ProjectData>()
        val availableDisabledProjects = ArrayList<ProjectData>()
        val disabledByGuestLicense = ArrayList<ProjectData>()

        projects.forEach { projectModel ->
            val projectUid = ProjectUid(projectModel.uid)
            val projectStatus = projectSyncStatusState.getForProject(projectUid)
            val isFullSync = syncOptionState.getForProject(projectUid) == SyncOption.FULL
            val hasSuccessfullyCompletedDownloadTasks = syncStateStorage.hasSuccessfullyCompletedRequiredDownloadTasks(
                projectUid,
                projectModel.getProjectMode().toProjectType()
            )
            val progress = projectsProgress[projectModel.uid] ?: 0
            // A size is reported only for Build projects that are on the device. Every other
            // project reports 0.
            val size = when {
                projectModel.getProjectMode() == ProjectMode.BUILD &&
                        preferences.isProjectOnDevice(projectModel.uid) -> {
                    projectsSize[projectModel.uid] ?: 0L
                }
                else -> 0L
            }
            val previousSyncState = previousProjectSyncState[projectModel.uid]
            val message = projectsUpdateMessage[projectModel.uid] ?: ""
            // The project component is looked up for every project on every list update, to read
            // its failed push operation count.
            val pushQueueFailedOperationCount = app.getProjectComponent(projectUid)
                .projectContext
                .pushQueue
                .failedOperationCount()
            val projectData = ProjectData(
                projectModel,
                isFullSync,
                hasSuccessfullyCompletedDownloadTasks,
                progress,
                size,
                previousSyncState,
                projectStatus,
                message,
                pushQueueFailedOperationCount
            )
            // The guest-license check comes first. A project that is disabled by a guest license
            // goes to that group even when it is on the device.
            when {
                guestLicensesFilter.isDisabledByGuestLicense(projectModel) -> disabledByGuestLicense.add(projectData)
                preferences.isProjectOnDevice(projectModel.uid) -> availableEnabledProjects.add(projectData)
                else -> availableDisabledProjects.add(projectData)
            }
        }

        return ProjectModelGroups(availableEnabledProjects, availableDisabledProjects, disabledByGuestLicense, guestLicensesFilter)
    }

    /**
     * While the list is loading, both groups are null. The data is still passed on so the consumer
     * can check isLoading.
     */
    private fun onProjectsPrepareUpdate(data: ListData): Triple<ListData, ProjectModelGroups?, ProjectModelGroups?> {
        Timber.d("onProjectsPrepareUpdate - data = $data")
        val pgProjectModels = data.pg
        val acsProjectModels = data.acs
        val isLoading = data.isLoading
        val guestLicenseFilter = data.guestLicenseFilter
        val projectsProgress = data.projectsProgress
        val projectsSize = data.projectsSize
        val previousProjectSyncState = data.previousProjectSyncState
        val projectsUpdateMessage = data.projectsUpdateMessage

        var pgProjectGroup: ProjectModelGroups? = null
        var acsProjectGroup: ProjectModelGroups? = null

        if (!isLoading) {
            pgProjectGroup = categorizeProjectsAndPopulateController(
                pgProjectModels,
                guestLicenseFilter,
                projectsProgress,
                projectsSize,
                previousProjectSyncState,
                projectsUpdateMessage
            )

            acsProjectGroup = categorizeProjectsAndPopulateController(
                acsProjectModels,
                guestLicenseFilter,
                projectsProgress,
                projectsSize,
                previousProjectSyncState,
                projectsUpdateMessage
            )
        }

        return Triple(data, pgProjectGroup, acsProjectGroup)
    }

    private fun onProjectsUpdate(triple: Triple<ListData, ProjectModelGroups?, ProjectModelGroups?>) {
        val data = triple.first
        // Nothing is rebound while the list is loading, so the loading view stays as it is.
        if (!data.isLoading) {
            getIxleBexProjectListController().setData(triple.second)
            getBuildProjectListController().setData(triple.third)

            val pgProjectModels = data.pg
            val acsProjectModels = data.acs

            bindTabState(appMode, pgProjectModels.isNotEmpty(), acsProjectModels.isNotEmpty())
            showTrialBannerIfNecessaryForProjectTab(binding.projectListPager.currentItem)

            binding.loadingView.visibility = View.GONE
            binding.layoutPull.visibility = View.VISIBLE

            setProjectListVisibility(
                pgProjectModels,
                binding.pgProjectListRecyclerView,
                binding.pgEmptyState,
                ProjectMode.IXLEBEX
            )
            setProjectListVisibility(
                acsProjectModels,
                binding.buildProjectListRecyclerView,
                binding.buildEmptyState,
                ProjectMode.BUILD
            )

            // This analytics event fires once per fragment instance, the first time the Build list
            // is non-empty. For example, 5 Build projects with 2 on the device send
            // projectListView(2, 3).
            if (!acsProjectsListTurnedVisible && acsProjectModels.isNotEmpty()) {
                val onDeviceProjectsCount = acsProjectModels.count { model ->
                    preferences.isProjectOnDevice(model.uid)
                }

                analytics.project.projectListView(
                    onDeviceProjectsCount, acsProjectModels.size - onDeviceProjectsCount
                )

                acsProjectsListTurnedVisible = true
            }
        }
    }

    private fun bindTabState(
        appMode: AppMode,
        isIxleBexProjectsFound: Boolean,
        isAcsProjectsFound: Boolean
    ) {
        // In unified mode, when there are no IxleBex projects the tabs are hidden and the pager
        // is locked on the Build page. When IxleBex projects exist, the pager is unlocked.
        if (appMode.isAcsUnified) {
            binding.tabLayout.visibility = if (isIxleBexProjectsFound) View.VISIBLE else View.GONE

            // Pager page 0 shows the IxleBex projects, page 1 the Build projects.
            if (!isIxleBexProjectsFound) {
                binding.projectListPager.currentItem = 1
                binding.projectListPager.setLocked(true)
            } else {
                if (isAcsProjectsFound) {
                    // The stored tab is restored only when both lists have projects. With IxleBex
                    // projects only, the current page is left unchanged.
                    binding.projectListPager.currentItem = when (getTabRepo().readWithDefault()) {
                        ProjectListTab.IXLEBEX -> 0
                        ProjectListTab.BUILD -> 1
                    }
                }
                binding.projectListPager.setLocked(false)
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        setupTabTitles()
    }

    private fun getEmptyText(projectMode: ProjectMode): String {
        val string = when(projectMode) {
            ProjectMode.IXLEBEX -> R.string.ixlebex
            ProjectMode.BUILD -> R.string.autodesk_build
        }
        return resources.getString(R.string.no_available_projects_template, getString(string))
    }

    override fun onProjectClick(projectModel: ProjectModel) {
        val project = projectModel.toApp()
        val projectUid = ProjectUid(projectModel.uid)
        val projectMode = projectModel.getProjectMode()
        val projectSyncUtil = makeProjectSyncUtil(projectUid.uidString)

        // This analytics event is logged before any support, license or sync checks, so it fires
        // even when the project does not open.
        if (projectMode.toProjectType() == ProjectType.BUILD) {
            analytics.licenseAnalytics.projectSelect(
                pgFoundationContext.globalContext.subscriptionStore.subscriptionState(),
                preferences.isProjectOnDevice(project.uid),
                project.uid
            )
        }

        // An unsupported project always shows the update-required dialog, whatever its sync or
        // device state.
        if (!project.isSupported(requireContext())) {
            showUpdateRequiredDialog(project)
            return
        }

        val isWorkspaceAccessible = when (projectMode) {
            ProjectMode.IXLEBEX -> {
                !userAccountRepository.isExpiredIxleBexAccount()
            }
            ProjectMode.BUILD -> {
                getProjectListMobius().currentState.isBuildUserSubscriptionLicenseAuthorized
            }
        }

        // The expiration screen is shown only for IxleBex projects.
        if (!isWorkspaceAccessible && projectMode == ProjectMode.IXLEBEX) {
            showExpirationActivity(projectMode)
            return
        }

        // A fully synced project that is still running blocking download tasks cannot be opened
        // until they finish.
        if (projectSyncUtil.isSyncingBlockingTasks() && projectSyncUtil.isFullSync()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.blockingDownloadTasksTitle)
                .setMessage(R.string.blockingDownloadTasksBody)
                .setPositiveButton(R.string.ok, null)
                .show()
            return
        }

        val needsUpdate = projectModel.needsUpdate(preferences)
        val online = networkState.isConnected
        val isOnDevice = preferences.isProjectOnDevice(project.uid)
        val requiresBinaryDownloadWarning = getShouldShowBinaryDownloadWarning.invoke(projectUid, projectMode)

        // A project on the device with no binary-download warning opens directly when it is up to
        // date or when there is no network. When offline, the copy on the device is opened even if
        // it is out of date.
        if (isOnDevice && !requiresBinaryDownloadWarning && (!needsUpdate || !online)) {
            openProject(project.name, projectUid)
        } else if (needsUpdate && online && isOnDevice) {
            // An on-device, online project that needs an update opens at once if a full sync is
            // already running without blocking tasks. Otherwise the update dialog is shown. This
            // branch is checked before the binary-download warning.
            if (projectSyncUtil.isSyncing() && !projectSyncUtil.isSyncingBlockingTasks() && projectSyncUtil.isFullSync()) {
                openProject(project.name, projectUid)
            } else {
                openProjectUpdateDialog(projectModel)
            }
        } else if (requiresBinaryDownloadWarning) {
            openBinaryDownloadsInFlightDialog(projectUid, projectModel.name)
        } else {
            // This is reached by projects that are not on the device and have no binary-download
            // warning.
            openFirstSyncDialog(projectModel)
        }
    }

    private fun openProjectInstant(projectUid: ProjectUid) {
        // A project hotlink on the activity intent is handled first. Plain navigation to the
        // project is used only when the hotlink is not handled.
        val handled = getNavigationHandler().handleProjectHotlink(projectUid.uidString, requireActivity().intent, findNavController(), this::startActivity)

        if (!handled) {
            findNavController().navigateSafe(
                ProjectListFragmentDirections.Companion.openProject(
                projectUid.uidString
            )
            )
        }
    }

    override fun openProject(project: ProjectModel) {
        openProject(project.name, ProjectUid(project.uid))
    }

    companion object
}
