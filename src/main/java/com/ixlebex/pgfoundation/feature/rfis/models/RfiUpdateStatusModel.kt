/*
 * Describes a requested RFI status change as a sealed set of variants, each holding the fields its
 * transition carries, and converts any variant into the matching RfiV3StatusFieldValue. Callers
 * build one variant, then call toRfiV3StatusFieldValue with an assignee list and assignee limit
 * computed elsewhere; the conversion merges those with the variant's own fields. OpenRev2,
 * Submitted and Closed fix their status in the superclass call, while the other variants take it
 * from the caller. Because the class is sealed, the when in the conversion is exhaustive, so a new
 * variant will not compile until it gets its own branch there.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

/**
 * Every variant overrides uid and status and also passes them to this constructor, so the base and
 * subclass values always match; code that only sees the base type can read both without checking
 * the variant.
 */
sealed class RfiUpdateStatusModel(open val uid: RfiUid, open val status: RfiStatus) {
    /**
     * officialResponse is the only required field beyond uid and status; officialResponseStatus
     * defaults to ANSWERED, and the nullable lists and comment are passed on unchanged, null
     * included.
     */
    data class StatusWithResponse(
            override val uid: RfiUid,
            override val status: RfiStatus,
            val officialResponse: String,
            val officialResponseStatus: RfiOfficialResponseStatus = RfiOfficialResponseStatus.ANSWERED,
            val aggregatedResponseIds: List<String>? = null,
            val officialResponseActors: List<OxygenUid>? = null,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, status)

    /**
     * Carries only a status and an optional comment; the conversion adds the caller's calculated
     * assignees but no assignee limit.
     */
    data class StatusWithComment(
            override val uid: RfiUid,
            override val status: RfiStatus,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, status)

    /**
     * assignedTo is non-null but acts only as a fallback: the conversion uses it when the
     * calculated assignee list is null or empty.
     */
    data class Open(
            override val uid: RfiUid,
            override val status: RfiStatus,
            val assignedTo: List<String>,
            val customIdentifier: String? = null,
            val coReviewersUsers: List<String>? = null,
            val coReviewersRoles: List<String>? = null,
            val coReviewersCompanies: List<String>? = null,
            val distributionListUsers: List<String>? = null,
            val distributionListRoles: List<String>? = null,
            val distributionListCompanies: List<String>? = null,
            val dueDate: AbsoluteDateTime? = null,
            val rfiTypeId: RfiTypeUid? = null,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, status)

    /**
     * Status is fixed to OPENREV2, and unlike Open it has no distribution list, due date or RFI
     * type fields.
     */
    data class OpenRev2(
            override val uid: RfiUid,
            val assignedTo: List<String>,
            val coReviewersUsers: List<String>? = null,
            val coReviewersRoles: List<String>? = null,
            val coReviewersCompanies: List<String>? = null,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, RfiStatus.OPENREV2)

    /**
     * Status is fixed to SUBMITTED; assignedTo is the fallback for an empty or null calculated
     * list, as in Open.
     */
    data class Submitted(
            override val uid: RfiUid,
            val assignedTo: List<String>,
            val dueDate: AbsoluteDateTime? = null,
            val rfiTypeId: RfiTypeUid? = null,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, RfiStatus.SUBMITTED)

    /**
     * Status is fixed to CLOSED and there is no assignee field, so the converted value's
     * assignedTo is exactly the caller's calculated list, possibly null.
     * aggregatedResponseAttachments is held as a list of pairs here but becomes a map in the
     * conversion.
     */
    data class Closed(
            override val uid: RfiUid,
            val distributionListUsers: List<String>? = null,
            val distributionListRoles: List<String>? = null,
            val distributionListCompanies: List<String>? = null,
            val comment: String? = null,
            val officialResponse: String? = null,
            val closedById: String? = null,
            val officialResponseStatus: RfiOfficialResponseStatus? = null,
            val aggregatedResponseIds: List<String>? = null,
            val aggregatedResponseAttachments: List<AggregatedAttachmentsIDs>? = null,
            val officialResponseActors: List<OxygenUid>? = null
    ) : RfiUpdateStatusModel(uid, RfiStatus.CLOSED)

    /**
     * returnForReviewerList is passed through as its own field; the converted assignedTo comes
     * only from the calculated list, never from this list.
     */
    data class ReturnToReview(
            override val uid: RfiUid,
            override val status: RfiStatus,
            val returnForReviewerList: List<String>,
            val coReviewersUsers: List<String>? = null,
            val coReviewersRoles: List<String>? = null,
            val coReviewersCompanies: List<String>? = null,
            val distributionListUsers: List<String>? = null,
            val distributionListRoles: List<String>? = null,
            val distributionListCompanies: List<String>? = null,
            val dueDate: AbsoluteDateTime? = null,
            val comment: String? = null
    ) : RfiUpdateStatusModel(uid, status)

