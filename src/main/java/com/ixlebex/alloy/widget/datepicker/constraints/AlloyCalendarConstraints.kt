package com.ixlebex.alloy.widget.datepicker.constraints

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.ixlebex.alloy.widget.datepicker.utils.AlloyMonth
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates
import com.ixlebex.alloy.widget.datepicker.validators.AlloyDateValidatorPointForward
import java.util.Calendar

/**
 * Constraints for the calendar: the starting month, the ending month, an optional month to
 * open at, and a [DateValidator] deciding which dates can be selected. Usually created with a
 * [Builder].
 */
data class AlloyCalendarConstraints(
    val start: AlloyMonth,
    val end: AlloyMonth,
    val validator: DateValidator,
    var openAt: AlloyMonth? = null
) : Parcelable {
    val monthSpan: Int
    val yearSpan: Int

    init {
        // openAt must lie between start and end inclusive; both checks are skipped when openAt is
        // null.
        if (openAt != null && start.compareTo(openAt) > 0) {
            throw IllegalArgumentException("start Month cannot be after current Month")
        }
        if (openAt != null && openAt!!.compareTo(end) > 0) {
            throw IllegalArgumentException("current Month cannot be after end Month")
        }
        // Both ends count, so a single month gives monthSpan 1.
        monthSpan = start.monthsUntil(end) + 1
        // Calendar years, inclusive: the defaults 1900 to 2100 give a yearSpan of 201.
        yearSpan = end.year - start.year + 1
    }

    /**
     * Inclusive from day 1 of the start month to the last day of the end month.
     */
    fun isWithinBounds(date: Long): Boolean {
        return start.getDay(1) <= date && date <= end.getDay(
            end.daysInMonth
        )
    }

    /**
     * Months outside the range snap to the nearest end; months inside come back unchanged.
     */
    fun clamp(month: AlloyMonth): AlloyMonth = when {
        month.compareTo(start) < 0 -> start
        month.compareTo(end) > 0 -> end
        else -> month
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written as start, end, validator, a 0/1 flag, then openAt only when the flag is
     * 1; createFromParcel reads them in this order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            start.writeToParcel(out, flags)
            end.writeToParcel(out, flags)
            writeParcelable(validator, flags)
            if (openAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                openAt!!.writeToParcel(out, flags)
            }
        }
    }

    /**
     * The [DateValidator] filters dates from the user's selection. Only dates that the
     * validator accepts will be selectable in the calendar. By default the [Builder] uses an
     * [AlloyDateValidatorPointForward].
     * */
    interface DateValidator : Parcelable {
        /**
         * Return whether this value is a valid date within the [AlloyCalendarConstraints].
         */
        fun isValid(date: Long): Boolean
    }

    class Builder {
        companion object {
            /**
             * The bundle key used to deep copy a validator by putting it into a bundle and
             * then extracting it out.
             */
            const val DEEP_COPY_VALIDATOR_KEY = "DEEP_COPY_VALIDATOR_KEY"

            @JvmStatic
            internal val DEFAULT_START = UtcDates.canonicalYearMonthDay(
                AlloyMonth.create(1900, Calendar.JANUARY).timeInMillis
            )
            @JvmStatic
            internal val DEFAULT_END = UtcDates.canonicalYearMonthDay(
                AlloyMonth.create(2100, Calendar.DECEMBER).timeInMillis
            )
        }

        internal var start: Long = DEFAULT_START
            private set
        internal var end: Long = DEFAULT_END
            private set
        /**
         * The default validator is built from DEFAULT_START when the builder is made, so a later
         * setStart does not move it; call setValidator to match a new start.
         */
        internal var validator: DateValidator = AlloyDateValidatorPointForward.from(start)
            private set
        private var openAt: Long? = null

        constructor()

        /**
         * Shares the same validator instance rather than copying it.
         */
        constructor(constraints: AlloyCalendarConstraints) {
            start = constraints.start.timeInMillis
            end = constraints.end.timeInMillis
            openAt = constraints.openAt?.timeInMillis
            validator = constraints.validator
        }

        /**
         * Sets the Millisecond of the month of the first month in the
         * [AlloyCalendarConstraints].
         *
         * @param month in Millisecond
         */
        fun setStart(month: Long): Builder {
            start = month
            return this
        }

        /**
         * Sets the milliseconds of the month of the last month in the
         * [AlloyCalendarConstraints].
         *
         * @param month in Millisecond
         */
        fun setEnd(month: Long): Builder {
            end = month
            return this
        }

        /**
         * Sets the milliseconds of the month the [AlloyCalendarConstraints] open at.
         */
        fun setOpenAt(month: Long): Builder {
            openAt = month
            return this
        }

        /**
         * Sets the [DateValidator] to determine which dates are valid and selectable in the
         * [AlloyCalendarConstraints].
         *
         * @see AlloyDateValidatorPointForward
         */
        fun setValidator(validator: DateValidator): Builder {
            this.validator = validator
            return this
        }

        /**
         * Constructs the instance of the [AlloyCalendarConstraints].
         */
        fun build(): AlloyCalendarConstraints {
            val bundle = Bundle()
            bundle.putParcelable(DEEP_COPY_VALIDATOR_KEY, validator)

            // requireNotNull throws IllegalArgumentException if the bundle returns no validator.
            return AlloyCalendarConstraints(
                AlloyMonth.create(start),
                AlloyMonth.create(end),
                requireNotNull(
                    bundle.getParcelable<Parcelable>(
                        DEEP_COPY_VALIDATOR_KEY
                    )
                ) as DateValidator,
                if (openAt == null) null else AlloyMonth.create(openAt!!)
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlloyCalendarConstraints> {
            // Reads fields in the order writeToParcel wrote them; the flag int must be read before
            // the optional openAt.
            override fun createFromParcel(source: Parcel): AlloyCalendarConstraints {
                with (source) {
                    return AlloyCalendarConstraints(
                        AlloyMonth.CREATOR.createFromParcel(this),
                        AlloyMonth.CREATOR.createFromParcel(this),
                        readParcelable<DateValidator>(AlloyCalendarConstraints::class.java.getClassLoader())!!,
                        if (readInt() == 0) null else AlloyMonth.CREATOR.createFromParcel(this),
                    )
                }
            }

            override fun newArray(size: Int): Array<AlloyCalendarConstraints?> = arrayOfNulls(size)
        }
    }
}
