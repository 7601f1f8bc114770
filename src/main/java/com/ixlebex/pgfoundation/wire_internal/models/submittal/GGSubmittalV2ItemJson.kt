/*
 * Models one submittal item as it is read from or written to JSON with kotlinx.serialization,
 * holding its identifiers, spec and package references, ball-in-court assignees, watchers,
 * workflow dates and audit fields. The generated serializer maps the JSON keys "id", "typeId" and
 * "specId" onto the typed uid properties. Every other key matches its property name, including
 * "packageId". Calendar-day fields are parsed by ISO8601DateSerializer into RelativeDate, and
 * instant fields by ISO8601DateTimeSerializer into AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the non-null properties without defaults, such as identifier, specIdentifier,
 * title, revision, stateId and watchers, or it fails with a missing-field error. Only the six
 * properties given "= null" may be left out under default Json settings: customIdentifier,
 * customIdentifierHumanReadable, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles,
 * managerType and subcontractorType. The other nullable properties still need their key, though
 * its value can be null, unless the Json instance turns off explicitNulls.
 */
@Serializable
data class GGSubmittalV2ItemJson(
    @SerialName("id")
    val uid: GGSubmittalItemUid,
    val identifier: Int,
    val customIdentifier: String? = null,
    val customIdentifierHumanReadable: String? = null,
    @SerialName("typeId")
    val typeUid: GGSubmittalTypeUid,
    @SerialName("specId")
    val specUid : GGSubmittalSpecUid?,
    val specIdentifier: String,
    val specTitle: String?,
    val subsection: String?,
    val title: String,
    val description: String?,
    val priority: String?,
    val revision: Int,
    val stateId: String,
    val statusId: String?,
    val ballInCourt: List<String>?,
    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>? = null,
    val ballInCourtCompanies: List<String>? = null,
    val ballInCourtRoles: List<String>? = null,
    val manager: String?,
    val managerType: String? = null,
    val subcontractor: String?,
    val subcontractorType: String? = null,
    val watchers : List<GGSubmittalWatcherJson>,
    @Serializable(with = ISO8601DateSerializer::class)
    val dueDate: RelativeDate?,
    @Serializable(with = ISO8601DateSerializer::class)
    val requiredOnJobDate: RelativeDate?,
    val leadTime: Int?,
    @Serializable(with = ISO8601DateSerializer::class)
    val requiredDate: RelativeDate?,
    @Serializable(with = ISO8601DateSerializer::class)
    val requiredApprovalDate: RelativeDate?,
    @Serializable(with = ISO8601DateSerializer::class)
    val submitterDueDate: RelativeDate?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val sentToSubmitter: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val receivedFromSubmitter: AbsoluteDateTime?,
    val submittedBy: String?,
    @Serializable(with = ISO8601DateSerializer::class)
    val managerDueDate: RelativeDate?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val sentToReview: AbsoluteDateTime?,
    val sentToReviewBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val receivedFromReview: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val publishedDate: AbsoluteDateTime?,
    val publishedBy: String?,
    val responseId : String?,
    val responseComment : String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val respondedAt : AbsoluteDateTime?,
    val respondedBy : String?,
    val packageId: GGSubmittalPackageUid?,
    val packageIdentifier : Int?,
    val packageTitle : String?,
    val packageSpecIdentifier : String?,
    val folderUrn: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
)