    /**
     * The variant's own assignedToList becomes assignedTo in the result, and the caller's
     * calculated list goes into assignedToAfterStatusChanged; no assignee limit is passed for this
     * variant.
     */
    data class RemovedLastNotRespondedAssignee(
            override val uid: RfiUid,
            val assignedToList: List<String>,
            override val status: RfiStatus
    ) : RfiUpdateStatusModel(uid, status)

    /**
     * For Open, OpenRev2 and Submitted the calculated list wins only when it has entries:
     * calculatedAssignTo = [] with assignedTo = ["u1"] yields ["u1"], as does null, while ["u2"]
     * yields ["u2"]. Every other variant passes calculatedAssignTo as given. maxAssignees reaches
     * every result except StatusWithComment and RemovedLastNotRespondedAssignee, and each comment
     * field is mapped to commentsAttributes. For Closed, associate turns the attachment pairs into
     * a map from orAttachmentId to responseAttachmentId, so if two entries share an orAttachmentId
     * only the later one's value remains; a null list stays null.
     */
    fun toRfiV3StatusFieldValue(calculatedAssignTo: List<String>?, maxAssignees: Int?): RfiV3StatusFieldValue =
            when (this) {
                is Closed -> RfiV3StatusFieldValue.ClosedStatus(
                        distributionListUsers = distributionListUsers,
                        distributionListRoles = distributionListRoles,
                        distributionListCompanies = distributionListCompanies,
                        commentsAttributes = comment,
                        officialResponse = officialResponse,
                        officialResponseStatus = officialResponseStatus,
                        aggregatedResponseIds = aggregatedResponseIds,
                        aggregatedResponseAttachments = aggregatedResponseAttachments?.associate { it.orAttachmentId to it.responseAttachmentId },
                        officialResponseActors = officialResponseActors,
                        closedById = closedById,
                        assignedTo = calculatedAssignTo,
                        maxAssignees = maxAssignees
                )
                is Open -> RfiV3StatusFieldValue.OpenStatus(
                        assignedTo = if (!calculatedAssignTo.isNullOrEmpty()) calculatedAssignTo else assignedTo,
                        coReviewersUsers = coReviewersUsers,
                        coReviewersRoles = coReviewersRoles,
                        coReviewersCompanies = coReviewersCompanies,
                        distributionListUsers = distributionListUsers,
                        distributionListRoles = distributionListRoles,
                        distributionListCompanies = distributionListCompanies,
                        dueDate = dueDate,
                        rfiTypeId = rfiTypeId,
                        commentsAttributes = comment,
                        maxAssignees = maxAssignees,
                        status = status
                )
                is OpenRev2 -> RfiV3StatusFieldValue.OpenRev2Status(
                        assignedTo = if (!calculatedAssignTo.isNullOrEmpty()) calculatedAssignTo else assignedTo,
                        coReviewersUsers = coReviewersUsers,
                        coReviewersRoles = coReviewersRoles,
                        coReviewersCompanies = coReviewersCompanies,
                        commentsAttributes = comment,
                        maxAssignees = maxAssignees
                )
                is Submitted -> RfiV3StatusFieldValue.Submitted(
                        assignedTo = if (!calculatedAssignTo.isNullOrEmpty()) calculatedAssignTo else assignedTo,
                        dueDate = dueDate,
                        rfiTypeId = rfiTypeId,
                        commentsAttributes = comment,
                        maxAssignees = maxAssignees
                )
                is StatusWithComment -> RfiV3StatusFieldValue.StatusWithComment(
                        status = status,
                        commentsAttributes = comment,
                        assignedTo = calculatedAssignTo
                )
                is StatusWithResponse -> RfiV3StatusFieldValue.StatusWithResponse(
                        status = status,
                        officialResponse = officialResponse,
                        officialResponseStatus = officialResponseStatus,
                        aggregatedResponseIds = aggregatedResponseIds,
                        officialResponseActors = officialResponseActors,
                        commentsAttributes = comment,
                        assignedTo = calculatedAssignTo,
                        maxAssignees = maxAssignees
                )
                is ReturnToReview -> RfiV3StatusFieldValue.ReturnToReview(
                        assignedTo = calculatedAssignTo,
                        status = status,
                        returnForReviewerList = returnForReviewerList,
                        coReviewersUsers = coReviewersUsers,
                        coReviewersRoles = coReviewersRoles,
                        coReviewersCompanies = coReviewersCompanies,
                        distributionListUsers = distributionListUsers,
                        distributionListRoles = distributionListRoles,
                        distributionListCompanies = distributionListCompanies,
                        dueDate = dueDate,
                        commentsAttributes = comment,
                        maxAssignees = maxAssignees
                )
                is RemovedLastNotRespondedAssignee -> RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee(
                        assignedTo = assignedToList,
                        assignedToAfterStatusChanged = calculatedAssignTo,
                        status = status
                )
            }

    /**
     * Returns STATUS for every variant, whatever fields the variant carries.
     */
    fun toRfiAttribute(): RfiAttribute = RfiAttribute.STATUS
}
