package com.ixlebex.pgfoundation.domain.datetime

/**
 * Specifies the format used by [AbsoluteDateTime.format].
 */
sealed class AbsoluteDateTimeFormat {
    /**
     * Indicates that the time zone should be converted to the device's default before running [AbsoluteDateTime.format].
     */
    data class Regular(val pattern: AbsoluteDateTimeFormatPattern = AbsoluteDateTimeFormatPattern.DATE_AND_TIME) :
        AbsoluteDateTimeFormat()

    /**
     * Indicates that the time zone should be converted to the device's default before running [AbsoluteDateTime.format], and that
     * the date portion should be substituted with the word "Today" if it represents today's date in the user's time zone.
     */
    data class Today(val pattern: AbsoluteDateTimeFormatPattern = AbsoluteDateTimeFormatPattern.TIME) : AbsoluteDateTimeFormat()

    /**
     * Indicates that the time zone should be converted to the device's default before running [AbsoluteDateTime.format], and that
     * the date portion should be substituted with the word "Yesterday" if it represents yesterday's date in the user's time zone.
     */
    data class Yesterday(val pattern: AbsoluteDateTimeFormatPattern = AbsoluteDateTimeFormatPattern.TIME) : AbsoluteDateTimeFormat()

    /**
     * If an [AbsoluteDateTime] represents a time that's less than a minute from the current time, a string with the content "Just now" will be returned.  Otherwise, the date
     * and time will be formatted as a regular date and time.
     */
    object LessThanMinute : AbsoluteDateTimeFormat()

    /**
     * If an [AbsoluteDateTime] represents a time that's [minutes] minutes or less from the current time, a string with the content "x m ago" will be returned, where "x" is the
     * number of minutes.  Otherwise, the date and time will be formatted as a regular date and time.
     */
    data class LessThanHour(val minutes: Int) : AbsoluteDateTimeFormat()
}
