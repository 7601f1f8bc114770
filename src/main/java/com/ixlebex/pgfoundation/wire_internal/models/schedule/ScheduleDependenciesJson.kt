/*
 * Describes one dependency between a source and a target within a schedule, as JSON read and
 * written by kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleDependenciesUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property maps to the JSON key "id"; the other keys match the property names.
 */
@Serializable
data class ScheduleDependenciesJson(
    @SerialName("id") val uid: ScheduleDependenciesUid,
    val scheduleId: String,
    val source: String,
    val target: String,
    val typeLabel: String,
    val isDriving: Boolean
)
