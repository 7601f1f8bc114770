/*
 * Serializable sync response holding current schedule activities, uids of deleted ones, a next
 * sync token and two boolean flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization needs every key present when decoding.
 */
@Serializable
data class ScheduleActivitiesResponseJson(
    val current: List<ScheduleActivityJson>,
    val deleted: List<ScheduleActivityUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
