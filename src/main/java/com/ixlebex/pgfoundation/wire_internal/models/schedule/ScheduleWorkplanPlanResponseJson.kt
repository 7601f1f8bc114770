/*
 * Groups a plan response: current plans, deleted plan uids, a nextSyncToken string and the
 * moreData and overwrite flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the five is absent.
 */
@Serializable
data class ScheduleWorkplanPlanResponseJson(
    val current: List<ScheduleWorkplanPlanJson>,
    val deleted: List<ScheduleWorkplanPlanUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
