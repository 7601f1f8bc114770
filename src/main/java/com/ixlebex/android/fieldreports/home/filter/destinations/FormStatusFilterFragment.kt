/*
 * Shows a status filter as four fixed badge items whose selection comes from the activity-scoped
 * FormFiltersMobius view model. listenToFilterChanges turns each emitted selectedStatus set into
 * items through toStatusItem. Clicks and clears dispatch actions back to that view model, and the
 * redrawn list arrives through renderDataStream instead of being held in this fragment.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations

import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FormStatusFilterFragment @Inject constructor(
        analyticsFacade: ProjectAnalyticsFacade,
        filterFactory: FormFiltersMobius.Factory,
        private val projectFlags: ProjectFlags,
        private val projectMode: ProjectMode
) : BaseStatusFilterFragment() {

    /**
     * Scoped to the activity, so the filter state outlives this fragment; filterFactory is used
     * only when the activity has no instance yet.
     */
    private val formFiltersViewModel by viewModels<FormFiltersMobius>(ownerProducer = { requireActivity() }) { filterFactory }
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })
    private val fieldReportAnalytics = analyticsFacade.fieldReport

    override val title: String
        get() = getString(R.string.status)

    override fun onClearFilter() {
        // The list does not change here; it redraws when renderDataStream emits the cleared state.
        formFiltersViewModel.dispatch(FormFiltersMobius.Action.ClearStatus)
    }

    /**
     * Search is turned off for this list, so the query callback below has nothing to do.
     */
    override val searchHint: String? = null
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {}
    override val isShowSearch: Boolean = false

    /**
     * Every emission rebuilds all four items in the fixed order DRAFT, SUBMITTED, ARCHIVED,
     * IN_REVIEW; the caller owns the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable =
            formFiltersViewModel.renderDataStream
                    .map { it.selectedStatus }
                    .subscribe { selectedStatus ->
                        updateItems(
                                listOf(
                                        toStatusItem(Status.DRAFT, selectedStatus),
                                        toStatusItem(Status.SUBMITTED, selectedStatus),
                                        toStatusItem(Status.ARCHIVED, selectedStatus),
                                        toStatusItem(Status.IN_REVIEW, selectedStatus)
                                )
                        )
                    }

    /**
     * The label's variant flag is true only in BUILD mode with FORMS_STATUS_EXPANSION enabled. For
     * example, selectedStatus {DRAFT} marks only the DRAFT item selected.
     */
    private fun toStatusItem(status: Status, selectedStatus: Set<Status>): StatusItem =
            StatusItem(
                    primaryText = resources.getString(
                            Status.displayStringFrom(
                                    status,
                                    projectMode == ProjectMode.BUILD &&
                                            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                            )
                    ),
                    secondaryText = null,
                    // Same colors as Status.acsDisplayColor(), as badge colors.
                    badgeColor = when (status) {
                        // ARCHIVED, and any status not listed, falls through to Charcoal300.
                        Status.DRAFT -> AlloyBadge.BadgeColor.Yellow500
                        Status.SUBMITTED -> AlloyBadge.BadgeColor.Green500
                        Status.IN_REVIEW -> AlloyBadge.BadgeColor.Blue500
                        else -> AlloyBadge.BadgeColor.Charcoal300
                    },
                    secondaryTextColor = AlloyBadge.SecondaryTextColor.Positive,
                    isSelected = status in selectedStatus,
                    onItemClicked = {
                        fieldReportAnalytics.applyFilter(status.wireValue)
                        formFiltersViewModel.dispatch(FormFiltersMobius.Action.StatusSelected(status))
                    },
                    id = status.wireValue
            )
}
