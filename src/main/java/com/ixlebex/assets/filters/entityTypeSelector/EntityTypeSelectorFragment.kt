/*
 * Filters-screen list where exactly one row is marked for the asset list's current entity type, or
 * none when it is null. The fragment shares one AssetFiltersViewModel with the other filter
 * screens through the nav graph's ViewModelStoreOwner. Tapping a row or clearing sends
 * SetAssetListEntityType, and each new render model rebuilds the rows.
 */
package com.ixlebex.assets.filters.entityTypeSelector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.utils.toStringResource
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Filters screen fragment for choosing which entity type the asset list shows
 */
@ContributesMultibinding(
  boundType = Fragment::class,
  scope = ActivityScope::class
)
@FragmentKey(EntityTypeSelectorFragment::class)
class EntityTypeSelectorFragment @Inject constructor(
  val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory
) : BaseTextFilterFragment() {

  /**
   * A new ViewModelProvider is created on each access, but because the store owner is the nav
   * graph, get() returns the instance already stored there, so every filter fragment in the graph
   * shares it.
   */
  private val assetFiltersViewModel
    get() = ViewModelProvider(
      findNavController().getViewModelStoreOwner(getNavGraphId()),
      assetFiltersViewModelFactory
    ).get(AssetFiltersViewModel::class.java)

  override val title: String get() =
    getString(R.string.asset_assets_and_systems)

  override fun onClearFilter() {
    // Null means no entity type is selected, so after the next render no row is marked.
    assetFiltersViewModel.action(Action.SetAssetListEntityType(null))
  }

  override val searchHint: String? get() = null
  /**
   * Search is hidden, so onSearchQueryChanged has no work to do.
   */
  override val isShowSearch: Boolean get() = false

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    // nothing to do here
  }

  /**
   * Uses the same nav-graph store owner, with the default factory, so navigation state is shared
   * across the filter screens.
   */
  override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
    val scope = findNavController().getViewModelStoreOwner(getNavGraphId())
    return ViewModelProvider(scope)
      .get(FiltersNavigationViewModel::class.java)
  }

  /**
   * Every emission rebuilds the whole list. The subscription goes into viewDisposables so it is
   * disposed along with the view, and errors are only logged.
   */
  override fun listenToFilterChanges(): Disposable =
      assetFiltersViewModel.renderDataStream.subscribe(
        { model -> updateEntitiesList(model.filter.listElementType) },
        { error -> Timber.e(error) }
      ).addTo(viewDisposables)

  private fun updateEntitiesList(listElementType: AssetsListElementType?) {
    // Makes one row per enum entry, in declaration order. A row is selected only when it equals
    // listElementType; for example, null marks no row.
    val items = AssetsListElementType.entries.map { entity ->
      FiltersItem.SingleSelectionFiltersItem(
        { assetFiltersViewModel.action(Action.SetAssetListEntityType(entity)) },
        0,
        entity.toStringResource(requireContext()),
        listElementType == entity
      )
    }
    updateItems(items)
  }
}
