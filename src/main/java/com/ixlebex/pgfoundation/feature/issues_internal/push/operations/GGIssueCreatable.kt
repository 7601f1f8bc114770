/*
 * Holds a new issue in its wire form for the push operations and, as a CreatableModel, exposes the
 * matching domain GGIssue and its uid. Constructor properties make up the serialized payload, and
 * both derived properties are rebuilt from them rather than stored. The model is built once when
 * the object is created, so it reflects the constructor values. assignedToUid, assignedToType and
 * customFields are serialized but not passed into the GGIssue, and watchers becomes its
 * watcherIds.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Calendar dates (dueDate, startDate) use the ISO 8601 date serializer, while the five timestamps
 * use the date-time one. description, assignedToUid, assignedToType and dueDate have no defaults,
 * so every construction must pass them, even as null. Omitted optional values fall back to empty
 * lists, null, or isPublished = true.
 */
@Serializable
class GGIssueCreatable(
    val uid: GGIssueUid,
    val title: String,
    val typeUid: GGIssueTypeUid,
    val status: String,
    val permittedAttributes: List<String> = emptyList(),
    val permittedActions: List<String> = emptyList(),
    val permittedStatuses: List<String> = emptyList(),
    val displayId: Long? = null,
    val rootCauseUid: GGRootCauseUid? = null,
    val description: String?,
    val assignedToUid: OxygenUid?,
    val assignedToType: GGIssueAssigneeTypeEnum?,
    @Serializable(with = ISO8601DateSerializer::class)
    val dueDate: RelativeDate?,
    val openedBy: String? = null,
    @Serializable(with = ISO8601DateSerializer::class)
    val startDate: RelativeDate? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val openedAt: AbsoluteDateTime? = null,
    val closedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val closedAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val locationUid: GGLocationUid? = null,
    val locationDetails: String? = null,
    val isPublished: Boolean = true,
    val customFields: List<CustomFieldJson> = emptyList(),
    val watchers: List<OxygenUid> = emptyList(),
    val markups: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : CreatableModel<GGIssue, GGIssueUid> {
    // Marked transient so it is not written to the payload, but its initializer runs on decoding
    // as well, so a decoded instance gets a GGIssue built from the decoded fields.
    @Transient
    override val model = GGIssue(
        uid = uid,
        displayId = displayId,
        title = title,
        rootCauseUid = rootCauseUid,
        description = description,
        status = status,
        dueDate = dueDate,
        startDate = startDate,
        openedBy = openedBy,
        openedAt = openedAt,
        closedBy = closedBy,
        closedAt = closedAt,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedBy = updatedBy,
        updatedAt = updatedAt,
        locationDetails = locationDetails,
        permittedAttributes = permittedAttributes,
        permittedActions = permittedActions,
        permittedStatuses = permittedStatuses,
        typeUid = typeUid,
        isPublished = isPublished,
        locationUid = locationUid,
        watcherIds = watchers,
        markups = markups,
        latitude = latitude,
        longitude = longitude
    )

    // Transient because it only repeats uid, which is already serialized.
    @Transient
    override val modelIdentifier = uid
}
