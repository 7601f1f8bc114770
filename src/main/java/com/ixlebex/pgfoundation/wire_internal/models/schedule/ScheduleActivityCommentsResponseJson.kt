/*
 * Holds one sync response of schedule activity comments, as a kotlinx serializable data class.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import kotlinx.serialization.Serializable

/**
 * Deleted comments use the same full type as current ones, not bare uids.
 */
@Serializable
data class ScheduleActivityCommentsResponseJson(
    val current: List<ScheduleActivityComnmentJson>,
    val deleted: List<ScheduleActivityComnmentJson>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
)
