/*
 * Converts LocalDate values to Calendar instances and gives a DateRangeCalendarView a shared
 * setup: white navigation chevrons, a custom font, and one fixed range for both visible months and
 * selectable dates. The range bounds are computed lazily from LOCALDATE_EARLIEST and
 * LOCALDATE_LATEST through toCalendar, so init reads them only on first use.
 */
package com.ixlebex.android.core.extensions

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.ixlebex.core.R
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

object DateRangeCalendarViewExtensions {

    /**
     * Uses the start of this date in the device's default zone, so 1950-01-01 becomes a Calendar
     * at local midnight on that day.
     */
    fun LocalDate.toCalendar(): Calendar {
        val selectedDate = Date(
            this
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        )
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        return calendar
    }

    fun DateRangeCalendarView.init() {
        // If a drawable lookup returns null, that arrow is left unchanged.
        ContextCompat.getDrawable(context, R.drawable.ic_chevron_left)?.apply {
            setTint(context.getColor(R.color.white))
            this@init.setNavLeftImage(this)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)?.apply {
            setTint(context.getColor(R.color.white))
            this@init.setNavRightImage(this)
        }

        val myFont = ResourcesCompat.getFont(context, R.font.artifakt_element_medium)
        val myTypeface = Typeface.create(myFont, Typeface.NORMAL)
        setFonts(myTypeface)

        val minCalendar = MIN_CALENDAR
        val maxCalendar = MAX_CALENDAR
        // The same bounds limit scrolling and selection, so every visible day can be picked.
        setVisibleMonthRange(minCalendar, maxCalendar)
        setSelectableDateRange(minCalendar, maxCalendar)
    }

    val LOCALDATE_EARLIEST: LocalDate = LocalDate.of(1950, 1, 1)
    val LOCALDATE_LATEST: LocalDate by lazy {
        LocalDate.of(2060, 1, 1)
    }

    val MIN_CALENDAR: Calendar by lazy {
        LOCALDATE_EARLIEST.toCalendar()
    }

    val MAX_CALENDAR: Calendar by lazy {
        LOCALDATE_LATEST.toCalendar()
    }
}
