package com.ixlebex.alloy.widget.datepicker.validators

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates

/**
 * A [AlloyCalendarConstraints.DateValidator] that takes a point in time and only allows dates
 * that are on or after it.
 *
 * New instances should be created using the [.now] and [.from] methods.
 */
data class AlloyDateValidatorPointForward internal constructor(private val point: Long) :
    AlloyCalendarConstraints.DateValidator {

    companion object {
        /** @return A DateValidator that only allows dates that are on or after today. */
        fun now(): AlloyDateValidatorPointForward {
            // Today's value is captured once, when this is called. An instance restored from a
            // parcel keeps the bound it was created with.
            return from(UtcDates.getTodayCalendar().timeInMillis)
        }

        /** @param point The point that is validated against. */
        fun from(point: Long): AlloyDateValidatorPointForward {
            return AlloyDateValidatorPointForward(
                point
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlloyDateValidatorPointForward> {
            override fun createFromParcel(parcel: Parcel): AlloyDateValidatorPointForward {
                return AlloyDateValidatorPointForward(parcel.readLong())
            }

            override fun newArray(size: Int): Array<AlloyDateValidatorPointForward?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @param date A timezone-neutral UTC date to compare.
     *
     * @return Whether or not the given date is considered valid.
     */
    override fun isValid(date: Long): Boolean {
        // The bound is inclusive: with point = 1000, dates 1000 and 1001 pass and 999 fails.
        return date >= point
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This single long is the entire state. It must match the single readLong in
        // createFromParcel.
        parcel.writeLong(point)
    }
}
