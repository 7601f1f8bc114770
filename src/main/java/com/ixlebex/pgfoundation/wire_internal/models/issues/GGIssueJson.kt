/*
 * Maps an issue record to and from JSON with kotlinx.serialization. Most multi-word fields are
 * written under a snake_case key set by SerialName, while JsonNames also accepts a camelCase or
 * differently named key on read, such as "rootCauseId" for root_cause_uid or "issueSubtypeId" for
 * type_uid. This lets one model decode both key styles. The date fields go through the named date
 * and date-time serializer classes, not the default ones.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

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
import com.ixlebex.pgfoundation.wire_internal.models.location.GpsCoordinatesJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Fields without SerialName keep their property name as the key, so gpsCoordinates is written as
 * "gpsCoordinates" but also read from "gps_coordinates", and isPublished uses "published" with no
 * alternative. With default Json settings, uid, title, status, typeUid and the three permitted_
 * lists must be present and non-null. Nullable fields with no default, such as description or
 * dueDate, must still appear, even as null. Fields with defaults may be left out: customFields
 * becomes an empty list and assignees becomes null.
 */
@Serializable
data class GGIssueJson(
    @JsonNames("uid", "id") val uid: GGIssueUid,
    val title: String,
    @SerialName("display_id")
    @JsonNames("display_id", "displayId") val displayId: Long?,
    @SerialName("root_cause_uid")
    @JsonNames("root_cause_uid", "rootCauseId") val rootCauseUid: GGRootCauseUid?,
    val description: String?,
    val status: String,
    val assignees: List<AssignedToJson>? = null,
    val assignedTo: OxygenUid? = null,
    val assignedToType: GGIssueAssigneeTypeEnum? = null,
    @SerialName("due_date")
    @JsonNames("due_date", "dueDate")
    @Serializable(with = ISO8601DateSerializer::class) val dueDate: RelativeDate?,
    @SerialName("start_date")
    @JsonNames("start_date", "startDate")
    @Serializable(with = ISO8601DateSerializer::class) val startDate: RelativeDate?,
    @SerialName("opened_by_uid")
    @JsonNames("opened_by_uid", "openedBy") val openedBy: String?,
    @SerialName("opened_at")
    @JsonNames("opened_at", "openedAt")
    @Serializable(with = ISO8601DateTimeSerializer::class) val openedAt: AbsoluteDateTime?,
    @SerialName("closed_by_uid")
    @JsonNames("closed_by_uid", "closedBy") val closedBy: String?,
    @SerialName("closed_at")
    @JsonNames("closed_at", "closedAt")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val closedAt: AbsoluteDateTime?,
    @SerialName("created_by_uid")
    @JsonNames("created_by_uid", "createdBy") val createdBy: String?,
    @SerialName("created_at")
    @JsonNames("created_at", "createdAt")
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime?,
    @SerialName("updated_by_uid")
    @JsonNames("updated_by_uid", "updatedBy") val updatedBy: String?,
    @SerialName("updated_at")
    @JsonNames("updated_at", "updatedAt")
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime?,
    @SerialName("location_uid")
    @JsonNames("location_uid", "locationId") val locationUid: GGLocationUid? = null,
    @SerialName("location_details")
    @JsonNames("location_details", "locationDetails") val locationDetails: String?,
    @SerialName("permitted_attributes")
    @JsonNames("permitted_attributes", "permittedAttributes") val permittedAttributes: List<String>,
    @SerialName("permitted_actions")
    @JsonNames("permitted_actions", "permittedActions") val permittedActions: List<String>,
    @SerialName("permitted_statuses")
    @JsonNames("permitted_statuses", "permittedStatuses") val permittedStatuses: List<String>,
    @SerialName("type_uid")
    @JsonNames("type_uid", "issueSubtypeId") val typeUid: GGIssueTypeUid,
    @SerialName("published") val isPublished: Boolean? = null,
    @SerialName("custom_fields")
    @JsonNames("custom_fields", "customAttributes") val customFields: List<CustomFieldJson> = emptyList(),
    val watchers: List<OxygenUid>? = emptyList(),
    val watcherObjects: List<GGIssueWatcherObjectJson>? = null,
    val placements: List<IssuePlacementJson>? = null,
    val markups: List<IssueMarkupJson>? = emptyList(),
    @JsonNames("gps_coordinates", "gpsCoordinates") val gpsCoordinates: GpsCoordinatesJson? = null,
)
