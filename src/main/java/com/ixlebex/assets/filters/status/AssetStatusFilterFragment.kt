/*
 * Shows a status filter screen where each named status set becomes a section of selectable status
 * items. Tapping an item toggles that status in the shared asset filter. The fragment reads three
 * view models, all scoped to the enclosing navigation graph so that sibling filter screens share
 * them. AssetStatusFilterMobius supplies the status sets and AssetFiltersViewModel holds the
 * current selection. The list is rebuilt when new sets arrive and again whenever the status
 * selection changes, because each item's selected flag is computed only at build time.
 */
package com.ixlebex.assets.filters.status

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.StatusColors
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import timber.log.Timber

@FragmentKey(AssetStatusFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AssetStatusFilterFragment @Inject constructor(
    val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    private val statusFilterMobiusFactory: AssetStatusFilterMobius.Factory
) : BaseStatusFilterFragment() {

    /**
     * Each access looks the view model up again in the nav graph's store, which returns the same
     * stored instance. This needs the fragment to be attached to a NavController, so it must not
     * be read before that.
     */
    private val assetFiltersViewModel: AssetFiltersViewModel get() {
        val navGraphId = getNavGraphId()
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
        return ViewModelProvider(viewModelStoreOwner, assetFiltersViewModelFactory).get(AssetFiltersViewModel::class.java)
    }

    private val statusFilterViewModel: AssetStatusFilterMobius get() {
        val navGraphId = getNavGraphId()
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
        return ViewModelProvider(viewModelStoreOwner, statusFilterMobiusFactory).get(AssetStatusFilterMobius::class.java)
    }

    override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
        val navGraphId = getNavGraphId()
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
        // Uses ViewModelProvider's default factory, unlike the two getters above, which pass
        // injected factories.
        return ViewModelProvider(viewModelStoreOwner).get(FiltersNavigationViewModel::class.java)
    }

    override val title get() = getString(R.string.status_filter)

    /**
     * Search is turned off for this screen, so the hint is null and query changes are ignored.
     */
    override val searchHint get() = null
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit
    override val isShowSearch: Boolean get() = false
    override fun onClearFilter() {
        assetFiltersViewModel.action(Action.ClearStatusFilters)
    }

    /**
     * The event subscription belongs to viewDisposables, while the render-stream subscription is
     * handed back to the caller to dispose.
     */
    override fun listenToFilterChanges(): Disposable {
        assetFiltersViewModel.eventRelay
            .ofType(FilterEvent.StatusFilterListChanged::class.java)
            .subscribe(this::updateFiltersList, Timber::e)
            .addTo(viewDisposables)

        return statusFilterViewModel.renderDataStream
            .subscribe(::showStatusStepsSets, Timber::e)
    }

    /**
     * Redraws from the status view model's latest sets so that isSelected is recomputed after a
     * toggle or clear. Any other event type leaves the list unchanged.
     */
    internal fun updateFiltersList(event: FilterEvent) {
        when (event) {
            is FilterEvent.StatusFilterListChanged -> {
                showStatusStepsSets(statusFilterViewModel.currentState)
            }
            else -> Unit
        }
    }

    /**
     * Sets with a null name are dropped, and a null status list yields an empty section. For
     * example, sets [("Open", 2 statuses), (null, 3 statuses)] produce a single "Open" section
     * with two items.
     */
    internal fun showStatusStepsSets(stepsSets: List<CompleteAssetStatusSet>){
        updateSections(stepsSets.mapNotNull { statusStepSet ->
            statusStepSet.name?.let {
                // An item counts as selected when any status in the current filter has the same
                // uid. The badge color is null when the status color cannot be parsed.
                val statuses = statusStepSet.statuses.orEmpty().map { status ->
                    StatusItem(
                        primaryText = status.label,
                        secondaryText = "",
                        badgeColor = StatusColors.parseColor(status.color)?.badgeColor,
                        secondaryTextColor = AlloyBadge.SecondaryTextColor.Positive,
                        isSelected = assetFiltersViewModel.currentState.filter.statuses.any { it.uid == status.uid },
                        onItemClicked = {
                            assetFiltersViewModel.action(Action.ToggleStatusFilter(status))
                        },
                        id = status.uid.uidString
                    )
                }
                StatusSection(
                    headerText = it,
                    items = statuses,
                    id = statusStepSet.uid.uidString
                )
            }
        })
    }
}
