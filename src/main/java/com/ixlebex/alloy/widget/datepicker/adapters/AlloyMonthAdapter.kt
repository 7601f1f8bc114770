package com.ixlebex.alloy.widget.datepicker.adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.selectors.AlloyDateSelector
import com.ixlebex.alloy.widget.datepicker.styles.AlloyCalendarStyle
import com.ixlebex.alloy.widget.datepicker.utils.AlloyMonth
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates
import com.ixlebex.android.alloy.R
import java.util.Calendar

/**
 * The cells of one month's grid: blank cells up to the first weekday, then one cell per day.
 * An item is the day's UTC date, or null for a blank cell.
 */
internal class AlloyMonthAdapter(
    val month: AlloyMonth,
    private val dateSelector: AlloyDateSelector<*>,
    private val constraints: AlloyCalendarConstraints,
    private val calendarStyle: AlloyCalendarStyle
) : BaseAdapter() {

    private fun firstPositionInMonth(): Int = month.daysFromStartOfWeekToFirstOfMonth()

    override fun getCount(): Int = month.daysInMonth + firstPositionInMonth()

    override fun getItem(position: Int): Long? {
        val day = position - firstPositionInMonth() + 1
        return if (day < 1 || day > month.daysInMonth) null else month.getDay(day)
    }

    override fun getItemId(position: Int): Long = position.toLong() / month.daysInWeek

    /** A day can be picked when it lies in the constraints' months and the validator accepts it. */
    fun isSelectable(day: Long): Boolean =
        constraints.isWithinBounds(day) && constraints.validator.isValid(day)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val dayView = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.mtrl_calendar_day_height)
            )
        }
        val date = getItem(position)
        if (date == null) {
            dayView.text = null
            dayView.visibility = View.GONE
            dayView.isEnabled = false
            return dayView
        }
        dayView.visibility = View.VISIBLE
        dayView.text = (position - firstPositionInMonth() + 1).toString()
        dayView.isEnabled = isSelectable(date)
        val style = when {
            !dayView.isEnabled -> calendarStyle.invalidDay
            dateSelector.selectedDays.contains(date) -> calendarStyle.selectedDay
            date == UtcDates.getTodayCalendar().timeInMillis -> calendarStyle.todayDay
            else -> calendarStyle.day
        }
        style.styleItem(dayView)
        return dayView
    }

    companion object {
        /** Most weeks a month can touch, so the tallest month grid has this many rows. */
        @JvmField
        val MAXIMUM_WEEKS: Int = UtcDates.getUtcCalendar().getMaximum(Calendar.WEEK_OF_MONTH)
    }
}
