/*
 * Holds paired Before and After values for a schedule's planned dates, actual dates, completion
 * percentage, duration and remaining duration, as one serializable record. Each date field is
 * written and read through ISO8601DateTimeSerializer, while the numeric fields use the format's
 * plain Float encoding.
 */
package com.ixlebex.pgfoundation.domain.models.schedule

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a caller can set any subset of pairs, including none. With
 * kotlinx.serialization, null defaults are left out of encoded output unless the format is
 * configured to encode defaults.
 */
@Serializable
data class ScheduleSuggestionAttributes(
    @Serializable(with = ISO8601DateTimeSerializer::class) val startDateBefore: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val startDateAfter: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val endDateBefore: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val endDateAfter: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val actualStartDateBefore: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val actualStartDateAfter: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val actualEndDateBefore: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val actualEndDateAfter: AbsoluteDateTime? = null,
    val completionPercentageBefore: Float? = null,
    val completionPercentageAfter: Float? = null,
    val durationBefore: Float? = null,
    val durationAfter: Float? = null,
    val remainingDurationBefore: Float? = null,
    val remainingDurationAfter: Float? = null
)
