/*
 * Turns the range calendar's selection callbacks into a single AbsoluteDateTime callback. Only a
 * completed range reports, and its end date is ignored.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.util.Calendar

internal class DateRangeListener(
  private val date: AbsoluteDateTime,
  private val onDateSelected: (AbsoluteDateTime) -> Unit
) : CalendarListener {

  /**
   * A first tap alone reports nothing, and the callback waits for the range selection.
   */
  override fun onFirstDateSelected(startDate: Calendar) {
    // do nothing
  }

  override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
    // The picked start day is applied to the stored date through SuggestionExtensions, and the
    // resulting calendar's millis become the new AbsoluteDateTime.
    val calendar = with(SuggestionExtensions) { date.applyLocalCalendarDate(startDate) }
    onDateSelected(AbsoluteDateTime(calendar.timeInMillis))
  }
}
