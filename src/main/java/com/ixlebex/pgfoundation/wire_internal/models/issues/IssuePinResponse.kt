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
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.location.GpsCoordinatesJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class IssuePinResponse(
    /**
     * Unique identifier (uid)
     */
    @JsonNames("id")
    val uid: GGIssueUid,

    /**
     * Friendly, brief name, often used as the title of the issue when seen in listings
     */
    val title: String,

    /**
     * A short display ID that's easier for users to read and is project-scoped
     */
    val displayId: Long? = null,

    /**
     * Unique identifier (uid) for a root cause to this issue
     */
    @JsonNames("rootCauseId")
    val rootCauseUid: GGRootCauseUid? = null,

    val description: String? = null,

    /**
     * Open, closed, or account specific statuses
     */
    val status: String,

    val assignees: List<AssignedToJson>? = null,

    /**
     * Oxygen base uid of the assigned user
     */
    val assignedTo: OxygenUid? = null,
    val assignedToType: GGIssueAssigneeTypeEnum? = null,

    /**
     * The due date
     */
    @Serializable(with = ISO8601DateSerializer::class)
    val dueDate: RelativeDate? = null,

    /**
     * The date work planned to start
     */
    @Serializable(with = ISO8601DateSerializer::class)
    val startDate: RelativeDate?,

    /**
     * The Oxygen base uid of the user who opened the issue
     */
    val openedBy: String? = null,

    /**
     * The ISO-8601 datetime at which the issue was opened
     */
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val openedAt: AbsoluteDateTime? = null,

    /**
     * The Oxygen base uid of the user who closed the issue
     */
    val closedBy: String? = null,

    /**
     * The ISO-8601 datetime at which the issue was closed
     */
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val closedAt: AbsoluteDateTime? = null,

    /**
     * Oxygen baseid of the user who created this item
     */
    val createdBy: String? = null,

    /**
     * The ISO-8601 datetime at which the issue was created
     */
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime? = null,

    /**
     * Oxygen base uid of the user who updated the issue
     */
    val updatedBy: String? = null,

    /**
     * The ISO-8601 datetime at which the issue was updated
     */
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,

    /**
     * Unique identifier (uid) for a location of this issue
     */
    @JsonNames("locationId")
    val locationUid: GGLocationUid? = null,

    /**
     * Additional specific description about the location of where the issue occurred (e.g. Room 2, 3rd Floor)
     */
    val locationDetails: String? = null,

    // List of permitted permissions for the current user. Use these to make decisions on the UI
    val permittedAttributes: List<String> = emptyList(),
    val permittedActions: List<String> = emptyList(),
    val permittedStatuses: List<String> = emptyList(),

    /**
     * The unique identifier (uid) for the issue type of this issue.
     */
    @JsonNames("issueTypeId")
    val typeUid: GGIssueTypeUid,

    /**
     * The unique identifier (uid) for the issue subtype of this issue.
     */
    @JsonNames("issueSubtypeId")
    val subtypeUid: GGIssueTypeUid,

    val isPublished: Boolean? = null,

    @JsonNames("customAttributes")
    val custtomAttributes: List<CustomFieldJson> = emptyList(),
    val watchers: List<OxygenUid>? = emptyList(),
    val watcherObjects: List<GGIssueWatcherObjectJson>? = null,
    val gpsCoordinates: GpsCoordinatesJson? = null,
    val syncTokens: List<SyncStatusRequestPayload>? = null,
    val linkedDocuments: List<LinkedDocumentsBody>? = null
)
