/*
 * Manages the sheet screen's options menu. It inflates either the normal or the search layout and
 * sets which items show. inflateMenu inflates the chosen layout and pushes the Menu into
 * menuRelay. The collectors started in onResume react to that menu, to the visibility flag and to
 * the filter flag, writing item visibility and the filter icon onto it. Project mode and flags are
 * read once at construction and decide which items may appear; onDestroy clears the held menu.
 */
package com.ixlebex.android.views

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.MenuRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

/**
 * Registered as a lifecycle observer so onResume can start its collectors in the owner's
 * lifecycleScope and onDestroy can drop the menu.
 */
class SheetActivityMenuPresenter @Inject constructor(
    projectMode: ProjectMode,
    private val userFlags: UserFlags,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val assetsPermissionsManager: AssetsPermissionsManager,
    private val entitlementsProvider: EntitlementsProvider)
    : DefaultLifecycleObserver {

    companion object {
        private val DEFAULT_MENU = R.menu.sheet
        private val ACTIVE_SEARCH_MENU = R.menu.sheet_searching
    }

    /**
     * Starts empty, so the menu getter's non-null assertion always has a value, even before any
     * menu has been inflated.
     */
    private val menuRelay = BehaviorRelay.createDefault(Optional.empty<Menu>())
    /**
     * Defaults to true, so items are hidden only after setMenuItemsVisibility(false).
     */
    private val menuVisibilityRelay = BehaviorRelay.createDefault(true)
    private val filterIndicatorRelay = BehaviorRelay.createDefault(false)

    private var hideAllMenus = false

    /**
     * Holds the jobs from the last onResume so they can be cancelled before new collectors start;
     * without this, each resume would add a duplicate set.
     */
    private val resumeJobs = mutableListOf<Job>()

    private var isSearching = false

    /**
     * In BUILD mode most drawer features are turned off below, while sheet details and asset
     * tracking may be turned on.
     */
    private val isAcsUnifiedProject = projectMode == ProjectMode.BUILD

    private val searchFilterAvailable = true
    private val tasksAvailable = !isAcsUnifiedProject
    private val documentsAvailable = !isAcsUnifiedProject
    private val snapshotsAvailable = !isAcsUnifiedProject
    private val commentsAvailable = !isAcsUnifiedProject
    private val historyAvailable = !isAcsUnifiedProject
    private val revisionHistoryAvailable = true
    private val mostRecentAvailable = true
    private val exportAvailable = true
    private val addToFavoritesAvailable = true
    private val photosAvailable = !isAcsUnifiedProject
    /**
     * Needs BUILD mode and the tags feature flag; the flag is read once, when the presenter is
     * constructed.
     */
    private val sheetDetailAvailable = isAcsUnifiedProject &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_SHEETS_SHOW_TAGS)

    val menuStream: Observable<Optional<Menu>> = menuRelay.hide()

    val menu: Optional<Menu>
        get() = menuRelay.value!!

    override fun onResume(owner: LifecycleOwner) {
        // Cancels the previous resume's collectors first, so each relay has exactly one active
        // collector per presenter.
        resumeJobs.forEach { it.cancel() }
        resumeJobs.clear()

        // Applies item visibility whenever a menu has been inflated
        menuStream.asFlow()
            .filter { it.isPresent }
            .map { it.get() }
            .onEach { menu ->
                menu.findItem(R.id.menu_history)?.isVisible = !isAcsUnifiedProject
                menu.findItem(R.id.sheet_search)?.isVisible = true
                menu.findItem(R.id.menu_filters)?.isVisible = searchFilterAvailable
                menu.findItem(R.id.menu_issue_list)?.isVisible = tasksAvailable
                menu.findItem(R.id.menu_photos)?.isVisible = photosAvailable
                menu.findItem(R.id.menu_documents)?.isVisible = documentsAvailable
                menu.findItem(R.id.menu_snapshots)?.isVisible = snapshotsAvailable
                menu.findItem(R.id.menu_comments)?.isVisible = commentsAvailable
                // The drawer entry shows if any of its five sub-features is available; in BUILD
                // mode all five are false, so it is hidden.
                menu.findItem(R.id.menu_drawer)?.isVisible = tasksAvailable || photosAvailable ||
                        documentsAvailable || snapshotsAvailable || commentsAvailable
                menu.findItem(R.id.menu_history)?.isVisible = historyAvailable
                menu.findItem(R.id.menu_version)?.isVisible = revisionHistoryAvailable
                menu.findItem(R.id.menu_recent)?.isVisible = mostRecentAvailable
                menu.findItem(R.id.menu_export)?.isVisible = exportAvailable
                menu.findItem(R.id.menu_favorite)?.isVisible = addToFavoritesAvailable
                // Unlike the cached flags, these permission and entitlement checks run again on
                // every menu emission.
                menu.findItem(R.id.menu_assets_pt_tracking)?.isVisible = assetsPermissionsManager
                    .canViewAssetMarkups() && isAcsUnifiedProject &&
                        entitlementsProvider.entitlementExists(EntitlementType.ASSETS)
                menu.findItem(R.id.menu_sheet_details)?.isVisible = sheetDetailAvailable
            }
            .launchIn(owner.lifecycleScope).also { resumeJobs += it }

        // Re-runs when either the menu or the visibility flag changes. A true value does nothing
        // here; items come back only when a new menu is emitted through inflateMenu.
        Observables.combineLatest(menuStream, menuVisibilityRelay).asFlow()
            .onEach {
                val isVisible = it.second
                if (!isVisible) {
                    hideAllMenuItems()
                }
            }
            .launchIn(owner.lifecycleScope).also { resumeJobs += it }

        // The relay replays its last value, so the funnel icon is restored on resume and on each
        // later change.
        filterIndicatorRelay.asFlow()
            .onEach { applyFilterIndicator(it) }
            .launchIn(owner.lifecycleScope).also { resumeJobs += it }

        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the held menu so no stale Menu outlives the activity and the menu getter reports
        // empty.
        menuRelay.accept(Optional.empty())

        super.onDestroy(owner)
    }

    @MenuRes
    private fun getCurrentMenu(): Int {
        return if (isSearching) ACTIVE_SEARCH_MENU else DEFAULT_MENU
    }

    fun setSearchActive(activity: Activity) {
        // Asks the activity to rebuild its options menu, so the next inflateMenu call uses the
        // searching layout.
        isSearching = true
        activity.invalidateOptionsMenu()
    }

    fun setSearchInactive(activity: Activity) {
        isSearching = false
        activity.invalidateOptionsMenu()
    }

    /**
     * Only records the state; the icon changes once the collector started in onResume picks up the
     * value.
     */
    fun setFilterIndicator(isActive: Boolean) {
        filterIndicatorRelay.accept(isActive)
    }

    private fun applyFilterIndicator(isActive: Boolean) {
        // Works on the last menu passed to inflateMenu, held in menuRelay.
        menu.map {
            val filtersItem = it.findItem(R.id.menu_filters)
            if (isActive) {
                filtersItem.setIcon(R.drawable.ic_funnel_with_indication)
            } else {
                filtersItem.setIcon(R.drawable.ic_funnel)
            }
        }
    }

    /**
     * Only false has an effect, through the combineLatest collector in onResume.
     */
    fun setMenuItemsVisibility(isVisible: Boolean) {
        menuVisibilityRelay.accept(isVisible)
    }

    private fun hideAllMenuItems() {
        // Hides every item the visibility pass can show, including asset tracking and sheet
        // details.
        menu.map {
            it.findItem(R.id.menu_history)?.isVisible = false
            it.findItem(R.id.sheet_search)?.isVisible = false
            it.findItem(R.id.menu_filters)?.isVisible = false
            it.findItem(R.id.menu_drawer)?.isVisible = false
            it.findItem(R.id.menu_issue_list)?.isVisible = false
            it.findItem(R.id.menu_photos)?.isVisible = false
            it.findItem(R.id.menu_documents)?.isVisible = false
            it.findItem(R.id.menu_snapshots)?.isVisible = false
            it.findItem(R.id.menu_comments)?.isVisible = false
            it.findItem(R.id.menu_history)?.isVisible = false
            it.findItem(R.id.menu_version)?.isVisible = false
            it.findItem(R.id.menu_recent)?.isVisible = false
            it.findItem(R.id.menu_export)?.isVisible = false
            it.findItem(R.id.menu_favorite)?.isVisible = false
            it.findItem(R.id.menu_sheet_details)?.isVisible = false
            it.findItem(R.id.menu_assets_pt_tracking)?.isVisible = false
        }
    }

    fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates before publishing, so collectors reacting to the emission can already find the
        // items by id.
        inflater.inflate(getCurrentMenu(), menu)
        menuRelay.accept(Optional.of<Menu>(menu))
    }
}
