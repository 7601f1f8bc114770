/*
 * Hosts a Compose asset list screen backed by two view models shared across the navigation_assets
 * graph: one for filters and one for the asset list. onCreateView renders AssetListScreen, and its
 * callbacks either navigate, send actions to one of the view models, or start a project sync. On
 * every onResume the fragment subscribes again to the filter event relay and may seed the filters
 * from navigation args or saved filters. It then asks the assets view model to prepare permissions
 * and its list pager. Filter change events are turned into filtered reload actions on the assets
 * view model, and onDestroyView clears the subscriptions.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.mobius.FiltersState
import com.ixlebex.assets.models.mobius.Action as AssetAction
import com.ixlebex.assets.ui.AssetsAndSystemsLabels
import com.ixlebex.assets.ui.screens.AssetListScreen
import com.ixlebex.assets.utils.isMasterDetailSplit
import com.ixlebex.assets.utils.setContentWithProjectFlags
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.utility.backgroundDispatcher
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(AssetsListComposeFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
open class AssetsListComposeFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    private val viewModelFactory: AssetsHomeViewModelFactory,
    private val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val inProjectSyncStarter: InProjectSyncStarter,
    private val projectContext: ProjectContext,
) : Fragment() {

    /**
     * Evaluated on first access, which is normally onCreateView, so the ASSETS_SYSTEMS flag is
     * read once per fragment instance.
     */
    protected open val labels: AssetsLabels by lazy {
        if (usingSystems) AssetsAndSystemsLabels()
        else AssetsLabels.AssetsOnlyLabels()
    }
    /**
     * Scoped to the navigation_assets graph, so other destinations in that graph share the same
     * filter and asset state.
     */
    protected val filtersVM: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_assets) {
        assetFiltersViewModelFactory
    }
    protected val assetsVM: AssetsHomeMobius by navGraphViewModels(R.id.navigation_assets) {
        viewModelFactory
    }
    protected val disposables = CompositeDisposable()
    /**
     * Kept separately so onResume can remove the previous subscription before making a new one;
     * otherwise each resume would add another subscriber and handle every filter event more than
     * once.
     */
    private var filterEventDisposable: Disposable? = null
    protected val navController: NavController by lazy { findNavController() }

    private val assetsArgs: AssetsListComposeFragmentArgs by navArgs()
    private val filtersNavigationViewModel: FiltersNavigationViewModel
            by navGraphViewModels(R.id.navigation_assets)

    private val usingSystems by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
    }

    /**
     * Subclasses can override this with false to skip setupFiltersConfiguration in onResume.
     */
    protected open val loadSavedFilters = true

    /**
     * Location args take precedence. For example, if the screen is opened with locations but the
     * filter already holds some, nothing happens: existing locations are kept and saved filters
     * are not fetched either.
     */
    private fun setupFiltersConfiguration() {
        when {
            assetsArgs.filteredLocations != null -> {
                if (filtersVM.currentState.filter.locations.isEmpty()) {
                    // Applied only when no locations are set, so a later resume does not replace
                    // locations that are already in the filter.
                    filtersVM.action(
                        Action.SetTemporaryLocations(
                            (assetsArgs.filteredLocations ?: arrayOf<NestedElement>()).toSet()
                        )
                    )
                }
            }
            // Uses equality with a default FiltersState, so saved filters are fetched only while
            // the filters are untouched; any earlier change skips this branch.
            filtersVM.currentState == FiltersState() -> {
                filtersVM.action(Action.SetFilterPersistence(true))

                // filters are still in their initial state, attempt to load saved filters
                filtersVM.action(Action.FetchPreSavedFilters)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built each time the view is created, and its content reads the lazy
        // labels.
        return ComposeView(inflater.context).apply {
            setContentWithProjectFlags(projectFlags, labels) {
                MainListComposable()
            }
        }
    }

    @Composable
    open fun MainListComposable() {
        // useLandscape comes from isMasterDetailSplit at composition time and decides the
        // list-only or split layout.
        AssetListScreen(
            filterVM = filtersVM,
            assetsVM = assetsVM,
            useLandscape = isMasterDetailSplit(),
            backClickListener = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            aggregateClickListener = { navController.navigate(AssetsMasterDetailFragmentDirections.openStatisticsFragment()) },
            filtersClickListener = { filtersNavigationViewModel.setIsShowingFilters(true) },
            clearFiltersListener = ::clearSearchAndFilters,
            createClickListener = { navController.navigate(AssetsMasterDetailFragmentDirections.openCreateAsset()) },
            clearSearchListener = { filtersVM.action(Action.AssetQueryCleared) },
            assetClickListener = ::onAssetItemClicked,
            systemClickListener = ::onSystemItemClicked,
            syncClickListener = ::onSyncClicked,
            syncFinishedListener = ::onSyncFinished,
            localFlags = localFlags,
            projectContext = projectContext
        )
    }

    /**
     * Both invalidations are sent so that the list and any open detail data reload after a sync.
     */
    fun onSyncFinished() {
        assetsVM.action(AssetAction.InvalidateAssetsList)
        assetsVM.action(AssetAction.InvalidateDetailsData)
    }

    fun onSyncClicked() {
        inProjectSyncStarter.sync()
    }

    /**
     * The subscription stays alive until the next onResume replaces it or onDestroyView clears
     * the disposables.
     */
    override fun onResume() {
        super.onResume()

        // Listen for filter events to reload data when necessary
        filterEventDisposable?.let { disposables.remove(it) }
        // Errors are only logged. An Rx error ends this subscription, so filter events stop until
        // the next onResume subscribes again.
        filterEventDisposable = filtersVM.eventRelay.subscribe(
            { processFilterEvent(it) },
            { Timber.e(it) }
        ).addTo(disposables)

        if (loadSavedFilters) {
            setupFiltersConfiguration()
        }

        assetsVM.action(AssetAction.PrepareAssetPermissionsAndToolbarActions)
        // The pager runs in the view model's scope, so its work outlives this view, and it loads
        // on the background dispatcher.
        assetsVM.action(
            AssetAction.PrepareAssetListPager(
                viewModelScope = assetsVM.viewModelScope,
                backgroundDispatcher = backgroundDispatcher()
            )
        )
    }

    internal open fun processFilterEvent(filterEvent: FilterEvent) {
        when (filterEvent) {
            is FilterEvent.FilterChanged -> {
                // Only FilterChanged events marked shouldReloadAssets trigger a reload; all other
                // events are ignored.
                if (filterEvent.shouldReloadAssets) {
                    assetsVM.action(
                        AssetAction.LoadFilteredAssetList(filterEvent.newFilter)
                    )
                }
            }
            else -> Unit
        }
    }

    internal open fun onAssetItemClicked(uid: AssetUid) {
        // The flag is true when there is no master-detail split, meaning a single-pane layout.
        assetsVM.action(AssetAction.OpenAsset(uid, !isMasterDetailSplit()))
    }

    internal open fun onSystemItemClicked(uid: AssetSystemUid) {
        assetsVM.action(AssetAction.OpenSystem(uid, !isMasterDetailSplit()))
    }

    /**
     * The search query is cleared first, then all filters are reset.
     */
    protected fun clearSearchAndFilters() {
        filtersVM.action(Action.AssetQueryCleared)
        filtersVM.action(Action.ClearAllFilters)
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container reusable, so the next view's onResume can
        // add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AssetsFragment"
        const val PROJECT_UID_KEY = "project_uid"
    }
}
