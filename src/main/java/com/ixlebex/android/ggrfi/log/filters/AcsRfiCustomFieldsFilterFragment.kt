/*
 * Shows the possible values of one RFI custom field as a single-selection list, using view models
 * scoped to the host activity. listenToFilterChanges subscribes to the render stream. On each
 * emission it picks the current custom field, turns its values into items whose selected state
 * comes from the selected-values map, and passes them to updateItems. Tapping an item or clearing
 * the filter goes back through the shared view model.
 */
package com.ixlebex.android.ggrfi.log.filters

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiCustomFieldsFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {
    /**
     * Empty when no arguments were attached or the attribute name is missing.
     */
    override val title: String get() = arguments?.getString(ATTRIBUTE_NAME).orEmpty()

    override val searchHint: String? = null

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })

    /**
     * Activity scope lets this fragment share selection state with the host's other filter
     * screens; the injected factory builds the view model on first access.
     */
    internal val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels({ requireActivity() }) { rfiFiltersViewModelFactory }

    override val isShowSearch: Boolean
        get() = false

    override fun onClearFilter() {
        rfiFiltersViewModel.clearCurrentCustomFieldValues()
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    override fun listenToFilterChanges(): Disposable =
        rfiFiltersViewModel.renderDataStream
            .subscribe { rfiFilterRenderData: RfiFilterProjectScopeDataHolder.RfiFilterData ->
                val customField = rfiFilterRenderData.allCustomFields.first { it.uid == rfiFilterRenderData.currentCustomField }
                val items = customField.possibleValues.map {
                    // An item is selected when the current field's entry in
                    // selectedCustomFieldsMap contains the value id. For example, ids {3, 5} mark
                    // values 3 and 5, and a field with no entry shows nothing selected.
                    FiltersItem.SingleSelectionFiltersItem(
                        {
                            rfiFiltersViewModel.setCustomFields(it.id)
                        },
                        0,
                        name = it.name,
                        isSelected = (rfiFilterRenderData.selectedCustomFieldsMap[rfiFilterRenderData.currentCustomField]?.contains(
                            it.id
                        ) ?: false)
                    )
                }
                updateItems(items)
            }

    companion object {
        private const val ATTRIBUTE_NAME = "ATTRIBUTE_NAME"

        fun AcsRfiCustomFieldsFilterFragment.attachArguments(customAttrName: String): AcsRfiCustomFieldsFilterFragment =
            apply {
                if (arguments == null) arguments = Bundle()
                // putAll keeps any arguments already attached and replaces only ATTRIBUTE_NAME.
                requireArguments().putAll(
                    Bundle().apply { putString(ATTRIBUTE_NAME, customAttrName) }
                )
            }
    }
}
