package com.ixlebex.alloy.widget.datepicker.validators

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates

/**
 * A [AlloyCalendarConstraints.DateValidator] that takes a point in time and only allows dates
 * that are on or before it.
 *
 * New instances should be created using the [.now] and [.before] methods.
 */
data class AlloyDateValidatorPointBackward internal constructor(
    private val point: Long
) : AlloyCalendarConstraints.DateValidator {

    companion object {
        /** @return A DateValidator that only allows dates that are not after today. */
        fun now(): AlloyDateValidatorPointBackward {
            // Today's value is taken once, at creation. A kept or restored instance still uses
            // that original bound rather than moving with the clock.
            return before(UtcDates.getTodayCalendar().timeInMillis)
        }

        /** @param point The point that is validated against. */
        fun before(point: Long): AlloyDateValidatorPointBackward {
            return AlloyDateValidatorPointBackward(point)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlloyDateValidatorPointBackward> {
            override fun createFromParcel(parcel: Parcel): AlloyDateValidatorPointBackward {
                return AlloyDateValidatorPointBackward(
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<AlloyDateValidatorPointBackward?> {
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
        // The bound is inclusive: with point = 1000, date 1000 passes and 1001 fails.
        return date <=
            point
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This single long is the entire state. createFromParcel reads it back with readLong in
        // the same position.
        parcel.writeLong(point)
    }
}
