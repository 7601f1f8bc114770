/*
 * Turns filter selections into MVI actions on a Mobius-style view model whose state is a
 * FiltersState. The base class starts from an empty state with one LoadCustomAttributes effect,
 * and routes actions through AssetFiltersUpdater and effects through the injected processor. The
 * two listen methods bridge picker event streams into actions, and the caller must keep and later
 * dispose what they return. isApplyingFilters reads the current state synchronously, and the
 * nested Factory builds the model from injected dependencies.
 */
package com.ixlebex.assets.filters.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

class AssetFiltersViewModel(
    filtersProcessor: AssetFilterProcessor,
    val customAttributesHelper: CustomAttributesHelper
) : MobiusViewModel<Action, FilterEffect, FiltersState, FiltersState, FilterEvent>
    (
    FiltersState(),
    setOf(FilterEffect.LoadCustomAttributes()),
    AssetFiltersUpdater(customAttributesHelper),
    filtersProcessor
) {
    /**
     * Forwards each finished multi-selection from the category picker as the full category set, so
     * an empty selection also reaches the updater; ofType drops every other picker event. The
     * returned Disposable is owned by the caller.
     */
    fun listenForCategoryPickerSelection(
        categoryPickerEvents: NestedElementsPickerEvents
    ): Disposable {
        return categoryPickerEvents.events
            .subscribeOn(effectsScheduler)
            .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished::class.java)
            .map { onSelectionFinished ->
                onSelectionFinished.selectedElements.toSet()
            }.observeOn(uiScheduler)
            .subscribe({ categories ->
                if (categories != null) {
                    action(Action.SetCategories(categories))
                }
            }, {
                // Errors are only logged, and in RxJava an error also ends the subscription, so
                // later picker events are no longer seen.
                Timber.e(it)
            })
    }

    /**
     * Works like the category listener, but keeps the sub-location flag with the locations and
     * forwards only non-empty sets, so clearing every location in the picker leaves the current
     * filter unchanged.
     */
    fun listenForLocationPickerSelection(
        locationPickerEvents: NestedElementsPickerEvents
    ): Disposable {
        return locationPickerEvents.events
            .subscribeOn(effectsScheduler)
            .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished::class.java)
            .map { onSelectionFinished ->
                Pair(
                    onSelectionFinished.isSelectedSubLocations,
                    onSelectionFinished.selectedElements.toSet()
                )
            }.observeOn(uiScheduler)
            .subscribe({ (selectedSubLocations, locations) ->
                if (locations.isNotEmpty()) {
                    action(Action.SetLocations(locations, selectedSubLocations))
                }

            }, {
                Timber.e(it)
            })
    }

    /**
     * True when any filter criterion is set; a custom attribute counts only if it has at least one
     * selected value, so a map like {color: []} with nothing else set returns false.
     */
    fun isApplyingFilters(): Boolean {
        val currentFilter = currentState.filter
        return currentFilter.categories.isNotEmpty()
            || currentFilter.locations.isNotEmpty()
            || currentFilter.statuses.isNotEmpty()
            || currentFilter.selectedCustomAttributes.values.any { it.selectedValues.isNotEmpty() }
            || currentFilter.showOnlyAssetsWithOpenIssues
    }

    /**
     * Builds a new AssetFiltersViewModel on each create call, whatever modelClass is requested.
     */
    class Factory @Inject constructor(
        private val filtersProcessor: AssetFilterProcessor,
        private val customAttributesHelper: CustomAttributesHelper
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AssetFiltersViewModel(filtersProcessor, customAttributesHelper) as T
    }
}
