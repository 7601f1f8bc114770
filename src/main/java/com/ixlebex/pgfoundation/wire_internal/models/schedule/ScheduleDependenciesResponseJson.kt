/*
 * Carries one page of schedule dependency sync data: current entries, uids of deleted entries, a
 * next sync token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleDependenciesUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ScheduleDependenciesResponseJson(
    val current: List<ScheduleDependenciesJson>,
    val deleted: List<ScheduleDependenciesUid>,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean
)
