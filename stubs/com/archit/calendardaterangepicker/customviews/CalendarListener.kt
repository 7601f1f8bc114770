// Stand-in for awesome-calendar (com.archit.calendar, not served by the registry): the listener that
// DateRangeCalendarView calls when a first date is tapped and when a range is completed.
package com.archit.calendardaterangepicker.customviews

import java.util.Calendar

interface CalendarListener {
    fun onFirstDateSelected(startDate: Calendar)

    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
