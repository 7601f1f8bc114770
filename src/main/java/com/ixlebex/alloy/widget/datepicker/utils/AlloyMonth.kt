/*
 * Normalises any calendar, instant or year and month to the UTC midnight of day 1. From that it
 * derives what the month grid needs: the weekday offset, the days per week and per month, and the
 * UTC date of each day. Months order by that instant and are equal when year and month match,
 * which hashCode follows. Only year and month are parcelled, and createFromParcel rebuilds the
 * rest through create(year, month).
 */
package com.ixlebex.alloy.widget.datepicker.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * A month of the calendar, held as the UTC midnight of its first day. Parcelled as year and
 * month.
 */
class AlloyMonth private constructor(rawCalendar: Calendar) : Parcelable {
    private val firstOfMonth: Calendar
    val month: Int
    val year: Int
    val daysInWeek: Int
    val daysInMonth: Int
    val timeInMillis: Long

    init {
        // Mutates the calendar it was given; each factory below passes a fresh one.
        rawCalendar.set(Calendar.DAY_OF_MONTH, 1)
        // getDayCopy takes year, month and day as rawCalendar shows them in its own zone, so the
        // result is midnight UTC of day 1.
        firstOfMonth = UtcDates.getDayCopy(rawCalendar)
        month = firstOfMonth.get(Calendar.MONTH)
        year = firstOfMonth.get(Calendar.YEAR)
        // The calendar's maximum DAY_OF_WEEK, which is 7 for the Gregorian calendar.
        daysInWeek = firstOfMonth.getMaximum(Calendar.DAY_OF_WEEK)
        // The real length of this month, for example 29 for February 2024.
        daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        timeInMillis = firstOfMonth.timeInMillis
    }

    /** Empty cells before day 1 in a grid whose weeks start on the locale's first day. */
    fun daysFromStartOfWeekToFirstOfMonth(): Int {
        // If day 1 is a Wednesday (4) and weeks start on Monday (2), two blank cells lead. If day
        // 1 is a Sunday (1), the difference is -1, and 7 is added to give 6.
        val difference = firstOfMonth.get(Calendar.DAY_OF_WEEK) - firstOfMonth.firstDayOfWeek
        return if (difference < 0) difference + daysInWeek else difference
    }

    /** The UTC date of [day] (1-based) in this month. */
    fun getDay(day: Int): Long {
        // Works on a copy, so firstOfMonth stays on day 1; the adapter only passes days from 1 to
        // daysInMonth.
        val dayCalendar = UtcDates.getDayCopy(firstOfMonth)
        dayCalendar.set(Calendar.DAY_OF_MONTH, day)
        return dayCalendar.timeInMillis
    }

    /** Months from this one to [other]; negative when [other] is earlier. */
    fun monthsUntil(other: AlloyMonth): Int = (other.year - year) * 12 + (other.month - month)

    /**
     * Compares the instants of day 1, and a null argument throws from requireNotNull.
     */
    operator fun compareTo(other: AlloyMonth?): Int = firstOfMonth.compareTo(requireNotNull(other).firstOfMonth)

    override fun equals(other: Any?): Boolean =
        other is AlloyMonth && month == other.month && year == other.year

    override fun hashCode(): Int = 31 * year + month

    override fun describeContents(): Int = 0

    /**
     * Year before month, the order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
    }

    companion object {
        /**
         * Takes the month that the instant falls in when read in UTC.
         */
        @JvmStatic
        fun create(timeInMillis: Long): AlloyMonth {
            val calendar = UtcDates.getUtcCalendar()
            calendar.timeInMillis = timeInMillis
            return AlloyMonth(calendar)
        }

        /**
         * month is the 0-based Calendar.MONTH, and the calendar starts cleared, so only year and
         * month carry into the result.
         */
        @JvmStatic
        fun create(year: Int, month: Int): AlloyMonth {
            val calendar = UtcDates.getUtcCalendar()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            return AlloyMonth(calendar)
        }

        /**
         * Today's month as the device zone sees it.
         */
        @JvmStatic
        fun current(): AlloyMonth = AlloyMonth(UtcDates.getTodayCalendar())

        @JvmField
        val CREATOR: Parcelable.Creator<AlloyMonth> = object : Parcelable.Creator<AlloyMonth> {
            override fun createFromParcel(source: Parcel): AlloyMonth {
                val year = source.readInt()
                val month = source.readInt()
                return create(year, month)
            }

            override fun newArray(size: Int): Array<AlloyMonth?> = arrayOfNulls(size)
        }
    }
}
