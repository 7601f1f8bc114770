/*
 * Carries one batch of handoff sync results: the current records, the uids of deleted records, a
 * next sync token, and the moreData and overwrite flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import kotlinx.serialization.Serializable

/**
 * Each field is serialized under its own property name.
 */
@Serializable
data class ScheduleWorkplanHandoffResponseJson(
    val current: List<ScheduleWorkplanHandoffJson>,
    val deleted: List<ScheduleWorkplanHandoffUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
)
