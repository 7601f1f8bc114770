/*
 * Same shape as the schedule reply, but it lists suggestions and deleted suggestion log uids.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding.
 */
@Serializable
data class ScheduleSuggestionResponseJson(
    val current: List<ScheduleSuggestionJson>,
    val deleted: List<ScheduleSuggestionLogUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
