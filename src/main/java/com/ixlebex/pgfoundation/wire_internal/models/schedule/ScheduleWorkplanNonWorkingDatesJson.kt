/*
 * Holds a non-working date span for a schedule workplan, with its dates read and written in ISO
 * 8601 form by ISO8601DateSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.Serializable

/**
 * Only startDate is required; endDate and description default to null, so JSON omitting them still
 * decodes.
 */
@Serializable
data class ScheduleWorkplanNonWorkingDatesJson(
    @Serializable(with = ISO8601DateSerializer::class)
    val startDate: RelativeDate,
    @Serializable(with = ISO8601DateSerializer::class)
    val endDate: RelativeDate? = null,
    val description: String? = null
)
