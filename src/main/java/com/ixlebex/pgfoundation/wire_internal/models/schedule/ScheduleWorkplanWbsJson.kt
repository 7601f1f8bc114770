/*
 * Serializable nested Wbs tree in which each node holds its children inline; uid is read and
 * written under the JSON key "id".
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleWorkplanWbsJson(
    @SerialName("id")
    val uid: ScheduleWorkplanWbsUid,
    val name: String,
    val children: List<ScheduleWorkplanWbsJson>
)
