/*
 * Builds the root-cause filter screen for issues as a searchable list of single-choice items
 * grouped under their category headers. User actions (clear, search text, tapping an item) are
 * sent as actions to an IssueFilterMobius taken from the activity. Every emission of its render
 * stream redraws the sections from the full root-cause list, the search-filtered list and the
 * current selection. The base fragment subscribes through listenToFilterChanges and owns the
 * returned Disposable.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextHeaderFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssueRootCauseFilterFragment::class)
class IssueRootCauseFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseTextHeaderFilterFragment() {

    override val title: String get() = getString(R.string.issues_filter_root_cause)

    override val searchHint: String? get() = getString(R.string.issues_search)

    override val isShowSearch: Boolean get() = true

    /**
     * Only dispatches the action; the cleared selection reaches the list when the next render
     * state arrives.
     */
    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearRootCause)
    }

    /**
     * The query goes to the Mobius loop as a String, and the filtered results come back through
     * renderDataStream rather than from this call.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        issueFilterMobius.dispatch(
            IssueFilterMobius.Action.SearchRootCauses(newSearchQuery.toString())
        )
    }

    /**
     * Owned by the activity, so it is shared with anything else that asks the activity for this
     * view model.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Lazy and activity-owned, so the injected factory is used only if the activity has no
     * instance yet; first access needs an attached activity, since requireActivity throws
     * otherwise.
     */
    private val issueFilterMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            issueFilterMobiusFactory
        }
    )

    /**
     * Each state rebuilds every section from scratch, so the list always mirrors the latest state.
     */
    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream
            .subscribe { state ->
                showRootCauses(
                    state.filter.rootCauses,
                    state.filterSearchable.rootCauses,
                    state.filterSelected.rootCause
                )
            }
    }

    override fun setTitleNonMatchingSearch(): String {
        return getString(R.string.issues_filter_root_causes_not_found)
    }

    private fun showRootCauses(
        rootCausesAvailable: List<RootCauseDisplay>,
        rootCausesFiltered: List<RootCauseDisplay>,
        rootCauseSelected: RootCauseDisplay?
    ) {

        // Example: filtered causes A and B with categoryUid 7 and C with categoryUid 9 give the
        // groups 7 → [A, B] and 9 → [C].
        val groupedRootCauses = rootCausesFiltered.groupBy { it.categoryUid }
        val sections = mutableListOf<SimpleSection>()

        // An empty search result replaces any earlier sections with an empty list.
        if (groupedRootCauses.isEmpty()) {
            updateSections(emptyList())
            return
        }

        groupedRootCauses.entries.forEach { entry ->
            // Find category to which these root causes belong
            val rootCauseCategory = rootCausesAvailable.find { it.uid == entry.key }

            // A group whose categoryUid matches no uid in the full list gets no section.
            rootCauseCategory?.let {
                // Each item is marked selected by equality with the current selection, and a tap
                // dispatches ApplyRootCauseFilter for that cause.
                val itemList: List<FiltersItem.SingleSelectionFiltersItem> =
                    entry.value.map { rootCauseFiltered ->
                        FiltersItem.SingleSelectionFiltersItem(
                            {
                                issueFilterMobius.dispatch(
                                    IssueFilterMobius.Action.ApplyRootCauseFilter(rootCauseFiltered)
                                )
                            },
                            0,
                            rootCauseFiltered.name,
                            rootCauseFiltered == rootCauseSelected,
                            rootCauseFiltered.uid
                        )
                    }

                sections.add(
                    SimpleSection(rootCauseCategory.name, itemList, rootCauseCategory.uid)
                )
            }

            updateSections(sections)
        }
    }
}
