/*
 * Rejects dates that fall on a Saturday or Sunday in UTC, reusing one UTC Calendar per instance
 * for the lookup. Parceling writes one int that the creator reads and discards before building a
 * fresh instance.
 */
package com.ixlebex.alloy.widget.datepicker.validators

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone

/**
 * A [AlloyCalendarConstraints.DateValidator] that passes for all dates except for Saturdays and
 * Sundays.
 */
class AlloyDateValidatorWeekdays : AlloyCalendarConstraints.DateValidator {
    /**
     * Fixed to UTC so the weekday comes from the timezone-neutral millis rather than the device
     * zone.
     */
    private val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    override fun isValid(date: Long): Boolean {
        utc.timeInMillis = date
        // Example: date 0 is Thursday 1 January 1970 UTC, so it passes.
        val dayOfWeek = utc.get(Calendar.DAY_OF_WEEK)
        return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlloyDateValidatorWeekdays) return false

        // Instances carry no settings, so any two compare equal.
        return true
    }

    override fun hashCode(): Int {
        // Constant hash, consistent with every instance being equal.
        return Arrays.hashCode(emptyArray<Any>())
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Placeholder value; the class has no state to write.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlloyDateValidatorWeekdays> {
            override fun createFromParcel(parcel: Parcel): AlloyDateValidatorWeekdays {
                // Consumes the int written by writeToParcel so later reads from the same parcel
                // stay aligned.
                parcel.readInt()
                return AlloyDateValidatorWeekdays()
            }

            override fun newArray(size: Int): Array<AlloyDateValidatorWeekdays?> {
                return arrayOfNulls(size)
            }
        }
    }
}
