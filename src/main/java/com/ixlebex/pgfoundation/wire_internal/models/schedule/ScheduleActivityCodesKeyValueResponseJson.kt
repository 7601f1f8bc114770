/*
 * Holds one sync response of schedule activity code key-value entries, as a kotlinx serializable
 * data class.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import kotlinx.serialization.Serializable

/**
 * Current entries arrive as full objects, while deleted entries arrive only as uids.
 */
@Serializable
data class ScheduleActivityCodesKeyValueResponseJson(
    val current: List<ScheduleActivityCodesKeyValueJson>,
    val deleted: List<ScheduleActivityCodeUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
)
