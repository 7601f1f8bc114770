/*
 * Kotlinx-serializable page of a schedule activity code sync: current entries, uids of deleted
 * entries, the token for the next sync, and two boolean flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleActivityCodeResponseJson(
    val current: List<ScheduleActivityCodeJson>,
    val deleted: List<ScheduleActivityCodeUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
