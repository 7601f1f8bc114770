package com.ixlebex.pgfoundation.domain.datetime

/**
 * Format pattern choices for [AbsoluteDateTime].
 */
enum class AbsoluteDateTimeFormatPattern(val value: String) {
    /**
     * 12-hour clock (h) with an AM/PM marker (a); no zone shown.
     */
    TIME("h:mm a"),
    DATE_AND_TIME("MM/dd/yyyy h:mm a")
}
