/*
 * Shows every field report template type as a tappable row in a filter screen with search turned
 * off. Tapping a row logs an analytics filter event and dispatches TypeSelected to a
 * FormFiltersMobius held by the activity. Clearing the filter dispatches ClearType. Each new model
 * emission rebuilds all rows from its selectedType set.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations

import androidx.fragment.app.viewModels
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.extensions.FieldReportTemplateTypes
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FormTypeFilterFragment @Inject constructor(
    analyticsFacade: ProjectAnalyticsFacade,
    filterFactory: FormFiltersMobius.Factory
) : BaseTextFilterFragment() {

    /**
     * Owned by the activity, so it outlives this fragment, and any fragment asking the same
     * activity for it gets the same instance and state.
     */
    private val formFiltersViewModel: FormFiltersMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val fieldReportAnalytics = analyticsFacade.fieldReport

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    override val title: String
        get() = getString(R.string.type)

    /**
     * Left empty because isShowSearch is false, so there is no query to handle.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    override fun onClearFilter() {
        formFiltersViewModel.dispatch(FormFiltersMobius.Action.ClearType)
    }

    override fun listenToFilterChanges(): Disposable {
        // The caller owns the returned Disposable. Each emission rebuilds the whole list, not just
        // the changed rows.
        return formFiltersViewModel.renderDataStream
            .map { model -> model.selectedType }
            .subscribe { selectedTypes ->
                updateItems(getTypes(selectedTypes))
            }
    }

    // One single-selection item per template type, marked when it is among the selected types.
    private fun getTypes(selectedTypes: Set<FieldReportTemplateTypes>): List<FiltersItem.SingleSelectionFiltersItem> {
        // Rows follow enum declaration order. A row is marked by set membership alone, so two
        // selected types mark two rows.
        return FieldReportTemplateTypes.entries.map { type ->
            FiltersItem.SingleSelectionFiltersItem(
                {
                    // The analytics call runs before the dispatch, each time a row is tapped.
                    fieldReportAnalytics.applyFilter(
                        type = type.templateTypeString
                    )
                    formFiltersViewModel.dispatch(FormFiltersMobius.Action.TypeSelected(type))
                },
                0,
                resources.getString(type.readableString),
                selectedTypes.contains(type)
            )
        }
    }
}
