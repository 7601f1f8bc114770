package com.ixlebex.alloy.widget.datepicker.utils

import java.util.Calendar
import java.util.TimeZone

/**
 * Returns the current time, or a fixed time if one was given,
 * in the expected zone if specified.
 */
class TimeSource private constructor(
    private val fixedTime: Long?,
    private val timeZoneFixed: TimeZone?
) {
    /**
     * A fixed time sets only the instant; the zone still comes from the argument, so local fields
     * differ per zone.
     */
    fun now(timeZone: TimeZone? = timeZoneFixed): Calendar {
        val instance = if (timeZone == null) Calendar.getInstance() else Calendar.getInstance(timeZone)
        fixedTime?.let {
            instance.timeInMillis = it
        }
        return instance
    }

    /**
     * Uses the fixed zone, or the device default when none was given.
     */
    fun now() = now(timeZoneFixed)

    companion object {

        private val SYSTEM_TIME_SOURCE = TimeSource(
            fixedTime = null,
            timeZoneFixed = null
        )

        /**
         * Returns the system time source.
         */
        fun system() = SYSTEM_TIME_SOURCE

        /**
         * Returns a source that always reports the given time, optionally in the given zone.
         */
        fun fixed(epochs: Long, timeZone: TimeZone? = null) = TimeSource(
            fixedTime = epochs,
            timeZoneFixed = timeZone
        )
    }
}
