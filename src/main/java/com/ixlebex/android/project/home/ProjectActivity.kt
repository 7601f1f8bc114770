/*
 * Hosts the screens of one project: it resolves the project uid from its nav args or from a deep
 * link, injects the project-scoped Dagger component, then builds the navigation graph, bottom
 * navigation, side drawer and toolbar around a NavHostFragment. In onCreate, deep-link routing may
 * finish the activity early. Injection and the Dagger fragment factory come before super.onCreate,
 * so restored fragments are built by that factory. Destination changes drive title resets,
 * per-feature dialogs and navigation analytics. Rx subscriptions go into one of two containers,
 * cleared in onStop or onDestroy. onStart starts at most one background partial sync per activity
 * instance, and a saved-state flag carries that across recreation.
 */
package com.ixlebex.android.project.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ProductContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.TabNavAnalytics
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.sync.InProjectSyncErrorBannerPresenter
import com.ixlebex.android.components.utils.ForceUpdateHelper
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.interfaces.HamburgerMenuHost
import com.ixlebex.android.core.nfc.NFCScanner
import com.ixlebex.android.core.nfc.NFCScannerProvider
import com.ixlebex.android.core.reviews.InAppReviewPresenter
import com.ixlebex.android.core.util.OpenSyncProjectModule
import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.core.util.addArgumentToAllNodes
import com.ixlebex.android.core.util.castToProjectUid
import com.ixlebex.android.databinding.ActivityProjectBinding
import com.ixlebex.android.deeplink.PGDeepLinkModuleRegistry
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.download.ProjectDownloadOptionsFragmentV2
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.features.sidedrawer.SideDrawerFragment
import com.ixlebex.android.fieldreports.comments.FormCommentViewModel
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.helpers.ActivityOnResumeServiceHelper
import com.ixlebex.android.helpers.DeprecationCheck
import com.ixlebex.android.interfaces.InProject
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.navigation.ProjectActivityToolbarPresenter
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ProjectActivity : BaseProjectScopedActivity(), InProject, NFCScannerProvider {

    /**
     * Parcelable is written by hand and stores only the constant's name. Renaming a constant
     * therefore changes what earlier parcels can be read back as.
     */
    enum class Tab : Parcelable {
        SHEETS,
        DOCUMENTS,
        FILES,
        TASKS,
        ISSUES,
        FIELD_REPORTS,
        FORMS,
        MORE,
        ASSETS,
        MEETINGS,
        PHOTOS,
        TIMELINES,
        SCHEDULES,
        MEMBERS,
        SUBMITTALS,
        PROJECT_HUB,
        RFIS,
        LOCATIONS,
        CORRESPONDENCE,
        SYNC_STATUS,
        SPECS;

        override fun describeContents() = 0

        /**
         * Writes just the name; createFromParcel reads it back with valueOf.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tab> = object : Parcelable.Creator<Tab> {

                // Throws if the parcel holds a null string or a name that matches no constant
                // (valueOf raises IllegalArgumentException).
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Tab?>(size)
            }
        }
    }

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(this) }

    /**
     * Holds subscriptions made in onStart and in resetTitle. It is cleared in onStop, so they live
     * only while the activity is started and are made again on each start.
     */
    private val stopDisposables = CompositeDisposable()
    /**
     * Holds subscriptions made once in onCreate and setupNavigation; cleared in onDestroy.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Null when the launching intent carried no tab. setupNavigation then falls back to the first
     * bottom-nav item.
     */
    private val launchTab: Tab?
        get() = navArgs.launchTab

    /**
     * The injected fields below are filled by daggerInject. Reading any of them before injection,
     * or after injection was skipped for a missing uid, throws because they are lateinit.
     */
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    @Inject
    lateinit var deprecationCheck: DeprecationCheck

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var projectSyncUtil: ProjectSyncUtilImpl

    @Inject
    lateinit var commentFactory: FormCommentViewModel.Factory

    @Inject
    lateinit var touchEventDispatcher: TouchEventDispatcher

    @Inject
    lateinit var menuItemsProvider: ProjectNavigationMenuItemsProvider

    @Inject
    lateinit var inAppReviewPresenter: InAppReviewPresenter

    @Inject
    lateinit var bottomNavMenuPresenter: BottomNavMenuPresenter

    @Inject
    lateinit var analytics: ProjectAnalyticsFacade

    @Inject
    lateinit var fieldReportAnalytics: FieldReportAnalytics

    @Inject
    lateinit var tabNavAnalytics: TabNavAnalytics

    @Inject
    lateinit var brdDownloadProgressState: BrdDownloadProgressState

    @Inject
    lateinit var openSyncProjectModule: OpenSyncProjectModule

    @Inject
    lateinit var projectHubNavigationFactory: ProjectHubNavigation.Factory

    @Inject
    lateinit var projectViewModelFactory: ProjectViewModel.Factory

    @Inject
    lateinit var inProjectSyncErrorBannerPresenterFactory: InProjectSyncErrorBannerPresenter.Factory

    @Inject
    lateinit var projectContext: ProjectContext

    /**
     * Registered as a lifecycle observer in onCreate, fed new intents in onNewIntent, and handed
     * out through provideScanner.
     */
    private val nfcScanner: NFCScanner by lazy {
        NFCScanner.getInstance(this)
    }

    /**
     * Built with the injected factory, so it must not be touched before daggerInject has run.
     */
    private val projectViewModel: ProjectViewModel by lazy {
        ViewModelProvider(this, projectViewModelFactory).get(ProjectViewModel::class.java)
    }

    /**
     * Not synchronized (LazyThreadSafetyMode.NONE), so it is only meant to be read on the main
     * thread.
     */
    @VisibleForTesting
    internal val binding: ActivityProjectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProjectBinding.inflate(layoutInflater)
    }

    /**
     * Looks up the project component for the uid and injects this activity through its activity
     * subcomponent. With no uid, it shows the error and finishes instead. This is why onCreate
     * checks isFinishing right after calling it.
     */
    private fun daggerInject() {
        projectUid?.let {
            app.getProjectComponent(it.castToProjectUid())
                .projectActivityComponentFactory
                .create(this)
                .inject(this)
        } ?: handleNoProjectUidError()
    }

    private fun loadSideDrawer() {
        // Adds the drawer only when the container is empty, so a fragment restored after
        // recreation is kept rather than duplicated. It is created through the fragment factory,
        // which is the Dagger factory set in onCreate.
        if (supportFragmentManager.findFragmentById(R.id.navigationFragment) as SideDrawerFragment? == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.navigationFragment,
                    supportFragmentManager.fragmentFactory.instantiate(
                        SideDrawerFragment::class.java.classLoader!!,
                        SideDrawerFragment::class.java.name
                    ) as SideDrawerFragment
                )
                .commit()
        }
    }

    private fun maybeShowFormsCommentOverlay() {
        // The overlay shows only while the preference still asks for the new-comment hint and the
        // current comment state has unread items.
        binding.overlay.visibility =
            if (preferences.shouldShowNewFormsComment() && formsCommentViewmodel.currentState.hasUnread()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Touching the overlay records the dismissal but does not hide it here. Returning false
        // leaves the touch unconsumed by the listener.
        binding.overlay.setOnTouchListener { _, _ ->
            preferences.dismissedNewFormsComment()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Deep-link routing applies only when the intent carries a data URI; plain launches skip
        // straight to injection.
        intent.data?.let {
            // Falls back to "Missing URL" when the URI has no encoded path; this value is used
            // only for the analytics event.
            val deeplinkUrl = it.encodedPath ?: "Missing URL"
            if (app.preferences.isSignedIn) {
                // True means the link was dispatched to another screen: that method has already
                // called super.onCreate and finish.
                if (possiblyHandleDeepLink(savedInstanceState, true)) {
                    return
                }
                // Injects early in this branch so analytics and the product-context preference
                // have their dependencies before the event is logged.
                if (parseProjectUidFromDeepLink()) {
                    daggerInject()
                    setProductContextProperty()
                    analytics.logAnalyticsEvent(AnalyticsEvents.DeeplinkOpen(deeplinkUrl, true))
                } else {
                    // No project in the link: fall back to the project list
                    super.onCreate(savedInstanceState)
                    startActivity(ProjectListActivity.getLaunchIntent(this))
                    finish()
                    return
                }
            } else {
                // Signed-out user: send to the home screen
                parseProjectUidFromDeepLink()
                super.onCreate(savedInstanceState)
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
                return
            }
        }

        // Must run before the fragment factory is assigned and before super.onCreate. AndroidX
        // requires the factory to be in place before super.onCreate restores fragments.
        daggerInject()

        // Set when daggerInject found no uid. Injected fields are unset, so only the mandatory
        // super.onCreate runs.
        if (isFinishing) {
            super.onCreate(savedInstanceState)
            return
        }

        lifecycle.addObserver(nfcScanner)

        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        // The lambda defers the navController lookup. That lookup needs the content view, which is
        // only set later at setContentView.
        val projectHubNavigation = projectHubNavigationFactory.create { navController }
        lifecycle.addObserver(projectHubNavigation)
        lifecycle.addObserver(openSyncProjectModule)
        // The final true makes the callback recursive, so fragments nested in child fragment
        // managers are reported as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    projectHubNavigation.onFragmentAttached(f)
                }
            },
            true
        )

        // Registered before super.onCreate, so fragments re-attached during state restoration also
        // receive the hamburger listener.
        listenToHamburgerMenuEvents()

        super.onCreate(savedInstanceState)

        // firstOrError fails if the project stream completes without emitting. The activity then
        // reports that the project is missing from the database through NavigationHandler.
        projectViewModel.project
            .firstOrError()
            .subscribe(
                { project -> Timber.d("projectUid found: $projectUid") },
                { throwable ->
                    NavigationHandler.handleError(
                        IllegalStateException("A Project-dependent activity opened for a project that is not in the db. $projectUid"),
                        this,
                        projectUid
                    )
                }
            )
            .addTo(destroyDisposables)

        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            projectViewModel.onProjectOpen()
        }

        // Has to precede setupNavigation, because navController and navHostFragment are found in
        // this layout.
        setContentView(binding.root)

        setupNavigation(savedInstanceState)

        binding.drawerLayout.addDrawerListener(drawerListener)

        loadSideDrawer()
        NavigationHandler.handleOnProjectOpened(this, intent)

        // Sync-error state is read once here and handed to the snackbar presenter; it does not
        // update later.
        val projectHasSyncErrors = projectContext.projectSync.syncStatus().isCompletedWithErrors

        // Only on a fresh start, so the review prompt and the download-progress snackbar are not
        // repeated after a configuration change.
        if (savedInstanceState == null) {
            inAppReviewPresenter.showInAppReviewPromptIfApplicable(this)

            val showInProjectSyncStatus =
                app.userComponent.userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_IN_PROJECT_SYNC_STATUS)
            val displaySyncStatusToast =
                projectContext.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.DISPLAY_SYNC_STATUS_TOAST_IN_PROJECT
                )

            // The user flag decides whether the progress snackbar exists at all. The project flag
            // is only passed into it.
            if (showInProjectSyncStatus) {
                DownloadProgressSnackbarPresenter(
                    brdDownloadProgressState,
                    projectUid.toString(),
                    this,
                    navController,
                    networkState,
                    projectHasSyncErrors,
                    displaySyncStatusToast
                ).bindView(this, binding.bottomNavigationView)
            }
        }
        // The listener ignores its arguments except the fragment manager. It takes the first
        // project model and hands it to showOpenSyncDialog, which acts only for Build projects.
        openSyncProjectModule.setOpenSyncListener { resources, fragmentManager, preferences ->
            projectViewModel.projectModel
                .firstOrError()
                .subscribe { projectModel ->
                    showOpenSyncDialog(projectModel, fragmentManager)
                }
                .addTo(destroyDisposables)
        }

        // Tapping the banner navigates to the project sync destination.
        setupProjectSyncErrorBanner()
        // Restores the one-partial-sync guard so a recreated activity does not sync again in
        // onStart. It is false on a fresh start.
        didPartialSyncRun = savedInstanceState?.getBoolean(DID_PARTIAL_SYNC_RUN) ?: false
    }

    private fun setupNavigation(savedInstanceState: Bundle?) {
        // Binds the presenter before the graph exists. Its bottom-nav items and top-level ids are
        // read below.
        bottomNavMenuPresenter.bindView(binding.bottomNavigationView, navController)
        lifecycle.addObserver(bottomNavMenuPresenter)

        val navGraph = navController.navInflater.inflate(R.navigation.navigation_project)

        // The graph and its start destination are set only without saved state.
        if (savedInstanceState == null) {
            // The start destination is the launch tab's id, for example TASKS gives
            // R.id.navigation_tasks. navigationId is called with its default, so FORMS maps to
            // navigation_forms_home.
            launchTab?.let { tab ->
                bottomNavMenuPresenter.launchTab = tab
                navGraph.setStartDestination(tab.navigationId())
            }
                ?: navGraph.setStartDestination(bottomNavMenuPresenter.bottomNavItems.first().navigationId)

            // The intent extras become the start destination's arguments.
            navController.setGraph(navGraph, intent.extras)
        }

        // Gives the tasks destination a nullable default sheetUid taken from the launch args.
        val sheetUiNavArg =
            NavArgument.Builder().setDefaultValue(sheetUid).setIsNullable(true).setType(NavType.StringType).build()
        navController.graph.findNode(R.id.navigation_tasks)?.addArgument("sheetUid", sheetUiNavArg)

        // Every node gets projectUid as a default argument, so destinations receive it without
        // each navigate call passing it.
        val projectUidArg =
            NavArgument.Builder().setDefaultValue(projectUid).setIsNullable(false)
                .setType(NavType.StringType)
                .build()

        navController.graph.addArgumentToAllNodes("projectUid", projectUidArg)

        // The value is captured at setup time and is not refreshed if sync status changes later.
        val hasSyncErrorsArg =
            NavArgument.Builder().setDefaultValue(projectContext.projectSync.syncStatus().isCompletedWithErrors)
                .setIsNullable(false).setType(NavType.BoolType).build()
        navController.graph.findNode(R.id.more)?.addArgument("hasSyncError", hasSyncErrorsArg)

        // Top-level destinations show the drawer toggle instead of an up arrow. The fallback
        // returns false, so an unhandled navigate-up does nothing further.
        val appBarConfiguration = AppBarConfiguration.Builder(bottomNavMenuPresenter.topLevelDestinationIds)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        ProjectActivityToolbarPresenter(appBarConfiguration).bindView(
            this,
            ProjectActivityToolbarPresenter.BoundViews(this, navHostFragment, binding.appBarLayout)
        )

        // Runs on every destination change: it resets the title for top-level screens, runs
        // per-feature hooks, then logs analytics.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            maybeResetTitle(destination.id)
            maybeHandleCustomFeatures(destination.id)
            sendNavAnalytics(destination)
        }

        // After recreation the title is left alone here; onStart restores it if it is empty.
        projectViewModel.project
            .firstOrError()
            .subscribe { project ->
                if (savedInstanceState == null) {
                    supportActionBar?.setTitle(project.name)
                }
            }
            .addTo(destroyDisposables)
    }

    /**
     * Shows a toast and finishes. Callers must check isFinishing before using injected state.
     */
    private fun handleNoProjectUidError() {
        Timber.e("ProjectUid is null is null in $this")
        Toast.makeText(this, getString(R.string.error_project_was_not_found), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    private fun listenToHamburgerMenuEvents() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (f is HamburgerMenuHost) {
                        // Any attached fragment that can host a hamburger menu gets a listener
                        // that opens the start-side drawer.
                        f.setHamburgerMenuListener {
                            binding.drawerLayout.openDrawer(GravityCompat.START)
                        }
                    }
                }
            },
            true
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so launchTab and the deep-link helpers read the new intent rather
        // than the original one.
        setIntent(intent)
        bottomNavMenuPresenter.launchTab = launchTab
        // null saved state and false mean super.onCreate is not called again, because the activity
        // is already created.
        if (possiblyHandleDeepLink(null, false)) {
            return
        }
        navController.handleDeepLink(intent)
        nfcScanner.onNewIntent(intent)
    }

    private fun sendNavAnalytics(destination: NavDestination) {
        // Finds the menu item whose start destination is this destination. It is null for
        // destinations that are not a start destination, for example a detail screen.
        val item = allNavigatedItems.firstOrNull {
            it.findNavigationStartDestinationId(navController) == destination.id
        }
        tabNavAnalytics.sendNavAnalytics(destination, projectUid.orEmpty(), item)
    }

    /**
     * Recomputed on each read. Bottom items come first, so firstOrNull prefers them over "more"
     * items with the same start destination.
     */
    private val allNavigatedItems: List<ProjectNavigationMenuItem>
        get() = menuItemsProvider.bottomNavItems + menuItemsProvider.moreItems

    private fun maybeResetTitle(destinationId: Int) {
        if (bottomNavMenuPresenter.topLevelDestinationIds.contains(destinationId)) {
            resetTitle()
        }
    }

    /**
     * Hooks for particular destinations: forms home checks force update, the comment overlay and
     * filter history. The RFI screen checks its own force update. Sheets only clears filter
     * history.
     */
    private fun maybeHandleCustomFeatures(destinationId: Int) {
        if (destinationId == R.id.forms_home) {
            maybeShowFormsForceUpdateDialog()
            maybeShowFormsCommentOverlay()
            clearNavigationHistoryFromLocationResultIfNeeded()
        } else if (destinationId == R.id.rfi_acs_master_details) {
            maybeShowRfisForceUpdateDialog()
        } else if (destinationId == R.id.fragment_sheets_master_detail) {
            clearNavigationHistoryFromLocationResultIfNeeded()
        }
    }

    /**
     * When the first visible back stack entry carries filter elements, navigates to the "more" destination
     * with the navigation options that clear that history.
     */
    private fun clearNavigationHistoryFromLocationResultIfNeeded() {
        // Reads the first visible back stack entry, which is the one a location result may have
        // tagged with filter elements.
        val argumentsAtBackStackEntryOfTopLevelDestination =
            navController.visibleEntries.value.firstOrNull()?.arguments
        if (argumentsAtBackStackEntryOfTopLevelDestination?.containsKey(FILTER_ELEMENTS_ARG) == true) {
            navController.navigate(
                R.id.more,
                null,
                navOptions {
                    // Inclusive pops any existing "more" entry and everything above it, so the new
                    // "more" does not sit on top of the old one.
                    popUpTo(R.id.more) { inclusive = true }
                }
            )
        }
    }

    private fun maybeShowRfisForceUpdateDialog() {
        if (projectContext.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.GG_RFI_FORCE_UPDATE
            )
        ) {
            // Pops the RFI destination before showing the dialog, so cancelling leaves the user on
            // the previous screen.
            navController.popBackStack()

            val activity = this
            MaterialAlertDialogBuilder(this, R.style.Alloy_Theme_Dialog)
                .setTitle(R.string.version_deprecation_title)
                .setMessage(
                    getString(
                        R.string.acs_rfi_force_update_dialog_message,
                        getString(R.string.app_name)
                    )
                )
                .setPositiveButton(R.string.version_deprecation_update) { _, _ ->
                    ForceUpdateHelper.tryOpenMarket(activity) { Timber.e("Unable to open the market for an update") }
                }
                .setNegativeButton(R.string.version_deprecation_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun maybeShowFormsForceUpdateDialog() {
        val formsForceUpdateFlag = projectContext.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE
        )
        // A local copy lets the null check smart-cast, which the custom getter would not allow.
        val projectUid = projectUid

        if (formsForceUpdateFlag && projectUid != null) {
            val lastTimeSuccessfullySynced = preferences.getLastTimeSuccessfullySynced(projectUid)
            val formsForceUpdateLastSeenUtc = preferences.formsForceUpdateLastSeenUtc
            Timber.d("lastSyncUtc > 0L && lastSyncUtc > lastSeenUtc: ${lastTimeSuccessfullySynced} > 0L && ${lastTimeSuccessfullySynced} > $formsForceUpdateLastSeenUtc")
            // Shows only if the project has synced and that sync is newer than the last one the
            // user answered. Example: lastSync 1000 and lastSeen 900 shows the dialog. Answering
            // stores 1000, so it stays hidden until a sync at 1100.
            if (lastTimeSuccessfullySynced > 0L && lastTimeSuccessfullySynced > formsForceUpdateLastSeenUtc) {
                showFormsForceUpdateDialog(lastTimeSuccessfullySynced)
            }
        }
    }

    private fun showFormsForceUpdateDialog(lastSyncUtc: Long) {
        // Dismisses a dialog that is still showing, so repeated visits to forms home never stack
        // two dialogs.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        val activity = this
        dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.update_required)
            .setMessage(R.string.forms_force_update_message)
            .setPositiveButton(R.string.update) { dialog, _ ->
                fieldReportAnalytics.forceUpdateUpdate()
                // Both buttons store the sync time. This suppresses the prompt until the next
                // successful sync, whether the user updated or cancelled.
                preferences.formsForceUpdateLastSeenUtc = lastSyncUtc
                dialog.dismiss()
                ForceUpdateHelper.tryOpenMarket(activity) { Timber.e("Unable to open the market for an update") }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                fieldReportAnalytics.forceUpdateCancel()
                preferences.formsForceUpdateLastSeenUtc = lastSyncUtc
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()

        dialog?.let {
            // The shown event is logged just before the dialog is displayed.
            fieldReportAnalytics.forceUpdateShown()
            it.show()
        }
    }

    // Copies the project uid found in the deep link path into the intent extras
    private fun parseProjectUidFromDeepLink(): Boolean {
        // Returns true also when the intent already had a projectUid extra, even if the path holds
        // none.
        val projectUidFromDeepLink = DeepLinkProjectUidParser.find(intent.data?.encodedPath)
        projectUidFromDeepLink?.let { intent.putExtra("projectUid", projectUidFromDeepLink) }

        return projectUidFromDeepLink != null || intent.hasExtra("projectUid")
    }

    private object DeepLinkProjectUidParser {
        /**
         * Takes the run of hex digits and hyphens after "/projects/". "/projects/3fa2-9b/sheets"
         * gives "3fa2-9b", and "/projects/abcxyz" gives only "abc". A null path gives null.
         */
        fun find(input: String?): String? =
            input?.let { """/projects/([a-fA-F0-9-]+)""".toRegex().find(input)?.groupValues?.get(1) }
    }

    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            // No event is logged when there is no current destination.
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                tabNavAnalytics.viewProjectMenu(TabNavAnalytics.sourceFromFragmentId(currentDestination.id))
            }
        }
    }

    /**
     * Looked up on every read, so it works only after setContentView has placed the
     * NavHostFragment.
     */
    @VisibleForTesting
    internal val navController: NavController
        get() = findNavController(R.id.navHostFragment)

    /**
     * Dispatches the intent through the deep-link registry. If the resulting task stack has no
     * ProjectActivity intent, the link led elsewhere: it injects, logs, finishes and returns true.
     * If the stack contains a ProjectActivity intent, that intent replaces the current one and it
     * returns false. A failed dispatch also returns false and leaves the intent as it was.
     */
    fun possiblyHandleDeepLink(savedInstanceState: Bundle?, fromOnCreate: Boolean): Boolean {
        val deeplinkUrl = intent.data?.encodedPath ?: "Missing URL"
        val deepLinkDelegate = DeepLinkDelegate(PGDeepLinkModuleRegistry())
        val result = deepLinkDelegate.dispatchFrom(this)
        if (result.isSuccessful) {
            val foundNestedProjectIntentFromDeepLink = result.methodResult.taskStackBuilder?.intents?.find {
                it.component?.className == ProjectActivity::class.qualifiedName
            }
            if (foundNestedProjectIntentFromDeepLink == null) {
                // Deep link to another screen: it was already dispatched, so this activity finishes
                parseProjectUidFromDeepLink()
                daggerInject()
                setProductContextProperty()
                analytics.logAnalyticsEvent(AnalyticsEvents.DeeplinkOpen(deeplinkUrl, true))
                // Only onCreate needs the super call here; onNewIntent runs on an already created
                // activity.
                if (fromOnCreate) {
                    super.onCreate(savedInstanceState)
                }
                finish()
                return true
            } else {
                setIntent(foundNestedProjectIntentFromDeepLink)
            }
        }
        return false
    }

    /**
     * The cast throws if the container holds no NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun currentFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
        return navHostFragment!!.childFragmentManager.primaryNavigationFragment
    }

    private fun resetTitle() {
        // Subscriptions go into stopDisposables, so a title lookup still pending at onStop is
        // dropped.
        projectViewModel.project.firstOrError()
            .subscribe(
                { project -> supportActionBar?.setTitle(project.name) },
                { throwable ->
                    NavigationHandler.handleError(
                        IllegalStateException("A Project-dependent activity opened for a project that is not in the db. $projectUid"),
                        this,
                        projectUid
                    )
                }
            )
            .addTo(stopDisposables)
    }

    override fun onStart() {
        super.onStart()

        // Covers recreation: setupNavigation only sets the title without saved state.
        if (supportActionBar?.title.isNullOrEmpty()) {
            resetTitle()
        }

        // Only true values open the dialog, and it is shown on the main thread.
        deprecationCheck.isDeprecated()
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this.showUpdateRequiredDialog() }
            .addTo(stopDisposables)

        // The guard flag is set right away, not when the sync starts, so this instance tries at
        // most once even if the project never emits.
        if (ActivityOnResumeServiceHelper.canStartBackgroundService(this) && networkState.isConnected && !didPartialSyncRun) {
            project()
                .filterPresent()
                .take(1)
                .subscribe {
                    projectSyncUtil.startPartialSync(
                        context = app,
                        isRefresh = true,
                        isBackground = true,
                        sendNotification = true,
                        syncOption = SyncOption.BACKGROUND,
                        syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                    )
                }
                .addTo(stopDisposables)
            didPartialSyncRun = true
        }

        if (preferences.shouldShowNewFormsComment()) {
            // Shows the overlay while started, but only when forms home is current, there are
            // unread comments and the hint has not been dismissed.
            formsCommentViewmodel.renderDataStream
                .filter { navController.currentDestination?.id == R.id.forms_home && it.hasUnread() && preferences.shouldShowNewFormsComment() }
                .subscribe(
                    {
                        binding.overlay.visibility = View.VISIBLE
                        binding.overlay.setOnTouchListener { _, _ ->
                            preferences.dismissedNewFormsComment()
                            false
                        }
                    },
                    { throwable -> Timber.e(throwable) }
                )
                .addTo(stopDisposables)
        }
    }

    private fun showUpdateRequiredDialog() {
        val dialog = UpdateRequiredDialog.newInstanceUnsupportedAppVersion()
        dialog.show(supportFragmentManager, UpdateRequiredDialog.TAG)
        val activity = this
        // Contact support opens the feedback dialog as type OTHER, passing along the value the
        // listener supplies.
        dialog.setContactSupportClickListener {
            with(SendFeedbackDialogFragment) {
                (activity.supportFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name,
                ) as SendFeedbackDialogFragment).attachArguments(
                    FeedbackWire.FeedbackType.OTHER,
                    it,
                )
            }
                .show(activity.supportFragmentManager, SendFeedbackDialogFragment.TAG)
        }
    }

    /**
     * Opens the download options of this (already downloaded) Build project, so the user can add
     * what an empty reference list is missing (the sheets reference "sync" button). Other project
     * kinds have no such entry point here.
     */
    private fun showOpenSyncDialog(projectModel: ProjectModel, fragmentManager: FragmentManager) {
        if (projectModel !is ProjectModel.Build) return
        // Created through the fragment factory so the dialog fragment is injected, and opened with
        // the project marked as already downloaded.
        with(ProjectDownloadOptionsFragmentV2) {
            (fragmentManager.fragmentFactory.instantiate(
                ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                ProjectDownloadOptionsFragmentV2::class.java.name
            ) as ProjectDownloadOptionsFragmentV2).attachArguments(
                projectModel.uid,
                ProjectMode.BUILD,
                isProjectDownloaded = true
            ).show(fragmentManager, ProjectDownloadOptionsFragmentV2.TAG)
        }
    }

    private fun setupProjectSyncErrorBanner() {
        inProjectSyncErrorBannerPresenterFactory
            .create(navController) { navController.navigate(R.id.navigation_project_sync) }
            .bindView(this, binding.bottomNavigationView)
    }

    override fun onStop() {
        // Cleared before super.onStop, so start-scoped streams stop emitting first.
        stopDisposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // An open drawer takes the back press and closes, instead of navigating back.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The injected dispatcher gets every touch first; a true result consumes the event before
        // any view sees it.
        return if (touchEventDispatcher.dispatchTouchEvent(ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawers()
    }

    override fun project(): Observable<Optional<Project>> {
        // Wraps each emitted project in a present Optional for the InProject interface.
        return projectViewModel.project
            .map { Optional.of(it) }
            .toObservable()
    }

    override fun provideScanner(): NFCScanner = nfcScanner

    @Suppress("detekt.UseCheckOrError")
    override val projectUidArg: ProjectUid
        get() = projectUid.castToProjectUid()

    /**
     * An empty uid counts as missing. Each failed read shows the error, finishes the activity and
     * yields null.
     */
    override val projectUid
        get() = try {
            navArgs.projectUid.ifEmpty { throw IllegalStateException("ProjectUid is empty") }
        } catch (e: IllegalStateException) {
            handleNoProjectUidError()
            null
        }

    private val sheetUid: String?
        get() = navArgs.sheetUid

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the sync guard restored at the end of onCreate.
        outState.putBoolean(DID_PARTIAL_SYNC_RUN, didPartialSyncRun)
    }

    private var didPartialSyncRun: Boolean = false

    /**
     * Holds the forms force-update dialog so a later showing can dismiss the earlier one.
     */
    private var dialog: Dialog? = null

    private fun setProductContextProperty() {
        val preferences = preferences
        // Maps the project's mode to an analytics product context; for example BUILD stores the
        // ACC raw value. It needs a non-null uid for the component lookup.
        val productContext =
            when (app.getProjectComponent(projectUidArg).projectMode) {
                ProjectMode.IXLEBEX -> ProductContext.IXLEBEX.rawValue
                ProjectMode.BUILD -> ProductContext.ACC.rawValue
            }
        preferences.productContext = productContext
    }

    private val navArgs: ProjectActivityArgs by navArgs()

    /**
     * The factory lambda runs on first access, which must come after injection has set
     * commentFactory.
     */
    private val formsCommentViewmodel: FormCommentViewModel by viewModels { commentFactory }

    companion object {
        private const val OVERRIDE_INTENT_ACTION = "override_intent"
        private const val DID_PARTIAL_SYNC_RUN = "didPartialSyncRun"
        const val FILTER_ELEMENTS_ARG = "filterElements"
        const val SHOW_ACTION_CENTER = "showActionCenter"

        /**
         * Builds the launch intent from generated ProjectActivityArgs, so every field arrives as
         * the extras navArgs reads. JvmOverloads gives Java callers the defaulted variants.
         */
        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(
            context: Context,
            projectUid: String,
            tab: Tab? = null,
            sheetUid: String? = null,
            versionSetName: String? = null,
            showActionCenter: Boolean = false,
            showSheetContentTab: Boolean = false,
            collectionUid: String? = null,
        ): Intent = Intent(context, ProjectActivity::class.java)
            .apply {
                action = OVERRIDE_INTENT_ACTION
                putExtras(
                    ProjectActivityArgs(
                        projectUid,
                        tab,
                        sheetUid,
                        versionSetName,
                        showActionCenter,
                        showSheetContentTab,
                        collectionUid,
                    ).toBundle(),
                )
            }
    }
}

