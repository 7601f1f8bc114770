/*
 * Builds the submittals filter, sort and group-by screen on top of BaseFiltersFragment and turns
 * the user's taps into actions on GGSubmittalFiltersMobius. State flows one way:
 * listenToFilterChanges subscribes to the view model's renderDataStream, rebuilds every filter
 * row, sort option and grouping option from each emitted state, and passes them to updateFilters.
 * Taps flow back in two ways. Some become actions sent straight to the view model: sort, group,
 * the voided toggle, clear all and sort order. Others become navigation events carrying one of the
 * companion's integer ids, which onNavigateTo turns into a drill-down child fragment. The view
 * model lives in the ancestor log details fragment's ViewModelStore, so its filter state is kept
 * there rather than in this fragment.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Takes its dependencies through the constructor, so it must be created by a FragmentFactory that
 * supplies them, not through a no-argument constructor. projectFlags decides whether the NUMBER
 * sort option is offered.
 */
class GGSubmittalsFiltersFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags
) : BaseFiltersFragment() {

    // Shared with the enclosing log details fragment
    internal val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * Maps a navigation id to a new drill-down fragment, built on every call with nothing cached.
     * An id with no matching branch yields null, and that null is returned to the base class as
     * is.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? =
        when(event.destination) {
            // Creating the fragment through the child fragment manager's FragmentFactory, rather
            // than calling a constructor, lets the factory build fragments that need constructor
            // arguments. The cast throws ClassCastException if the factory returns a different
            // type, and the !! throws if the class loader is null.
            NAVIGATE_TO_SPEC_SECTION -> childFragmentManager.fragmentFactory.instantiate(SpecSectionFilterFragment::class.java.classLoader!!, SpecSectionFilterFragment::class.java.name) as SpecSectionFilterFragment
            NAVIGATE_TO_STATUS -> childFragmentManager.fragmentFactory.instantiate(StatusFilterFragment::class.java.classLoader!!, StatusFilterFragment::class.java.name) as StatusFilterFragment
            NAVIGATE_TO_BALL_IN_COURT -> childFragmentManager.fragmentFactory.instantiate(BallInCourtFilterFragment::class.java.classLoader!!, BallInCourtFilterFragment::class.java.name) as BallInCourtFilterFragment
            NAVIGATE_TO_DUE_DATE -> childFragmentManager.fragmentFactory.instantiate(DueDateFilterFragment::class.java.classLoader!!, DueDateFilterFragment::class.java.name) as DueDateFilterFragment
            // One ResponseFilterFragment class serves both response rows, and only the FilterType
            // argument differs. This branch uses V2, for the row labelled final response; the next
            // branch uses REVIEW, for the review response row. The argument is attached right
            // after instantiation, before the fragment is returned.
            NAVIGATE_TO_RESPONSE -> (childFragmentManager.fragmentFactory.instantiate(ResponseFilterFragment::class.java.classLoader!!, ResponseFilterFragment::class.java.name) as ResponseFilterFragment).also {
                it.attachArguments(ResponseFilterFragment.FilterType.V2)
            }
            NAVIGATE_TO_REVIEW_RESPONSE -> (childFragmentManager.fragmentFactory.instantiate(ResponseFilterFragment::class.java.classLoader!!, ResponseFilterFragment::class.java.name) as ResponseFilterFragment).also {
                it.attachArguments(ResponseFilterFragment.FilterType.REVIEW)
            }
            NAVIGATE_TO_PRIORITY -> childFragmentManager.fragmentFactory.instantiate(PriorityFilterFragment::class.java.classLoader!!, PriorityFilterFragment::class.java.name) as PriorityFilterFragment
            NAVIGATE_TO_PACKAGE -> childFragmentManager.fragmentFactory.instantiate(PackageFilterFragment::class.java.classLoader!!, PackageFilterFragment::class.java.name) as PackageFilterFragment
            NAVIGATE_TO_TYPE -> childFragmentManager.fragmentFactory.instantiate(TypeFilterFragment::class.java.classLoader!!, TypeFilterFragment::class.java.name) as TypeFilterFragment
            NAVIGATE_TO_MANAGER -> childFragmentManager.fragmentFactory.instantiate(ManagerFilterFragment::class.java.classLoader!!, ManagerFilterFragment::class.java.name) as ManagerFilterFragment
            NAVIGATE_TO_REVIEWER -> childFragmentManager.fragmentFactory.instantiate(ReviewerFilterFragment::class.java.classLoader!!, ReviewerFilterFragment::class.java.name) as ReviewerFilterFragment
            NAVIGATE_TO_REVIEWERS -> childFragmentManager.fragmentFactory.instantiate(ReviewersFilterFragment::class.java.classLoader!!, ReviewersFilterFragment::class.java.name) as ReviewersFilterFragment
            NAVIGATE_TO_SUBCONTRACTOR -> childFragmentManager.fragmentFactory.instantiate(SubcontractorFilterFragment::class.java.classLoader!!, SubcontractorFilterFragment::class.java.name) as SubcontractorFilterFragment
            else -> null
        }

    /**
     * Each emission rebuilds all three lists from scratch, so every row's selected values match
     * the latest state instead of being patched. A row's click lambda only posts a NavigateTo with
     * that row's id; the drill-down fragment is created later in onNavigateTo. Each status pair
     * splits into a status and an optional sub-status. The secondary text is null when there is no
     * sub-status or the sub-status has no title resource. Disposing the returned Disposable stops
     * the rebuilds.
     */
    override fun listenToFilterChanges(): Disposable =
        submittalFiltersViewModel.renderDataStream.subscribe { state ->
            val filterItems = mutableListOf(
                FiltersItem.TextFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_SPEC_SECTION)) },
                    0,
                    getString(R.string.acs_submittals_filters_spec_section),
                    state.filter.filterSpecs.map { item -> item.toString() }
                ),
                FiltersItem.StatusFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_STATUS)) },
                    0,
                    getString(R.string.acs_submittals_filters_status),
                    state.filter.getFilteredStatuses().map { (statusData, subStatusData) ->
                        FiltersItem.StatusFiltersItem.Status(
                            primaryText = getString(statusData.displayText),
                            secondaryText = subStatusData?.titleStringResId?.let(::getString),
                            badgeColor = statusData.displayColor,
                            secondaryTextColor = AlloyBadge.SecondaryTextColor.Neutral
                        )
                    }
                ),
                FiltersItem.UserFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_BALL_IN_COURT)) },
                    0,
                    getString(R.string.acs_submittals_filters_ball_in_court),
                    state.filter.filterAssignedTo.toList()
                ),
                FiltersItem.DateFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_DUE_DATE)) },
                    0,
                    getString(R.string.acs_submittals_filters_due_date),
                    state.filter.filterDueDate
                ),
            )

            // Rows are shown in the order they are added, so the review response row sits after
            // due date and before final response.
            filterItems += FiltersItem.TextFiltersItem(
                { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_REVIEW_RESPONSE)) },
                0,
                getString(R.string.acs_submittals_filters_review_response),
                state.filter.filterReviewResponse.map {
                    // A null response value still produces an entry, shown as empty text, so the
                    // number of entries always equals the number of selected responses.
                    it.value ?: ""
                }
            )

            // These are the remaining rows, in display order. The voided row is the only row that
            // acts in place: its click lambda is empty, and its switch value is inverted both on
            // the way in and on the way out. So the switch reads true when filterOutVoided is
            // false, and turning it on sends FilterOutVoided(false).
            filterItems += listOf(
                FiltersItem.TextFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_RESPONSE)) },
                    0,
                    getString(R.string.acs_submittals_filters_final_response),
                    state.filter.filterResponse.map {
                        it.value ?: ""
                    }
                ),
                FiltersItem.TextFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_PRIORITY)) },
                    0,
                    getString(R.string.acs_submittals_filters_priority),
                    state.filter.filterPriority.map {
                        // Priorities carry a string resource id, which is resolved to text each
                        // time the list is rebuilt.
                        getString(it.displayString)
                    }
                ),
                FiltersItem.TextFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_PACKAGE)) },
                    0,
                    getString(R.string.acs_submittals_filters_package),
                    state.filter.filterPackage.map {
                        // requireContext throws IllegalStateException if an emission arrives while
                        // the fragment is not attached to a context, so this subscription must
                        // only be active while the fragment is attached.
                        it.getDisplayString(requireContext())
                    }
                ),
                FiltersItem.TextFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_TYPE)) },
                    0,
                    getString(R.string.acs_submittals_filters_type),
                    state.filter.filterType.map {
                        it.value
                    }
                ),
                FiltersItem.UserFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_MANAGER)) },
                    0,
                    getString(R.string.acs_submittals_filters_manager),
                    state.filter.filterManager.toList()
                ),
                FiltersItem.UserFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_REVIEWERS)) },
                    0,
                    getString(R.string.acs_submittals_filters_reviewers),
                    state.filter.filterReviewer.toList()
                ),
                FiltersItem.UserFiltersItem(
                    { filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_SUBCONTRACTOR)) },
                    0,
                    getString(R.string.acs_submittals_filters_responsible_contractor),
                    state.filter.filterSubcontractor.toList()
                ),
                FiltersItem.BooleanFiltersItem(
                    {},
                    0,
                    getString(R.string.acs_submittals_filters_voided),
                    !state.filter.filterOutVoided,
                    { showVoided ->
                        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.FilterOutVoided(!showVoided))
                    }
                )
            )

            // Sort options are single-select. A row is marked only when state.sort.type equals
            // that row's type, so at most one row is marked, and none is marked when the current
            // type has no row here.
            val sortItems = mutableListOf<FiltersItem.SingleSelectionFiltersItem>()

            // The number sort row exists only when the project flag is on, and when present it
            // comes first. With the flag off and a state already sorted by NUMBER, no sort row is
            // marked.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING))
                sortItems += FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.NUMBER, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_number),
                    state.sort.type == GGSubmittalsSortType.NUMBER
                )

            // Each tap sends SortBy with a new GGSortModel of that row's type, always with false
            // as its second argument whatever the current state. The sort direction is changed
            // separately, through onSortOrderClicked.
            sortItems += listOf(
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.IDENTIFIER, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_id),
                    state.sort.type == GGSubmittalsSortType.IDENTIFIER
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.SPEC_ID, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_spec_section),
                    state.sort.type == GGSubmittalsSortType.SPEC_ID
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.STATUS, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_status),
                    state.sort.type == GGSubmittalsSortType.STATUS
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.RESPONSE, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_final_response),
                    state.sort.type == GGSubmittalsSortType.RESPONSE
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.PRIORITY, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_priority),
                    state.sort.type == GGSubmittalsSortType.PRIORITY
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.LAST_ACTIVITY, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_last_activity),
                    state.sort.type == GGSubmittalsSortType.LAST_ACTIVITY
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.DUE_DATE, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_due_date),
                    state.sort.type == GGSubmittalsSortType.DUE_DATE
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.PACKAGE, false))) },
                    0,
                    getString(R.string.acs_submittals_filters_sort_package),
                    state.sort.type == GGSubmittalsSortType.PACKAGE
                )
            )

            // Grouping options follow the same single-select rule, checked against
            // state.sectionType. For example, a state with PACKAGE_IDENTIFIER marks only the
            // middle row, and a section type other than these three marks none.
            val groupBySortItems = listOf(
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.GroupBy(GGSubmittalSectionType.SPEC_IDENTIFIER)) },
                    0,
                    getString(R.string.acs_submittals_filters_group_by_spec),
                    state.sectionType == GGSubmittalSectionType.SPEC_IDENTIFIER
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.GroupBy(GGSubmittalSectionType.PACKAGE_IDENTIFIER)) },
                    0,
                    getString(R.string.acs_submittals_filters_group_by_package),
                    state.sectionType == GGSubmittalSectionType.PACKAGE_IDENTIFIER
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.GroupBy(GGSubmittalSectionType.NONE)) },
                    0,
                    getString(R.string.acs_submittals_filters_group_by_none),
                    state.sectionType == GGSubmittalSectionType.NONE
                )
            )

            // Passes the three lists to the base class together with the sort direction held in
            // state, so the direction control always shows what the view model holds. The literal
            // true is passed unchanged on every emission.
            updateFilters(filterItems, sortItems, groupBySortItems, true, state.sort.isAscending)
        }

    /**
     * Only sends ClearAllFilters. The rows here are rebuilt solely inside the
     * listenToFilterChanges subscription, so the cleared values appear once the view model emits
     * its next state.
     */
    override fun onClearAllClicked() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearAllFilters)
    }

    /**
     * Forwards the chosen direction as SetSortOrder. The direction shown on screen is read back
     * from state.sort.isAscending on the next emission, not taken from this argument.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.SetSortOrder(isAscending))
    }

    /**
     * These are the destination ids carried by NavigateTo events from the row click lambdas and
     * matched in onNavigateTo. They must stay distinct, because the when expression takes the
     * first equal branch, so a duplicate id would leave a later destination unreachable.
     */
    companion object {
        private const val NAVIGATE_TO_SPEC_SECTION = 1
        private const val NAVIGATE_TO_STATUS = 2
        private const val NAVIGATE_TO_BALL_IN_COURT = 3
        private const val NAVIGATE_TO_DUE_DATE = 4
        private const val NAVIGATE_TO_RESPONSE = 5
        private const val NAVIGATE_TO_REVIEW_RESPONSE = 6
        private const val NAVIGATE_TO_PRIORITY = 7
        private const val NAVIGATE_TO_PACKAGE = 8
        private const val NAVIGATE_TO_TYPE = 9
        private const val NAVIGATE_TO_MANAGER = 10
        private const val NAVIGATE_TO_REVIEWER = 11
        private const val NAVIGATE_TO_REVIEWERS = 12
        private const val NAVIGATE_TO_SUBCONTRACTOR = 13
    }
}
