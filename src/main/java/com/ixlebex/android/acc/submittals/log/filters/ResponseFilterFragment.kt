/*
 * Lists response options as selectable filter rows and toggles them on a filters view model shared
 * with the enclosing log details fragment. A fragment argument picks the standard or the review
 * variant, which decides the title, which filter set is read and cleared, which actions are sent,
 * and the flag passed to the options factory. Rows are rebuilt whenever the options stream or the
 * shared filters state emits, so this fragment keeps no selection state of its own.
 */
package com.ixlebex.android.acc.submittals.log.filters

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ResponseFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val responseFilterMobiusFactory: ResponseFilterMobius.FactoryFactory
) : BaseTextFilterFragment() {

    enum class FilterType {
        V1,
        V2,
        REVIEW;
    }

    /**
     * Must be set through attachArguments before the fragment is used, because the title, the
     * options factory, clearing and row building all read it.
     */
    val filterType by FragmentSerializableArgument<FilterType>(ARG_FILTER_TYPE)
    val submittalFiltersViewModel by viewModels<GGSubmittalFiltersMobius>(
        // Shares the filters view model with the enclosing log details fragment
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * Scoped to this fragment; the flag is true only for REVIEW, so V1 and V2 get the same options
     * configuration.
     */
    private val responseFilterMobius by viewModels<ResponseFilterMobius>(
        factoryProducer = {
            responseFilterMobiusFactory.create(filterType == FilterType.REVIEW)
        }
    )

    /**
     * V1 and V2 differ only in this title; every other branch treats them the same.
     */
    override val title: String get() = getString(
        when (filterType) {
            FilterType.V1 -> R.string.acs_submittals_filters_response_title
            FilterType.V2 -> R.string.acs_submittals_filters_response_final_title
            FilterType.REVIEW -> com.ixlebex.android.submittals.R.string.acs_submittals_filters_response_review_title
        }
    )

    override val isShowSearch: Boolean get() = false

    override val searchHint: String? get() = null

    /**
     * Left empty because the search field is hidden.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {}

    /**
     * Clears only the filter set belonging to this variant, leaving the other one intact.
     */
    override fun onClearFilter() {
        if (filterType == FilterType.REVIEW) {
            submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearReviewResponseFilter)
        } else {
            submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearResponseFilter)
        }
    }

    override fun listenToFilterChanges(): Disposable {
        // combineLatest emits nothing until both streams have produced a value, then rebuilds the
        // rows on each later emission from either.
        return Observables.combineLatest(
            responseFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream,
        ).subscribe { (responseList, filtersState) ->
            val relevantFilterList = if (filterType == FilterType.REVIEW) {
                filtersState.filter.filterReviewResponse.map { it.uid }.toSet()
            } else {
                filtersState.filter.filterResponse.map { it.uid }.toSet()
            }

            updateItems(
                responseList.map { responseModel ->
                    val isFilterActive = responseModel.uid in relevantFilterList
                    FiltersItem.SingleSelectionFiltersItem(
                        {
                            if (filterType == FilterType.REVIEW) {
                                submittalFiltersViewModel.action(
                                    GGSubmittalFiltersMobius.Action.FilterReviewResponse(
                                        responseModel,
                                        !isFilterActive
                                    )
                                )
                            } else {
                                submittalFiltersViewModel.action(
                                    GGSubmittalFiltersMobius.Action.FilterResponse(
                                        responseModel,
                                        !isFilterActive
                                    )
                                )
                            }
                        },
                        0,
                        responseModel.value.orEmpty(),
                        isFilterActive
                    )
                }
            )
        }
    }

    /**
     * Merges into any existing arguments instead of replacing them, and returns this fragment for
     * chaining.
     */
    fun attachArguments(filterType: FilterType) = apply {
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments()
            .putAll(Bundle().apply { putSerializable(ARG_FILTER_TYPE, filterType) })
    }

    companion object {
        const val ARG_FILTER_TYPE = "ARG_FILTER_TYPE"
    }
}
