package com.ixlebex.android.schedule.timeline.common

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import java.time.LocalDate

data class RelativeDateRange(val from: RelativeDate, val to: RelativeDate) {
    /**
     * Converts each LocalDate to a RelativeDate, keeping from and to as given.
     */
    constructor(from: LocalDate, to: LocalDate) : this(RelativeDate(from), RelativeDate(to))
}
