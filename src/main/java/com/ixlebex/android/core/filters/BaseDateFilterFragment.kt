/*
 * Converts between LocalDate and Calendar in the system default zone. BaseDateFilterFragment
 * renders a list of date-range options into the recycler view as Epoxy models. Tapping an option
 * reports a FilterDateRange through the abstract onDateSelected. When Custom is the current
 * selection, a calendar picker model is added under its row, and any range picked there is
 * reported as a Custom range. Subclasses call updateDateItems whenever the options, the selection
 * or the custom range change; search is switched off.
 */
package com.ixlebex.android.core.filters

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.ixlebex.android.core.extensions.DateRangeCalendarViewExtensions.init
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.core.R

/**
 * Maps the date to local midnight in the system default zone.
 */
internal fun LocalDate.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        time = Date(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
    }
}

/**
 * Reverses toCalendar; a round trip returns the same date as long as the default zone does not
 * change in between.
 */
internal fun Calendar.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}

abstract class BaseDateFilterFragment : BaseSearchableFilterFragment() {

  /**
   * withModels rebuilds every model on each call. Each row's click lambda captures the selection
   * and customDateRange passed to this call and runs only when the row is tapped.
   */
  protected fun updateDateItems(items: List<DateRangeSelection>, selection: DateRangeSelection?, customDateRange: LocalDateRange?) {
    recyclerView?.withModels {
      items.forEach { option ->
        val dateFilterItem = {
          // Choosing "Custom" starts from a range derived from the current selection
          val filtersDateSelection = when (option) {
            // Choosing Custom starts from a seed range. An existing custom range is kept. Overdue
            // selections become LOCALDATE_EARLIEST through yesterday. Other presets become their
            // own range. With no selection, the range is today through today.
            DateRangeSelection.Custom -> {
              if (selection == DateRangeSelection.Custom && customDateRange != null) {
                FilterDateRange(DateRangeSelection.Custom, customDateRange)
              } else if (selection != null && selection != DateRangeSelection.Custom) {
                if (selection == DateRangeSelection.Overdue || selection is DateRangeSelection.CustomOverdue) {
                  // Ending at yesterday leaves today out of the seeded overdue range.
                  val now = LocalDate.now().minusDays(1)
                  val newDateRange = LocalDateRange(LOCALDATE_EARLIEST, now)

                  FilterDateRange(DateRangeSelection.Custom, newDateRange)
                } else {
                  val localDate = selection.toFilterDateRange().dateRange
                  FilterDateRange(DateRangeSelection.Custom, localDate)
                }
              } else {
                val newDateRange = LocalDateRange(LocalDate.now(), LocalDate.now())
                FilterDateRange(DateRangeSelection.Custom, newDateRange)
              }
            }
            else -> option.toFilterDateRange()
          }
          onDateSelected(filtersDateSelection)
        }

        val item = FiltersItem.SingleSelectionFiltersItem(
          dateFilterItem,
          0,
          name = option.getString(resources),
          isSelected = option == selection
        )

        val isCustomSelected = option == DateRangeSelection.Custom && selection == DateRangeSelection.Custom

        // The second argument is false only for the selected Custom row, the one followed by the
        // picker.
        val itemModel = SingleSelectionFiltersItemModel_(item, !isCustomSelected)
        // The display name is the row ID, so option names must be distinct for Epoxy to tell rows
        // apart.
        itemModel.id(item.name)
        add(itemModel)

        if (isCustomSelected) {
          // Picked Calendars are turned back into LocalDates before being reported as a Custom
          // range.
          val datePickerModel = `BaseDateFilterFragment$DatePickerItemModel_` { fromDate, toDate ->
            onDateSelected(FilterDateRange(DateRangeSelection.Custom, LocalDateRange(fromDate.toLocalDate(), toDate.toLocalDate())))
          }
          datePickerModel.dateRange(customDateRange)
          // A fixed ID fits because one picker is added per build, provided Custom appears only
          // once in items.
          datePickerModel.id(1L)
          add(datePickerModel)
        }
      }
    }
  }

  override val isShowSearch: Boolean
    get() = false

  override val searchHint: String?
    get() = null

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
  }

  @EpoxyModelClass
  abstract class DatePickerItemModel(var onClick: (Calendar, Calendar) -> Unit) : EpoxyModelWithHolder<DatePickerItemModel.Holder>() {

    /**
     * As an EpoxyAttribute, dateRange takes part in model diffing, so a new range rebinds the
     * picker; onClick does not.
     */
    @EpoxyAttribute var dateRange: LocalDateRange? = null

    override fun getDefaultLayout() = R.layout.fragment_date_range_picker

    override fun bind(holder: Holder) {
      dateRange?.let { localDateRange ->
        val min = localDateRange.from.toCalendar()
        val max = localDateRange.to.toCalendar()
        holder.calendar.apply {
          // Selects the stored range and scrolls the month view to its end date.
          setSelectedDateRange(min, max)
          setCurrentMonth(max)
        }
      } ?: run {
        // Without a range, select today
        val today = LocalDate.now().toCalendar()
        holder.calendar.apply {
          setSelectedDateRange(today, today)
          setCurrentMonth(today)
        }
      }

      // The listener is replaced on every bind, so picks go to the latest model's onClick. Only
      // completed ranges are reported; a lone first date is ignored.
      holder.calendar.setCalendarListener(object : CalendarListener {
        override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
          onClick.invoke(startDate, endDate)
        }

        override fun onFirstDateSelected(startDate: Calendar) {}
      })
    }

    /**
     * preBind runs before bind, so the calendar is initialized before its selection is set.
     */
    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
      super.preBind(holder, previouslyBoundModel)
      holder.calendar.init()
    }

    class Holder : KotlinEpoxyHolder() {
      val calendar by bind<DateRangeCalendarView>(R.id.calendar)
    }
  }

  abstract fun onDateSelected(dateRange: FilterDateRange)

  companion object {
    // Lower bound used as the start of the custom range seeded from an overdue selection.
    val LOCALDATE_EARLIEST: LocalDate = LocalDate.of(1950, 1, 1)
  }
}
