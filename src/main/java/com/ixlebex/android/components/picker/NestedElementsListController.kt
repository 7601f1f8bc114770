/*
 * Turns each loaded NestedElement of a paged list into a row model keyed by its id. The row's
 * selected, auto-selected, loading, child-count and max-selection state is read from the picker
 * view model, so rows show that state as of the last model build. Clicks go straight to the
 * listener given at construction.
 */
package com.ixlebex.android.components.picker

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.ixlebex.android.core.picker.NestedElement

internal class NestedElementsListController(
    private val viewModel: NestedElementsPickerViewModel,
    private val clickListener: (nestedElement: NestedElement, autoSelected: Boolean) -> Unit
) : PagedListEpoxyController<NestedElement>() {

    override fun buildItemModel(currentPosition: Int, item: NestedElement?): EpoxyModel<*> {
        // A null item, which paging supplies for placeholder positions not yet loaded, fails here
        // with IllegalArgumentException.
        requireNotNull(item) { "NestedElement should not be null" }
        return NestedElementModel_()
            .id(item.id)
            .nestedElement(item)
            .selected(viewModel.isSelected(item))
            .singleSelection(viewModel.singleSelection)
            .autoSelected(viewModel.isAutoSelected(item))
            .disabledBecauseMaxSelection(viewModel.maxSelectionReached())
            .childCount(viewModel.getChildCount(item))
            .loadingChildCount(viewModel.isLoadingChildren(item))
            .clickListener { nestedElement, autoSelected ->
                clickListener(
                    nestedElement,
                    autoSelected
                )
            }
    }
}
