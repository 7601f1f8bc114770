package com.ixlebex.android.project.list

import android.content.ServiceConnection
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.evrinex.analyticslib.ProductContext
import com.evrinex.analyticslib.ProjectListTabType
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentProjectListBinding
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.DownloadTaskStatusState
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.viewmodels.ProjectRefreshViewModel
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.projectContext
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.otto.Bus
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
class ProjectListFragment(
    val preferences: Preferences,
    private val localFlags: LocalFlags,
    private val cacahueteService: CacahueteService,
    private val deprecationCheck: IDeprecationCheck,
    private val analytics: AnalyticsFacade,
    private val maintenanceModeManager: MaintenanceModeManager,
    private val factory: ProjectListMobius.Factory,
    private val fileSystem: FileSystem,
    private val networkState: NetworkState,
    private val pgFoundationContext: PGFoundationContext,
    private val appMode: AppMode,
    private val userId: UserUid,
    private val userAccountDownloader: UserAccountDownloader,
    private val userAccountRepository: UserAccountRepository,
    private val userFlags: UserFlags,
    private val elephantContext: Lazy<ElephantContext?>,
    @IoScheduler private val ioScheduler: Scheduler,
    @UiScheduler private val uiScheduler: Scheduler,
    private val projectListControllerFactory: ProjectListController.Factory,
    private val textDialogEvents: TextDialogFragment.TextInputEvents,
    private val syncOptionState: SyncOptionState,
    private val syncStateStorage: SyncStateStorage,
    private val downloadTaskState: DownloadTaskStatusState,
    private val brdRunState: BrdRunState,
    private val globalSyncStatusState: GlobalSyncStatusState,
    private val projectSyncStatusState: ProjectSyncStatusState,
    val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory
) : Fragment(R.layout.fragment_project_list),
    ServiceConnection,
    NavigationHandler.ProjectRefresher,
    ProjectDownloadDialogFragment.ProjectDownloader,
    NavigationHandler.NavigationRequestHandlerView,
    ProjectListController.ClickListener,
    ProjectListController.EventListener {

    companion object {}

    private var textChangeFn: ((String) -> Unit)? = null

    // requireContext throws if first read before the fragment is attached. navigationHandler and
    // tabRepo carry the same rule, and projectRefreshViewModel needs the activity through
    // requireActivity.
    internal val app: IxleBexApp by lazy {
        IxleBexApp.getApp(requireContext())
    }

    private val bus: Bus by lazy {
        IxleBexApp.bus
    }

    private val projectListMobius: ProjectListMobius by lazy {
        ViewModelProvider(this, factory).get(ProjectListMobius::class.java)
    }

    private val navigationHandler: NavigationHandler by lazy {
        NavigationHandler(requireContext(), this)
    }

    // Scoped to the activity, so this instance is shared with other fragments of the same
    // activity. projectListMobius, by contrast, is scoped to this fragment and built through
    // factory.
    private val projectRefreshViewModel: ProjectRefreshViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ProjectRefreshViewModel::class.java)
    }

    private val tabRepo: ProjectListTabRepo by lazy {
        ProjectListTabRepo(
            requireContext()
        )
    }

    // Two lifetimes: subscriptions added to pauseDisposables are expected to end with the pause,
    // and destroyDisposables with the destroy.
    private val pauseDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    private val deletionFinished: PublishSubject<Boolean> = PublishSubject.create()
    var downloadStatusChanged: PublishSubject<Boolean> = PublishSubject.create()
    // Both controllers share pauseDisposables, so clearing it stops work for both lists at once.
    // Each lazy builds its own instance on first access.
    val ixleBexProjectListController: ProjectListController by lazy {
        projectListControllerFactory.create(this, pauseDisposables)
    }
    val buildProjectListController: ProjectListController by lazy {
        projectListControllerFactory.create(this, pauseDisposables)
    }

    private val getShouldShowBinaryDownloadWarning by lazy {
        ProjectInteractors.provideGetShouldShowBinaryDownloadWarning
            .invoke(
                PreferenceInteractors.provideIsProjectOnDevice(preferences),
                PreferenceInteractors.provideShowBinaryDownloadWarning(preferences),
                localFlags, pgFoundationContext, ioScheduler
            )
    }

    private val binding by viewBinding(FragmentProjectListBinding::bind)


    // Does nothing while the tab layout is hidden. Otherwise it switches to the tab matching the
    // project's type and scrolls that list to its top. Project types other than IXLEBEX and BUILD
    // leave the pager unchanged.
    private fun redirectToTab(projectUid: String) {
        when {
            binding.tabLayout.isVisible -> {
                val projectContext = pgFoundationContext.projectContext(ProjectUid(projectUid))

                when (projectContext.projectType) {
                    ProjectType.IXLEBEX -> {
                        binding.projectListPager.currentItem = 0
                        (binding.pgProjectListRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                    ProjectType.BUILD -> {
                        binding.projectListPager.currentItem = 1
                        (binding.buildProjectListRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                    else -> return
                }
            }
        }
    }

    // Pager positions must stay in step with redirectToTab: 0 is the IxleBex tab and 1 is the
    // Build tab. Any other position throws IllegalStateException, so adding a page needs a new
    // case here.
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            showTrialBannerIfNecessaryForProjectTab(position)
            val tab: ProjectListTab = when (position) {
                0 -> ProjectListTab.IXLEBEX
                1 -> ProjectListTab.BUILD
                else -> throw IllegalStateException("Unsupported ProjectListFragment ViewPager position")
            }
            val tabType = when (tab) {
                ProjectListTab.IXLEBEX -> ProjectListTabType.IXLEBEX
                ProjectListTab.BUILD -> ProjectListTabType.BUILD
            }
            // The Build tab maps to ProductContext.ACC, not a Build-named context. Its raw value
            // is what gets written to preferences.
            val productContext = when (tab) {
                ProjectListTab.IXLEBEX -> ProductContext.IXLEBEX
                ProjectListTab.BUILD -> ProductContext.ACC
            }
            preferences.setProductContext(productContext.rawValue)
            analytics.project.projectsListTabChange(tabType)
            tabRepo.save(tab)
        }
    }

    private val textChangeListener = object : SearchView.OnQueryTextListener {
        // Returning true consumes the submit, so SearchView does not perform its default submit
        // action.
        override fun onQueryTextSubmit(query: String?) = true

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null query is ignored. While textChangeFn is unset, changes are dropped rather
            // than queued. Returning true marks the change as handled.
            newText?.let { textChangeFn?.invoke(it) }
            return true
        }
    }
}
