package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This object will be used to parse/serialize schedule payloads.
 *
 * The date fields are sent as ISO8601 DateTime but held as AbsoluteDateTime.
 */
@Serializable
data class ScheduleJson(
    @SerialName("id")
    val uid: ScheduleUid,
    val projectId: ProjectUid,
    val name: String,
    val type: String,
    val fileUrn: String,
    val folderUrn: String,
    val importStatus: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val dataDate: AbsoluteDateTime? = null,
    val valid: Boolean,
    val isPublic: Boolean,
    // createdAt, createdBy, updatedAt and updatedBy may be absent from the payload, so they have defaults.
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val createdBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String = "",
    var syncVersion: Long,
    val permittedActions: List<WireEnum<SchedulePermittedActions>> = emptyList(),
    val revisionId: String? = null,
)