/**
 * Maps a tab to its graph node id. Only FORMS depends on the flag: with it set, FORMS maps to
 * navigation_forms_acc, and otherwise to navigation_forms_home.
 */
fun ProjectActivity.Tab.navigationId(isFormsACCViewsEnabled: Boolean = false) = when(this){
    ProjectActivity.Tab.SHEETS -> R.id.navigation_sheets_master_detail
    ProjectActivity.Tab.DOCUMENTS -> R.id.navigation_documents
    ProjectActivity.Tab.FILES -> R.id.navigation_files
    ProjectActivity.Tab.TASKS -> R.id.navigation_tasks
    ProjectActivity.Tab.ISSUES -> R.id.issues_navigation
    ProjectActivity.Tab.FIELD_REPORTS -> R.id.navigation_field_reports
    ProjectActivity.Tab.FORMS -> if (isFormsACCViewsEnabled)
                                    R.id.navigation_forms_acc
                                else
                                    R.id.navigation_forms_home
    ProjectActivity.Tab.MORE -> R.id.more
    ProjectActivity.Tab.ASSETS -> R.id.navigation_assets
    ProjectActivity.Tab.MEETINGS -> R.id.navigation_meetings
    ProjectActivity.Tab.PHOTOS -> R.id.navigation_photo_gallery
    ProjectActivity.Tab.TIMELINES -> R.id.navigation_timeline
    ProjectActivity.Tab.SCHEDULES -> R.id.navigation_schedule
    ProjectActivity.Tab.MEMBERS -> R.id.members_fragment
    ProjectActivity.Tab.SUBMITTALS -> R.id.navigation_acs_submittals
    ProjectActivity.Tab.PROJECT_HUB -> R.id.navigation_project_hub
    ProjectActivity.Tab.RFIS -> R.id.navigation_acs_rfi
    ProjectActivity.Tab.LOCATIONS -> R.id.navigation_locations_v2
    ProjectActivity.Tab.CORRESPONDENCE -> R.id.navigation_correspondence
    ProjectActivity.Tab.SYNC_STATUS -> R.id.navigation_project_sync
    ProjectActivity.Tab.SPECS -> R.id.navigation_specs
}
