/*
 * Carries one sync result as plain serializable fields: current assignee records, uids of deleted
 * ones, the next sync token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the five fields is missing.
 */
@Serializable
/**
 * Response object containing pulled schedule activity assignee data
 */
data class ScheduleActivityAssigneeResponseJson(
    val current: List<ScheduleActivityAssigneeJson>,
    val deleted: List<ScheduleActivityAssigneeUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
)
