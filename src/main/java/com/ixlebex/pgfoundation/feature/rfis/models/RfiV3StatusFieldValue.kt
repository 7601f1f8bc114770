/*
 * Models RFI status-field payloads as a closed set of kotlinx.serialization variants, each tagged
 * by its @SerialName string when serialized through the sealed base. Every variant carries an
 * RfiStatus, the permitted-status lists for the US and EU workflows and an optional assignee cap.
 * The variants differ in which reviewer, distribution-list, due-date and official-response fields
 * they add. A when over the base type can be checked for completeness by the compiler because the
 * hierarchy is sealed. The nested classes are plain classes, not data classes, so equality is by
 * reference.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class RfiV3StatusFieldValue {

    /**
     * status has no default here, unlike Submitted, OpenRev2Status and ClosedStatus, so the caller
     * must name it. dueDate is read and written through ISO8601DateTimeSerializer.
     */
    @Serializable
    @SerialName("openStatus")
    class OpenStatus(
        val status: RfiStatus,
        val assignedTo: List<String>? = null,
        val coReviewersUsers: List<String>?,
        val coReviewersRoles: List<String>?,
        val coReviewersCompanies: List<String>?,
        val distributionListUsers: List<String>?,
        val distributionListRoles: List<String>?,
        val distributionListCompanies: List<String>?,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime?,
        val rfiTypeId: RfiTypeUid? = null,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val commentsAttributes: String?,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()


    /**
     * status defaults to SUBMITTED. With Json's default encodeDefaults = false, a status equal to
     * that default is left out of the output and restored from the default on decode.
     */
    @Serializable
    @SerialName("submitted")
    class Submitted(
        val assignedTo: List<String>? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime? = null,
        val rfiTypeId: RfiTypeUid? = null,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val status: RfiStatus = RfiStatus.SUBMITTED,
        val commentsAttributes: String?,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * Uses the same default-status pattern, with OPENREV2. It carries co-reviewers but has no
     * distribution list or due date.
     */
    @Serializable
    @SerialName("openRev2Status")
    class OpenRev2Status(
        val assignedTo: List<String>? = null,
        val coReviewersUsers: List<String>?,
        val coReviewersRoles: List<String>?,
        val coReviewersCompanies: List<String>?,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val status: RfiStatus = RfiStatus.OPENREV2,
        val commentsAttributes: String?,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * existingORAttachments defaults to an empty list rather than null, so readers can iterate it
     * without a null check. aggregatedResponseAttachments maps one AttachmentUid to another.
     */
    @Serializable
    @SerialName("closedStatus")
    class ClosedStatus(
        val distributionListUsers: List<String>?,
        val distributionListRoles: List<String>?,
        val distributionListCompanies: List<String>?,
        val commentsAttributes: String?,
        val officialResponse: String?,
        val officialResponseStatus: RfiOfficialResponseStatus? = null,
        val aggregatedResponseIds: List<String>? = null,
        val aggregatedResponseAttachments: Map<AttachmentUid, AttachmentUid>? = null,
        val officialResponseActors: List<OxygenUid>? = null,
        val existingORAttachments: List<AttachmentUid> = listOf(),
        val closedById: String? = null,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val assignedTo: List<String>? = null,
        val status: RfiStatus = RfiStatus.CLOSED,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * Unlike in ClosedStatus, officialResponse and officialResponseStatus are non-null and have no
     * defaults, so decoding fails when either is missing or null.
     */
    @Serializable
    @SerialName("statusWithResponse")
    class StatusWithResponse(
        val status: RfiStatus,
        val officialResponse: String,
        val officialResponseStatus: RfiOfficialResponseStatus,
        val aggregatedResponseIds: List<String>? = null,
        val officialResponseActors: List<OxygenUid>? = null,
        val existingORAttachments: List<AttachmentUid> = listOf(),
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val assignedTo: List<String>? = null,
        val commentsAttributes: String?,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * The smallest variant: a caller-given status and an optional comment string, plus the shared
     * workflow and assignee fields.
     */
    @Serializable
    @SerialName("statusWithComment")
    class StatusWithComment(
        val status: RfiStatus,
        val commentsAttributes: String?,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val assignedTo: List<String>? = null,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * returnForReviewerList is non-null with no default, so it must appear in the input, though it
     * may be an empty list.
     */
    @Serializable
    @SerialName("returnToReview")
    class ReturnToReview(
        val assignedTo: List<String>? = null,
        val status: RfiStatus,
        val returnForReviewerList: List<String>,
        val coReviewersUsers: List<String>?,
        val coReviewersRoles: List<String>?,
        val coReviewersCompanies: List<String>?,
        val distributionListUsers: List<String>?,
        val distributionListRoles: List<String>?,
        val distributionListCompanies: List<String>?,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime?,
        val commentsAttributes: String?,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()

    /**
     * assignedTo is non-null and required here, while in every other variant it is nullable with a
     * null default. assignedToAfterStatusChanged stays optional.
     */
    @Serializable
    @SerialName("removedLastNotRespondedAssignee")
    class RemovedLastNotRespondedAssignee(
        val assignedTo: List<String>,
        val assignedToAfterStatusChanged: List<String>? = null,
        val status: RfiStatus,
        val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
        val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
        val maxAssignees: Int? = null
    ) : RfiV3StatusFieldValue()
}
