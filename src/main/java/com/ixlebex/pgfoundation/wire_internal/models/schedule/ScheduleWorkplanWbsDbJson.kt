/*
 * Flat, serializable Wbs record that names its parent by uid rather than nesting children; a
 * missing parentUid decodes as null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleWorkplanWbsDbJson(
    val uid: ScheduleWorkplanWbsUid,
    val parentUid: ScheduleWorkplanWbsUid? = null,
    val name: String,
    val childOrdinal: Int
)
