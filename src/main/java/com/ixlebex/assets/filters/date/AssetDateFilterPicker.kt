/*
 * Opens a date-range picker for the current custom attribute filter, pre-filled from that filter's
 * selected values, and sends the user's choice back to the shared AssetFiltersViewModel as
 * actions. showDatePicker reads the latest render model once, builds the picker, and shows it. The
 * picker's clear and positive buttons dispatch to the view model. Date parsing comes from the
 * DatesDelegate this class forwards to.
 */
package com.ixlebex.assets.filters.date

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.utils.AlloyDatePickerThemeHelper
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.interfaces.DatesDelegate
import io.reactivex.disposables.Disposable

class AssetDateFilterPicker(
  private val context: Context,
  private val assetFiltersViewModel: AssetFiltersViewModel,
  datesDelegate: DatesDelegate
) : DatesDelegate by datesDelegate {

  fun showDatePicker(
    childFragmentManager: FragmentManager,
    title: String
  ): Disposable {
    // take(1) reads only the current model and then ends the subscription, so later model changes
    // do not open more pickers; each call to showDatePicker opens one new picker.
    return assetFiltersViewModel.renderDataStream.take(1).subscribe { model ->
      model.filter.currentCustomAttributeFilter.apply {
        // The first selected value is the start and the second is the end; for example, two values
        // give from = first and to = second. With one value, the end is parsed from "". With no
        // values, the range is null and the picker opens with nothing selected.
        val localDateRange = selectedValues.firstOrNull()?.let {
          LocalDateRange(
            parseDate(it.displayName ?: ""),
            parseDate(selectedValues.elementAtOrNull(1)?.displayName ?: "")
          )
        }
        val datePicker = createDatePicker(title, localDateRange)
        datePicker.show(childFragmentManager, null)
      }
    }
  }

  private fun createDatePicker(
    title: String,
    dateRange: LocalDateRange?
  ): AlloyDatePicker<Pair<Long, Long>> {
    val constraintsBuilder = AlloyCalendarConstraints.Builder()
    val picker = AlloyDatePicker.Builder.dateRangePicker().apply {
      if (dateRange != null) {
        // Both ends are converted to UTC millis, matching the Pair<Long, Long> selection type of
        // the range picker.
        setSelection((dateRange.from.toUtcMillis() to dateRange.to.toUtcMillis()))
      }
      setTheme(AlloyDatePickerThemeHelper.getDialogTheme(context))
      setCalendarConstraints(constraintsBuilder.build())
      setTitleText(context.getString(R.string.asset_date_filter_title, title))
      isClearButtonVisible(true)
      setTitleSize(AlloyDatePicker.TextSize.H2)
    }.build()
    // Clearing dispatches ClearCurrentCustomAttributeValue rather than setting an empty range.
    picker.addOnClearButtonClickListener {
      assetFiltersViewModel.action(Action.ClearCurrentCustomAttributeValue)
    }
    picker.addOnPositiveButtonClickListener {
      val start = it.first
      val end = it.second
      // The action is sent only when both ends are chosen; if either end is null, confirming does
      // nothing.
      if (start != null && end != null) {
        assetFiltersViewModel.action(
          Action.ChangeDateFilterValue(
            LocalDateRange(
              start.utcMillisToLocalDate(),
              end.utcMillisToLocalDate()
            )
          )
        )
      }
    }
    return picker
  }
}
