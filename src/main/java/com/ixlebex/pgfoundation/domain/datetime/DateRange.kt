package com.ixlebex.pgfoundation.domain.datetime

/**
 * A range from one [RelativeDate] to another.  If from is null, the range goes backwards infinitely to the "to" date.  If "to" is null, the range
 * goes forward infinitely from the "from" date.  If both are null, the range is infinitely long.
 */
data class DateRange(
    val from: RelativeDate? = null,
    val to: RelativeDate? = null
)
