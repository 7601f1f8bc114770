/*
 * A due-date filter screen for RFIs that shows preset and custom date choices from the filter view
 * model's render stream and writes the chosen range back to it. Both view models are scoped to the
 * activity, so the screen shares filter state with sibling filter screens. The project time zone
 * is cached from each render emission. When the repository says to use it at the current moment, a
 * selected range is re-read in that zone, or UTC, before storing; otherwise it is stored as given.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import io.reactivex.disposables.Disposable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class AcsRfiDueDateFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val projectTimeZoneRepository: AcsRfiProjectTimeZoneRepository,
) : BaseDateFilterFragment() {
    /**
     * Scoped to the activity rather than this fragment, so navigation state outlives this screen.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * The injected factory is needed because this view model is built by the factory rather than
     * by a default constructor.
     */
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { rfiFiltersViewModelFactory }
    )
    /**
     * Stays null until the first render emission; onDateSelected then falls back to UTC.
     */
    private var projectTimeZone: String? = null

    override val title: String get() {
        return getString(R.string.rfi_due_date)
    }

    override val searchHint: String? get() = null
    override val isShowSearch: Boolean get() = false

    /**
     * Only the due-date part of the shared filter state is cleared.
     */
    override fun onClearFilter() {
        rfiFiltersViewModel.clearDueDate()
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // search not enabled
    }

    override fun listenToFilterChanges(): Disposable {
        return rfiFiltersViewModel.renderDataStream.subscribe {
            projectTimeZone = rfiFiltersViewModel.renderDataStream.blockingFirst().projectTimeZone
            // Custom dates are passed only when the current selection is Custom; preset selections
            // pass null.
            updateDateItems(
                listOf(
                    DateRangeSelection.Overdue,
                    DateRangeSelection.Today,
                    DateRangeSelection.DueNext(DateRangeSelection.WEEK),
                    DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS),
                    DateRangeSelection.DueNext(DateRangeSelection.MONTH),
                    DateRangeSelection.Custom
                ),
                it.dueDateRange?.selection,
                if (it.dueDateRange?.selection == DateRangeSelection.Custom) {
                    // The non-null assertion holds because a Custom selection implies dueDateRange
                    // is non-null.
                    it.dueDateRange!!.dateRange
                } else {
                    null
                }
            )
        }
    }

    override fun onDateSelected(dateRange: FilterDateRange) {
        // The decision is made against the current clock time, each time a date is picked.
        if (projectTimeZoneRepository.toUseProjectTimeZone(System.currentTimeMillis())) {
            val fromDate = dateRange.dateRange.from
            val toDate = dateRange.dateRange.to

            val dateTimeFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .withZone(projectTimeZone?.let { ZoneId.of(it) } ?: ZoneId.of("UTC"))

            // Each date becomes its start of day in the device zone and is formatted as a database
            // string. That string is then parsed with a formatter zoned to the project. Because
            // the pattern's Z is a quoted literal rather than an offset, the parsed value takes
            // the project zone.
            val fromDateInUtc = ZonedDateTime.parse(
                AbsoluteDateTime(
                    fromDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                ).databaseString(),
                dateTimeFormatter
            )

            val toDateInUtc = ZonedDateTime.parse(
                AbsoluteDateTime(
                    toDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                ).databaseString(),
                dateTimeFormatter
            )

            // Keeps the original selection kind and replaces only the from and to dates.
            val dateRangeInProjectTimeZone = FilterDateRange(
                dateRange.selection, LocalDateRange(
                    from = fromDateInUtc.toLocalDate(),
                    to = toDateInUtc.toLocalDate()
                )
            )
            rfiFiltersViewModel.setDueDateRange(dateRangeInProjectTimeZone)
        } else {
            // Without the project-zone rule, the device-local dates are stored unchanged.
            rfiFiltersViewModel.setDueDateRange(dateRange)
        }
    }
}
