/*
 * Builds a searchable, single-selection list of submittal packages for a filter screen. Search
 * text goes to a fragment-scoped PackageFilterMobius, while selections and clearing go to a
 * GGSubmittalFiltersMobius owned by an ancestor log-details fragment. The list is rebuilt from the
 * latest output of both.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class PackageFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val packageFilterMobiusFactory: PackageFilterMobius.Factory,
) : BaseTextFilterFragment() {

    /**
     * The owner is the ancestor returned by getAsAncestorFrom, so the filter selection lives in
     * that ancestor's scope rather than ending with this fragment.
     */
    private val submittalFiltersViewModel by viewModels<GGSubmittalFiltersMobius>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this@PackageFilterFragment) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * Scoped to this fragment by default; it supplies the package list that matches the current
     * search.
     */
    private val packageFilterMobius by viewModels<PackageFilterMobius>(
        factoryProducer = { packageFilterMobiusFactory }
    )

    override val title: String get() = getString(R.string.acs_submittals_filters_package_title)

    override val searchHint: String get() = getString(R.string.acs_submittals_filters_package_search_hint)

    override val isShowSearch: Boolean get() = true

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearPackageFilter)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        packageFilterMobius.action(PackageFilterMobius.Action.SearchPackages(newSearchQuery.toString()))
    }

    /**
     * combineLatest emits only after both streams have produced a value. After that, any change to
     * either stream rebuilds the whole list.
     */
    override fun listenToFilterChanges(): Disposable {
        return Observables.combineLatest(
            packageFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (renderData, filtersData) ->
            val packagesInFilter = filtersData.filter.filterPackage.map { it.packageUid }.toSet()
            // For example, if the filter holds uid A and the packages are A and B, A is shown
            // selected and B is not.
            val items = renderData.packages.map { packageFilterData ->
                val isSelected = packagesInFilter.contains(packageFilterData.packageUid)
                FiltersItem.SingleSelectionFiltersItem(
                    {
                        // This sends the opposite of the selection state at build time, so tapping
                        // A sends FilterPackage(A, false) and removes it.
                        submittalFiltersViewModel.action(
                            GGSubmittalFiltersMobius.Action.FilterPackage(
                                packageFilterData,
                                !isSelected
                            )
                        )
                    },
                    0,
                    packageFilterData.getDisplayString(requireContext()),
                    isSelected
                )

            }
            updateItems(items)
        }
    }
}
