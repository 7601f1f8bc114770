package com.ixlebex.android.project.list

import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.R
import com.ixlebex.android.activities.TrialBarController
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.databinding.FragmentProjectListBinding
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.analytics.OpenGLSupport
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.failedTask.FailedTaskPresenter
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.fragments.UnusableExternalStorageDialog
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.push.PushItem
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
@FragmentKey(ProjectListFragment::class)
class ProjectListFragment @Inject constructor(
    private val preferences: Preferences,
    private val analytics: AnalyticsFacade,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val fileSystem: FileSystem,
    private val networkState: NetworkState,
    private val appMode: AppMode,
    private val userFlags: UserFlags,
    private val elephantContext: Lazy<ElephantContext>,
    private val uiScheduler: Scheduler
) :
    Fragment(),
    ServiceConnection,
    NavigationHandler.ProjectRefresher,
    ProjectDownloadDialogFragment.ProjectDownloader,
    NavigationHandler.NavigationRequestHandlerView,
    ProjectListController.ClickListener,
    ProjectListController.EventListener {

    private lateinit var failedTaskPresenter: FailedTaskPresenter
    private val pauseDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    lateinit var downloadStatusChanged: PublishSubject<Boolean>

    private val binding by viewBinding(FragmentProjectListBinding::bind)

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            showTrialBannerIfNecessaryForProjectTab(position)
        }
    }

    private fun maybeShowInsufficientView() {
        val freeStorage = fileSystem.getAvailableBytes(true)
        // Warn below 1 GiB of free space, alert below 128 MiB.
        val showStorageWarnings = freeStorage < 1_073_741_824.0
        binding.storageBanner.apply { visibility = if (showStorageWarnings) View.VISIBLE else View.GONE }
        // The divider is reset on every call, so one left visible by an earlier alert call is
        // hidden again. It reappears only in the below-128 MiB case while offline.
        binding.bannerDivider.apply { visibility = View.GONE }
        if (showStorageWarnings) {
            var bannerTitle = R.string.storage_low_warning_1_gb_title
            var bannerDescription = R.string.storage_low_warning_1_gb_description
            var type = AlloyBanner.BannerType.WARNING
            // 134_217_728 is 128 × 1024 × 1024. Below this, the alert title, description and type
            // replace the warning values set above.
            if (freeStorage < 134_217_728.0) {
                bannerTitle = R.string.storage_low_warning_128_mb_title
                type = AlloyBanner.BannerType.ALERT
                bannerDescription = R.string.storage_low_warning_128_mb_description
                binding.bannerDivider.apply {
                    visibility = if (networkState.isConnected()) View.GONE else View.VISIBLE
                }
            }
            binding.storageBanner.apply {
                setBannerType(type)
                setPrimaryText(bannerTitle)
                setSecondaryText(bannerDescription)
            }
        }
    }

    private fun setProjectListVisibility(
        projects: List<ProjectModel>,
        recyclerView: RecyclerView,
        emptyState: AlloyEmptyState,
        projectMode: ProjectMode
    ) {
        // A null query counts as not searching, the same as an empty one.
        val isSearching = !getProjectListMobius().currentState.queryText.isNullOrEmpty()
        recyclerView.visibility = if (projects.isNotEmpty()) View.VISIBLE else View.GONE
        emptyState.visibility = if (projects.isNotEmpty()) View.GONE else View.VISIBLE
        // Outside a search the title is blank, and the description comes from the project mode.
        emptyState.setTitleText(if (isSearching) getString(R.string.project_search_not_found_title) else "")
        emptyState.setDescriptionText(
            if (isSearching) getString(R.string.project_search_not_found_message) else getEmptyText(projectMode)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutPull.setOnRefreshListener { refresh(true) }
        binding.pgProjectListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.pgProjectListRecyclerView.setHasFixedSize(true)
        binding.buildProjectListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.buildProjectListRecyclerView.setHasFixedSize(true)
        binding.pgProjectListRecyclerView.setController(getIxleBexProjectListController())
        binding.buildProjectListRecyclerView.setController(getBuildProjectListController())

        if (userFlags.isEnabled(IxleBexUserFeatureFlag.ANDROID_VULKAN_ANALYTICS)) {
            // The lazy ElephantContext is resolved only here, off the main thread, and only when
            // the flag is enabled.
            lifecycleScope.launch(Dispatchers.IO) {
                analytics.device.vulkanSupport(elephantContext.get().vulkanDeviceSupport)
            }
        }
        analytics.device.openGLSupport(OpenGLSupport.getVersion(requireContext()))

        // A message saved before recreation is shown again. A stored null value shows nothing.
        if (savedInstanceState != null && savedInstanceState.containsKey("snackbar_message")) {
            savedInstanceState.getString("snackbar_message")?.also { showError(it) }
        }

        setUpTabs()

        // Checked on every focus gain. The dialog is shown only while maintenance mode is on and
        // the user has not yet been notified, and showIfNotAlreadyShowing avoids stacking
        // duplicates.
        view.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus: Boolean ->
            if (
                hasFocus &&
                maintenanceModeManager.isMaintenanceMode &&
                !maintenanceModeManager.isUserNotifiedOfMaintenance
            ) {
                MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, childFragmentManager)
            }
        }

        handleNewUser()

        // A new presenter is created for every view and observes the view lifecycle, not the
        // fragment lifecycle.
        this.failedTaskPresenter = FailedTaskPresenter(requireContext(), getProjectListMobius())
        viewLifecycleOwner.lifecycle.addObserver(failedTaskPresenter)
    }

    private fun bindBottomSheetInteraction() {
        val projectLongPressDialog =
            childFragmentManager.findFragmentByTag(ProjectLongPressDialog.TAG) as? ProjectLongPressDialog
        if (projectLongPressDialog != null) {
            // Blocks until the current render data is available.
            val currentRenderData = getProjectListMobius().renderableStream.blockingFirst().data
            val project = currentRenderData.filteredAcsProjects
                .find { it.uid == projectLongPressDialog.projectUid }
                ?: currentRenderData.filteredPgProjects.find { it.uid == projectLongPressDialog.projectUid }

            if (project != null) {
                // True when at least one push item for this project uid is still stored locally.
                val hasPendingUploads = CrudMapper(requireContext(), PushItem.EMPTY)
                    .count(BasicSelection.`is`("project_uid", projectLongPressDialog.projectUid)) > 0

                handleLongPressDialogResult(
                    projectLongPressDialog,
                    project,
                    hasPendingUploads,
                    null
                ).observeOn(uiScheduler).subscribe().addTo(pauseDisposables)
            }
        }
    }

    private fun handleNewUser() {
        if (preferences.isNewUser()) {
            getProjectListMobius().dispatch(ProjectListMobius.Action.InitializeObserveTrialLicense)

            if (networkState.isConnected()) {
                // A null destination still navigates. The id check stops a second marketing form
                // being pushed on top of one already shown.
                val currentNavigationDestination = findNavController().currentDestination
                if (currentNavigationDestination == null ||
                    currentNavigationDestination.id != R.id.marketingFormFragment
                ) {
                    findNavController().navigateSafe(
                        ProjectListFragmentDirections.openMarketingForm()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable when the view is created again.
        destroyDisposables.clear()
    }

    private fun setUpTabs() {
        binding.projectListPager.adapter = ProjectListViewPagerAdapter(
            appMode = appMode
        )

        // Tabs, titles and the page listener are attached only in unified mode. Otherwise the
        // pager is used without a tab strip.
        if (appMode.isAcsUnified) {
            binding.tabLayout.setupWithViewPager(binding.projectListPager)
            setupTabTitles()
            binding.projectListPager.addOnPageChangeListener(pageChangeListener)
        }
    }

    private fun setupTabTitles() {
        // Safe calls leave titles unset if the tab strip has fewer tabs than expected.
        binding.tabLayout.getTabAt(0)?.setText(R.string.ixlebex)
        binding.tabLayout.getTabAt(1)?.setText(R.string.construction_cloud)
    }

    private fun showTrialBannerIfNecessaryForProjectTab(projectTabPosition: Int) {
        // No banner is shown while the project list is still loading.
        if (getProjectListMobius().currentState.isLoading) return

        (activity as TrialBarController).showTrialBannerIfNecessary(
            when (projectTabPosition) {
                0 -> ProjectMode.IXLEBEX
                1 -> ProjectMode.BUILD
                else -> throw IllegalStateException("Unsupported ProjectListFragment ViewPager position")
            }
        )
    }

    private fun maybeShowRemovedExternalStorageDialog() {
        if (!preferences.isUsingExternalStorage()) return
        try {
            // Creating and deleting a temp file checks that external storage is still writable.
            // Only an IOException shows the dialog; other exceptions propagate.
            fileSystem.createTempFileUnsafe(FileItem.newLogFile("temp", "temp")).delete()
        } catch (e: IOException) {
            UnusableExternalStorageDialog.newInstance()
                .showAllowingStateLoss(childFragmentManager, "UnusableExternalStorageDialog")
        }
    }

    override fun saveDownloadOptions(projectUid: String, binaryDownloadOptions: BinaryDownloadOptions) {
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. This
        // must only be called while a view exists, or viewLifecycleOwner throws.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            saveDownloadOptionsSuspend(binaryDownloadOptions, this@ProjectListFragment, projectUid)
        }
    }

    override fun showOptionsDialog(projectUid: String, projectMode: ProjectMode) {
        openDownloadOptionsDialog(projectUid, projectMode, isProjectDownloaded = false)
    }

    private fun downloadProjectInstant(projectContext: ProjectContext, binaryDownloadOptions: BinaryDownloadOptions) {
        val projectUid = projectContext.projectUid.uidString
        val projectMode = projectContext.projectType.toProjectMode()
        analytics.project.download(projectUid, projectMode)
        redirectToTab(projectUid)
        makeProjectSyncUtil(projectUid).startFullSync(
            app,
            false,
            false,
            false,
            binaryDownloadOptions,
            projectMode,
            analytics.licenseAnalytics,
            ProjectSyncOrigin.OPEN_PROJECT_SYNC
        )
        // The attempted and on-device flags are written only after the full sync has been started.
        preferences.setProjectAttemptedDownload(projectUid, true)
        preferences.setProjectOnDevice(projectUid, true)
        // downloadStatusChanged is lateinit and must be assigned before any download starts, or
        // this throws UninitializedPropertyAccessException.
        downloadStatusChanged.onNext(true)
        getProjectListMobius().resetProjectData(projectUid)
        scrollProjectsListToTop(projectContext)
    }
}
