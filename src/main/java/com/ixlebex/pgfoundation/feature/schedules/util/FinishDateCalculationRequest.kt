package com.ixlebex.pgfoundation.feature.schedules.util

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * A null startDate, or a null or negative duration, gives a null finish date.
 */
data class FinishDateCalculationRequest<out Key>(
    val key: Key,
    val startDate: RelativeDate?,
    val duration: Long?,
)
