/*
 * Shows the options of the currently chosen custom field as single-selection rows and sends the
 * user's choices back to an IssueFilterMobius view model that the whole activity shares.
 * listenToFilterChanges subscribes to the model's renderDataStream and rebuilds the rows on each
 * emission. Tapping a row dispatches a toggle action, and clearing dispatches a reset of the
 * field's values. Search is turned off, and closing the view clears the current field.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(IssueListFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueListFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseTextFilterFragment() {

    /**
     * Scoped to the activity rather than this fragment, so the filter state outlives the fragment
     * and is shared within the activity. The injected factory builds it.
     */
    private val issueFilterMobius by viewModels<IssueFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )

    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })

    /**
     * A null attribute name gives an empty title.
     */
    override val title: String
        get() = getAttributeName().orEmpty()

    override val searchHint: String? = null

    override val isShowSearch: Boolean = false

    /**
     * Left empty because isShowSearch is false.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCurrentCustomFieldValue)
    }

    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream.subscribe {
            // An emission with no current custom field is skipped, so the rows shown before stay
            // as they are.
            val metadata = it.filter.currentCustomFieldDefinitionModel ?: return@subscribe

            // Options of a field without metadata yield an empty list.
            val items = metadata.metadata?.map { value ->
                val checked = it.filterSelected.customFields[metadata.uid.uidString]?.selectedValues?.any { model ->
                    model.id == value.id
                } ?: false

                // The click lambda captures checked from when the row was built. A selected value
                // dispatches ToggleCustomFieldValue(value, false), and an unselected one
                // dispatches true.
                FiltersItem.SingleSelectionFiltersItem(
                    { issueFilterMobius.dispatch(IssueFilterMobius.Action.ToggleCustomFieldValue(value, !checked)) },
                    0,
                    name = value.value,
                    isSelected = checked
                )
            } ?: emptyList()

            updateItems(items)
        }
    }

    override fun onDestroyView() {
        hideKeyboard()
        // Because the view model is shared across the activity, the current field is cleared here
        // so the shared state no longer points at it after this screen closes.
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCurrentCustomField)
        super.onDestroyView()
    }
}
