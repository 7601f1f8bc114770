/*
 * Serializable reply holding current schedules, deleted schedule uids, a sync token string and two
 * boolean flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleUid
import kotlinx.serialization.Serializable

/**
 * Property names are used directly as the JSON keys.
 */
@Serializable
data class ScheduleResponseJson(
    val current: List<ScheduleJson>,
    val deleted: List<ScheduleUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
