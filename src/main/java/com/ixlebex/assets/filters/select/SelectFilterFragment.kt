/*
 * Shows the values of the currently chosen custom attribute as a single-selection list in the
 * asset filter flow. Both view models are looked up in the nav graph's view model store. The list
 * is rebuilt on each emission of the asset filters render stream. Item clicks and clearing send
 * actions back to that view model, and the screen only changes when the next state arrives.
 */
package com.ixlebex.assets.filters.select

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.components.filters.getAttributeName
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Puts the class into the ActivityScope Fragment multibinding map under its own class key, so it
 * can be built through its injected constructor.
 */
@FragmentKey(clazz = SelectFilterFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class SelectFilterFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory
) : BaseTextFilterFragment() {

    // Shared with the other filter screens through the nav graph's view model store
    private val assetFiltersViewModel: AssetFiltersViewModel
        get() {
            // findNavController throws if the fragment has no NavController.
            // getViewModelStoreOwner throws if the graph from getNavGraphId is not on the back
            // stack.
            val viewModelStoreOwner = findNavController().getViewModelStoreOwner(getNavGraphId())
            // A new provider is built on each access, but the factory is used only once; later
            // lookups return the instance already held by the store.
            return ViewModelProvider(viewModelStoreOwner, assetFiltersViewModelFactory)
                .get(AssetFiltersViewModel::class.java)
        }

    override val filtersNavigationViewModel: FiltersNavigationViewModel
        get() {
            val viewModelStoreOwner = findNavController().getViewModelStoreOwner(getNavGraphId())
            // No factory is passed, so this view model comes from the store owner's default
            // factory.
            return ViewModelProvider(viewModelStoreOwner).get(FiltersNavigationViewModel::class.java)
        }

    /**
     * Search is hidden, so onSearchQueryChanged has no work to do.
     */
    override val isShowSearch: Boolean
        get() = false

    override val searchHint: String?
        get() = null

    /**
     * Falls back to an empty title when there is no attribute name.
     */
    override val title: String
        get() = getAttributeName().orEmpty()

    override fun onClearFilter() {
        // Only the action is sent; the list is redrawn when the cleared state comes through
        // renderDataStream.
        assetFiltersViewModel.action(Action.ClearCurrentCustomAttributeValue)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // do nothing as we don't show search for select options
    }

    /**
     * The returned Disposable goes back to the caller, which is why the unused-result lint is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    override fun listenToFilterChanges(): Disposable = assetFiltersViewModel.renderDataStream
        .subscribe { state ->
            val attributeFilterData = state.filter.currentCustomAttributeFilter

            // A null attribute produces an empty list.
            val attribute = attributeFilterData.attribute
            val icon = 0 // No icons
            val items: List<FiltersItem.SingleSelectionFiltersItem> = attribute?.values
                ?.map { value ->
                    val selected = attributeFilterData.selectedValues.any {
                        it.id == value.id
                    }
                    FiltersItem.SingleSelectionFiltersItem(
                        onItemClicked = {
                            assetFiltersViewModel.action(Action.ToggleCustomAttributeValue(value, !selected))
                        },
                        iconRes = icon,
                        name = value.displayName.orEmpty(),
                        isSelected = selected
                    )
                } ?: emptyList()

            // Replaces the whole list on each emission.
            updateItems(items)
        }
}
