/*
 * Runs the bottom navigation bar of a project screen: it fills the bar's menu from the provider's
 * items, links the bar to a NavController, and hides the bar on any destination that is not a
 * top-level one. It is a lifecycle observer, and bindView must be called before onCreate, which
 * throws otherwise. onResume selects a pending launch tab once, and onDestroy drops the view and
 * controller and clears the Rx subscriptions. Two feature flags choose the extra badge: an error
 * badge driven by the project sync status, or a spinner badge shown while binary downloads or
 * document uploads are still pending.
 */
package com.ixlebex.android.project.home

import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.AnimatedVectorDrawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlebex.android.R
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.extensions.getPendingUploadItemsForProject
import com.ixlebex.android.extensions.isVisible
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadProgress

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BottomNavMenuPresenter @Inject constructor(
    private val menuItemsProvider: ProjectNavigationMenuItemsProvider,
    private val brdDownloadProgressState: BrdDownloadProgressState,
    private val projectUid: ProjectUid,
    private val networkState: NetworkState,
    private val mobiusFactory: SyncStatusMobiusViewModel.Factory,
    userFlags: UserFlags,
    projectFlags: ProjectFlags,
    private val projectContext: ProjectContext
) : DefaultLifecycleObserver {

    /**
     * Set by bindView and cleared in onDestroy; the non-null accessors below force-unwrap these,
     * so they work only between those two calls.
     */
    private var _navController: NavController? = null
    private var _view: BottomNavigationView? = null
    /**
     * Tab to select on the next resume; onResume uses it once and then clears it.
     */
    var launchTab: ProjectActivity.Tab? = null

    /**
     * Lazy so the ViewModel is resolved only after a view is bound; it is scoped to the view's
     * context, which must be a ViewModelStoreOwner.
     */
    private val syncStatusMobiusViewModel: SyncStatusMobiusViewModel by lazy {
        ViewModelProvider(view.context as ViewModelStoreOwner, mobiusFactory)
                .get(SyncStatusMobiusViewModel::class.java)
    }

    /**
     * Both flags are read once at construction, so a later flag change does not affect this
     * presenter.
     */
    private val showSyncStatusFlagEnabled = userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_IN_PROJECT_SYNC_STATUS)
    private val inProjectSyncFlagEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)

    private val disposables = CompositeDisposable()

    private val navController: NavController
        get() = _navController!!

    internal val view: BottomNavigationView
        get() = _view!!

    private val menu
        get() = view.menu

    val bottomNavItems: List<ProjectNavigationMenuItem>
        get() = menuItemsProvider.bottomNavItems

    /**
     * Bottom items followed by the overflow items, in that order.
     */
    private val allNavigatedItems: List<ProjectNavigationMenuItem>
        get() = menuItemsProvider.run { bottomNavItems + moreItems }

    fun bindView(
        view: BottomNavigationView,
        navController: NavController
    ) {
        _view = view
        _navController = navController
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Guard for the required call order: bindView must run before this observer receives
        // onCreate.
        _view ?: throw IllegalStateException("Init/set dependencies before adding this presenter as a Lifecycle observer and call bindView(..)")

        view.setupWithNavController(navController)
        // With a reselection listener set, BottomNavigationView does not call its selection
        // listener on reselect, so tapping the current tab does not navigate again.
        view.setOnNavigationItemReselectedListener { }

        // Menu item ids are the navigation ids, which lets the listener installed above match each
        // tapped item to its destination.
        setNavigation(menuItemsProvider.bottomNavItems)

        // Mark every bottom nav destination as top level
        val defaultArgument = NavArgument.Builder()
                .setIsNullable(false)
                .setType(NavType.BoolType)
                .setDefaultValue(true)
                .build()
        // For each item, adds a non-null Boolean "isTopLevel" argument that defaults to true. When
        // the destination is a nested graph and the item names a start destination, it also
        // overrides that graph's start destination. Items whose destination is not found are
        // skipped.
        bottomNavItems.forEach { item ->
            navController.findDestination(item.navigationId)?.addArgument("isTopLevel", defaultArgument)
            val startId = item.startDestinationId
            when(val destination = navController.findDestination(item.navigationId)) {
                is NavGraph -> if (startId != null) destination.setStartDestination(startId)
            }
        }

        navController.addOnDestinationChangedListener { _, dest, _ ->
            setBottomNavVisibility(dest.id)
        }

        // The in-project sync flag takes precedence; with neither flag set, no badge is created.
        if (inProjectSyncFlagEnabled) {
            createErrorBadge(owner)
        } else if (showSyncStatusFlagEnabled) {
            createMoreSpinner()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        launchTab?.let {
            // Setting selectedItemId goes through the navigation listener, so it also navigates to
            // that tab.
            view.selectedItemId = it.navigationId()
        }
        // Cleared so that later resumes keep whatever tab the user is on.
        launchTab = null
    }

    private fun setBottomNavVisibility(destinationId: Int) {
        // Recomputed on every destination change. For example, if the bottom items' start
        // destinations are A and B, arriving at A shows the bar and arriving at a detail screen C
        // hides it.
        view.visibility = if (destinationId in topLevelDestinationIds) View.VISIBLE else View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _view = null
        _navController = null
        // clear, not dispose, so the composite can still accept new subscriptions afterwards.
        disposables.clear()
        super.onDestroy(owner)
    }

    private fun setNavigation(navigationMenuItems: List<ProjectNavigationMenuItem>) =
            navigationMenuItems.forEach { item ->
                menu.add(Menu.NONE, item.navigationId, Menu.NONE, item.titleId)
                    .setIcon(item.iconId)
            }

    private fun createErrorBadge(lifecycleOwner: LifecycleOwner) {
        // Collection is suspended while the owner is below STARTED; each status sets the badge's
        // visibility from isCompletedWithErrors.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            projectContext.projectSync.syncStatus.collect { status ->
                view.getOrCreateBadge(R.id.more)
                    .apply {
                        backgroundColor = ContextCompat.getColor(
                            view.context,
                            R.color.alloy_imageview_red
                        )
                        isVisible = status.isCompletedWithErrors
                    }
            }
        }
    }

    private fun createMoreSpinner() {
        // Uses the first visible of the "more" item or the sync item; if neither is visible, no
        // spinner is set up.
        val moreBottomNavItem = when {
            view.findViewById<View>(R.id.more).isVisible() -> view.findViewById<ViewGroup>(R.id.more)
            view.findViewById<View>(R.id.navigation_project_sync).isVisible() -> view.findViewById<ViewGroup>(R.id.navigation_project_sync)
            else -> null
        }

        moreBottomNavItem?.let {
            // Reuses an already inflated badge, so repeated calls do not add duplicate badges.
            var badge = it.findViewById<TextView>(R.id.moreSyncBadge)
            if (badge == null) {
                val inflater = LayoutInflater.from(it.context)
                inflater.inflate(R.layout.more_sync_badge, it, true)
                badge = it.findViewById(R.id.moreSyncBadge)
            }

            val spinnerIcon = (ContextCompat.getDrawable(view.context, R.drawable.ic_sync_status_refreshing_circle_animated) as AnimatedVectorDrawable)

            animateSpinner(spinnerIcon)

            badge?.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, spinnerIcon, null, null)
            }

            showMoreSpinner(badge!!)
        }
    }

    private fun animateSpinner(spinnerIcon: AnimatedVectorDrawable) {
        // throttleLatest with emitLast true passes at most one value per 500 ms and still delivers
        // the final one. The spinner animates only while a connection is reported.
        networkState.observeConnection()
                .subscribeOn(Schedulers.io())
                .throttleLatest(500, TimeUnit.MILLISECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connected ->
                    if (connected) spinnerIcon.start() else spinnerIcon.stop()
                }
                .addTo(disposables)
    }

    private fun showMoreSpinner(badge: TextView) {
        Observables.combineLatest(
            brdDownloadProgressState.streamForProject(projectUid),
            syncStatusMobiusViewModel.renderDataStream
        )
            .subscribeOn(Schedulers.io())
            .throttleLatest(500, TimeUnit.MILLISECONDS, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (brdDownloadProgressState: BinaryDownloadProgress, dashboardState: SyncStatusMobiusViewModel.State) ->
                val showBrdUploads = brdDownloadProgressState.completed + brdDownloadProgressState.failed < brdDownloadProgressState.total
                val showDocumentUploads = dashboardState.uploadItems
                    .getPendingUploadItemsForProject(projectUid.uidString).isEmpty().not()
                // The badge is shown when either kind of work is pending.
                val showSpinner = showBrdUploads || showDocumentUploads
                badge.visibility = if (showSpinner) View.VISIBLE else View.GONE
            }.addTo(disposables)
    }

    /**
     * Items whose destination is neither a graph nor a fragment add nothing to the set.
     */
    val topLevelDestinationIds: Set<Int>
        get() = bottomNavItems.mapNotNull { it.findNavigationStartDestinationId(navController) }.toSet()
}
