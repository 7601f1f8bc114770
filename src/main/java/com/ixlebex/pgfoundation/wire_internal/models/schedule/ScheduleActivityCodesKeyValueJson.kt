/*
 * Kotlinx-serializable key/value entry tied to a schedule id; uid maps to the JSON property "id",
 * and valueDescription may be null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleActivityCodesKeyValueJson(
    @SerialName("id")
    val uid: ScheduleActivityCodeUid,
    val scheduleId: String,
    val key: String,
    val value: String,
    val valueDescription: String?
)
