/*
 * Builds the PATCH request that changes one RFI's status through the v3 RFIs endpoint on the FORGE
 * host. The constructor receives a single RfiV3StatusFieldValue, and the init block chooses a body
 * shape by its subtype: StatusWithResponse, StatusWithParam or AssignedTo, which share the
 * RfiStatusBody marker so that one body property can hold any of them. In every branch a
 * selfRedBadgeEnabled check decides whether the four sync tokens are copied into the body or left
 * at their null defaults. The path, method, host and query parameters are fixed by the constructor
 * arguments alone.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.feature.rfis.models.RfiV3StatusFieldValue
import com.ixlebex.pgfoundation.feature.rfis_internal.extensions.userRoleCompaniesToRfiReviewerV3List
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import kotlinx.serialization.Serializable

/**
 * The constructor arguments are consumed only by the path and the init block, so none is kept as a
 * property. oldRfiStatus and rfiResponseAttachments default to null. The four sync tokens reach
 * the body only when selfRedBadgeEnabled is true. cosv3HeaderEnabled is passed straight to
 * RequestWithCosV3Header.
 */
class ModifyRfiV3StatusRequest(
    rfiUid: RfiUid,
    oldRfiStatus: RfiStatus? = null,
    rfiFieldValue: RfiV3StatusFieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    rfiResponseAttachments: List<RfiAttachmentsJson>? = null,
    selfRedBadgeEnabled: Boolean,
    cosv3HeaderEnabled: Boolean,
    syncToken: String?,
    commentSyncToken: String?,
    responseSyncToken: String?,
    attachmentSyncToken: String?
) : RequestWithCosV3Header<ModifyRfiV3StatusRequest.RfiStatusBody>(cosv3HeaderEnabled) {

    /**
     * A memberless marker that gives body a single type bound covering all three body classes. Any
     * new body shape must implement it before the init block can assign it.
     */
    interface RfiStatusBody

    /**
     * Used only for the StatusWithResponse input. Unlike StatusWithParam, officialResponseStatus
     * is non-null here, so every body of this shape carries a response status string.
     */
    @Serializable
    data class StatusWithResponse(
        val status: RfiStatus,
        val oldStatus: RfiStatus?,
        val officialResponse: String?,
        val officialResponseStatus: String,
        val aggregatedResponseIds: List<String>? = null,
        val aggregatedResponseAttachments: List<RfiAttachmentsJson>? = null,
        val attachments: List<RfiAttachmentsJson>? = null,
        val commentsAttributes: List<Map<String, String?>>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null,
        val responseSyncToken: String? = null,
        val attachmentSyncToken: String? = null
    ) : RfiStatusBody

    /**
     * The general body shape, shared by six branches of the init block. Each branch fills only the
     * fields that its status needs and leaves the rest at their null defaults. dueDate is written
     * with ISO8601DateTimeSerializer rather than a default serializer.
     */
    @Serializable
    data class StatusWithParam(
        val status: RfiStatus,
        val oldStatus: RfiStatus?,
        val assignedTo: List<RfiReviewerV3Json> ? = null,
        @Serializable(ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime? = null,
        val coReviewers: List<RfiReviewerV3Json> ? = null,
        val watchers: List<RfiReviewerV3Json> ? = null,
        val officialResponse: String? = null,
        val officialResponseStatus: String? = null,
        val attachments: List<RfiAttachmentsJson>? = null,
        val aggregatedResponseIds: List<String>? = null,
        val aggregatedResponseAttachments: List<RfiAttachmentsJson>? = null,
        val commentsAttributes: List<Map<String, String?>>? = null,
        val rfiTypeId: String? = null,
        val returnForReviewerList: List<RfiReviewerV3Json>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null,
        val responseSyncToken: String? = null,
        val attachmentSyncToken: String? = null
    ) : RfiStatusBody

    /**
     * Used only when the last assignee who has not responded is removed. It has a non-null
     * assignee list and no status fields at all.
     */
    @Serializable
    data class AssignedTo(
        val assignedTo: List<RfiReviewerV3Json>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null,
        val responseSyncToken: String? = null,
        val attachmentSyncToken: String? = null
    ) : RfiStatusBody

    /**
     * Every instance targets the FORGE host, whatever the environment argument is.
     */
    override val host: APIHost
        get() = APIHost.FORGE

    /**
     * This has no initializer, so the init block must assign it exactly once. It is assigned from
     * the value of the when expression.
     */
    override val body: SerializableValue<out RfiStatusBody>

    /**
     * environment.serviceSuffixQaStg is inserted directly after "rfis". The project is written
     * through uidString, while rfiUid is interpolated through its toString.
     */
    override val path: String = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/${projectUid.uidString}/rfis/$rfiUid"

    /**
     * PATCH is used, so the body carries only the fields that this status change sets.
     */
    override val method: Request.Method
        get() = Request.Method.PATCH

    /**
     * No query string is added; every value travels in the path or the body.
     */
    override val queryParameters: Map<String, String>? = null

    init {
        // The when is used as an expression and has no else branch, so it must cover every
        // RfiV3StatusFieldValue subtype. A new subtype will not compile until a branch is added
        // here.
        body = when (rfiFieldValue) {
            is RfiV3StatusFieldValue.StatusWithResponse -> {
                // When aggregated response ids are present, they replace the free-text response,
                // which is then sent as null. For example, ids ["a"] with response "ok" gives
                // officialResponse null. Ids that are null or empty keep "ok".
                val officialResponse : String? = if (!rfiFieldValue.aggregatedResponseIds.isNullOrEmpty()) null else rfiFieldValue.officialResponse
                // An empty id list is normalised to null, so [] and null produce the same body.
                val aggregatedResponseIds : List<String>? = if (rfiFieldValue.aggregatedResponseIds.isNullOrEmpty()) null else rfiFieldValue.aggregatedResponseIds
                // Here the response status is unwrapped without a null check, which satisfies the
                // non-null field in StatusWithResponse.
                val officialResponseStatus: String = rfiFieldValue.officialResponseStatus.status
                // Comments are converted by commentsAPIValue only when they are present; null
                // stays null.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                // This switch only adds or omits the four sync tokens; the status and response
                // fields are built identically on both sides.
                if(selfRedBadgeEnabled) {
                    // rfiResponseAttachments goes to attachments unchanged, even when aggregated
                    // ids have replaced the text response.
                    SerializableValue(
                        StatusWithResponse(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            officialResponse = officialResponse,
                            officialResponseStatus = officialResponseStatus,
                            aggregatedResponseIds = aggregatedResponseIds,
                            attachments = rfiResponseAttachments,
                            commentsAttributes = commentsAttributes,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }else{
                    // This is the same body without sync tokens, so those four fields take their
                    // null defaults.
                    SerializableValue(
                        StatusWithResponse(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            officialResponse = officialResponse,
                            officialResponseStatus = officialResponseStatus,
                            aggregatedResponseIds = aggregatedResponseIds,
                            attachments = rfiResponseAttachments,
                            commentsAttributes = commentsAttributes
                        )
                    )
                }
            }

            is RfiV3StatusFieldValue.StatusWithComment -> {
                // A status change that carries only a comment: it sends the status, the old status
                // and comments, and no people, dates or responses.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                if (selfRedBadgeEnabled){
                    // Sync tokens are sent only on this branch.
                    SerializableValue(
                        StatusWithParam(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            commentsAttributes = commentsAttributes,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else{
                    // This body has no tokens; everything except status, oldStatus and comments
                    // stays null.
                    SerializableValue(
                        StatusWithParam(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            commentsAttributes = commentsAttributes
                        )
                    )
                }
            }

            is RfiV3StatusFieldValue.OpenRev2Status -> {
                // The status is forced to OPENREV2 here, whatever status the input value carries.
                val status = RfiStatus.OPENREV2
                // Each assignee is tagged with RfiAssigneeType.USER.type. A null input list leaves
                // assignedTo null instead of sending an empty list.
                val assignedTo = rfiFieldValue.assignedTo?.map {
                    RfiReviewerV3Json(
                        it,
                        RfiAssigneeType.USER.type
                    )
                }

                // Users, roles and companies are merged into one reviewer list by the shared
                // extension. The same helper builds the watchers in the other branches.
                val coReviewers =
                    userRoleCompaniesToRfiReviewerV3List(
                        rfiFieldValue.coReviewersUsers,
                        rfiFieldValue.coReviewersRoles,
                        rfiFieldValue.coReviewersCompanies
                    )

                // Comments are converted only when present, as in every other branch.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                if(selfRedBadgeEnabled){
                    // Sync tokens are added only here; the assignees and co-reviewers match the
                    // branch below.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            coReviewers = coReviewers,
                            commentsAttributes = commentsAttributes,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else {
                    // This is the same body without sync tokens.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            coReviewers = coReviewers,
                            commentsAttributes = commentsAttributes
                        )
                    )
                }
            }

            is RfiV3StatusFieldValue.ClosedStatus -> {
                // Closing always sends CLOSED, whatever status the input value carries.
                val status = RfiStatus.CLOSED

                // The distribution list becomes the watchers field, built from users, roles and
                // companies.
                val watchers =
                userRoleCompaniesToRfiReviewerV3List(
                        rfiFieldValue.distributionListUsers,
                        rfiFieldValue.distributionListRoles,
                        rfiFieldValue.distributionListCompanies
                    )

                // Comments are converted only when present.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }

                // The same rule as for StatusWithResponse applies: aggregated ids suppress the
                // free-text response, and empty ids become null.
                val officialResponse : String? = if (!rfiFieldValue.aggregatedResponseIds.isNullOrEmpty()) null else rfiFieldValue.officialResponse
                val aggregatedResponseIds : List<String>? = if (rfiFieldValue.aggregatedResponseIds.isNullOrEmpty()) null else rfiFieldValue.aggregatedResponseIds
                // Unlike the StatusWithResponse branch, the response status may be absent here. In
                // that case officialResponseStatus is sent as null.
                val officialResponseStatus : String? = rfiFieldValue.officialResponseStatus?.status ?: null
                if(selfRedBadgeEnabled){
                    // Attachments go with the free-text response only. The list is null when
                    // aggregated ids exist or when there is no response text. For example, with
                    // ids null and response "ok", rfiResponseAttachments is sent.
                    val attachmentsList : List<RfiAttachmentsJson>? = if (!aggregatedResponseIds.isNullOrEmpty() || rfiFieldValue.officialResponse == null ) null else rfiResponseAttachments
                    // With aggregated ids, the same attachment list moves to
                    // aggregatedResponseAttachments instead. For example, with ids ["a"],
                    // attachments is null and this field holds rfiResponseAttachments. With no ids
                    // and no response text, neither field is set.
                    val aggregatedResponseAttachments : List<RfiAttachmentsJson>? = if (aggregatedResponseIds.isNullOrEmpty()) null else rfiResponseAttachments

                    // The watchers, response and both attachment fields are sent together with the
                    // sync tokens.
                    SerializableValue(
                            StatusWithParam(
                                    status = status,
                                    oldStatus = oldRfiStatus,
                                watchers=watchers,
                                officialResponse = officialResponse,
                                officialResponseStatus = officialResponseStatus,
                                attachments = attachmentsList,
                                aggregatedResponseIds = aggregatedResponseIds,
                                aggregatedResponseAttachments=aggregatedResponseAttachments,
                                commentsAttributes = commentsAttributes,
                                syncToken = syncToken,
                                commentSyncToken = commentSyncToken,
                                responseSyncToken = responseSyncToken,
                                attachmentSyncToken = attachmentSyncToken
                            )
                    )
                }
                else {
                    // The attachment rule is the same as above. This body has no
                    // aggregatedResponseAttachments, so when aggregated ids exist the attachment
                    // list is not sent in any field.
                    val attachmentsList : List<RfiAttachmentsJson>? = if (!aggregatedResponseIds.isNullOrEmpty() || rfiFieldValue.officialResponse == null ) null else rfiResponseAttachments
                    // This is the same body without sync tokens or aggregated attachments.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            watchers=watchers,
                            officialResponse = officialResponse,
                            officialResponseStatus = officialResponseStatus,
                            attachments = attachmentsList,
                            aggregatedResponseIds = aggregatedResponseIds,
                            commentsAttributes = commentsAttributes
                        )
                    )
                }
            }

            is RfiV3StatusFieldValue.OpenStatus -> {
                // OpenStatus sends rfiFieldValue.status as given, unlike the branches that force a
                // fixed status. Assignees are tagged as users, and null stays null.
                val assignedTo = rfiFieldValue.assignedTo?.map {
                    RfiReviewerV3Json(
                        it,
                        RfiAssigneeType.USER.type
                    )
                }
                // The due date is passed through unchanged and serialized as ISO 8601 by
                // StatusWithParam.
                val dueDate = rfiFieldValue.dueDate

                // Co-reviewers are merged from the users, roles and companies lists.
                val coReviewers =
                    userRoleCompaniesToRfiReviewerV3List(
                        rfiFieldValue.coReviewersUsers,
                        rfiFieldValue.coReviewersRoles,
                        rfiFieldValue.coReviewersCompanies
                    )

                // Watchers are built from the distribution list in the same way.
                val watchers =
                    userRoleCompaniesToRfiReviewerV3List(
                        rfiFieldValue.distributionListUsers,
                        rfiFieldValue.distributionListRoles,
                        rfiFieldValue.distributionListCompanies
                    )
                // The RFI type is sent as its uid string, or null when no type is set.
                val rfiTypeId = rfiFieldValue.rfiTypeId?.uidString
                // Comments are converted only when present.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                if(selfRedBadgeEnabled){
                    // This is the fullest open-status body: assignees, due date, co-reviewers,
                    // watchers, type and tokens.
                    SerializableValue(
                        StatusWithParam(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            coReviewers = coReviewers,
                            watchers = watchers,
                            commentsAttributes = commentsAttributes,
                            rfiTypeId = rfiTypeId,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else{
                    // This is the same body without the sync tokens.
                    SerializableValue(
                        StatusWithParam(
                            status = rfiFieldValue.status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            coReviewers = coReviewers,
                            watchers = watchers,
                            commentsAttributes = commentsAttributes,
                            rfiTypeId = rfiTypeId
                        )
                    )
                }
            }

            is RfiV3StatusFieldValue.Submitted -> {
                // Submission always sends SUBMITTED. It carries assignees, due date and type, but
                // no co-reviewers or watchers.
                val status = RfiStatus.SUBMITTED
                // Assignees are tagged as users; a null input stays null.
                val assignedTo = rfiFieldValue.assignedTo?.map {
                    RfiReviewerV3Json(
                        it,
                        RfiAssigneeType.USER.type
                    )
                }
                // The due date is passed through unchanged.
                val dueDate = rfiFieldValue.dueDate

                // The RFI type is sent as its uid string, or null when absent.
                val rfiTypeId = rfiFieldValue.rfiTypeId?.uidString
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                // Sync tokens are added only on this branch.
                if(selfRedBadgeEnabled){
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            commentsAttributes = commentsAttributes,
                            rfiTypeId = rfiTypeId,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else{
                    // This body has no tokens; the assignee, due date and type fields match the
                    // branch above.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            commentsAttributes = commentsAttributes,
                            rfiTypeId = rfiTypeId
                        )
                    )
                }
            }
        is RfiV3StatusFieldValue.ReturnToReview  -> {
                // The input status is sent as is, and it also decides below whether assignees or
                // the return-for-review list are sent.
                val status = rfiFieldValue.status
                // Comments are converted only when present.
                val commentsAttributes = rfiFieldValue.commentsAttributes?.let { commentsAPIValue(it) }
                val dueDate = rfiFieldValue.dueDate

                // Co-reviewers and watchers are sent for every return-to-review status, whichever
                // list below is used.
                val coReviewers = userRoleCompaniesToRfiReviewerV3List(
                    rfiFieldValue.coReviewersUsers,
                    rfiFieldValue.coReviewersRoles,
                    rfiFieldValue.coReviewersCompanies
                )

                val watchers = userRoleCompaniesToRfiReviewerV3List(
                    rfiFieldValue.distributionListUsers,
                    rfiFieldValue.distributionListRoles,
                    rfiFieldValue.distributionListCompanies
                )
                // The two sides differ in which statuses count as first revision. Here both
                // OPENREV1 and ANSWEREDREV1 do, while the else side checks only OPENREV1. For
                // example, ANSWEREDREV1 sends assignedTo here, but sends returnForReviewerList on
                // the else side.
                if(selfRedBadgeEnabled) {
                    // First-revision statuses send assignees; any other status sends the return-for-review list
                    val returnForReviewerList = if (status == RfiStatus.OPENREV1 || status == RfiStatus.ANSWEREDREV1) null else {
                        // The return-for-review list is mapped without a null check, and each
                        // entry is tagged as a user.
                        rfiFieldValue.returnForReviewerList.map {
                            RfiReviewerV3Json(
                                it,
                                RfiAssigneeType.USER.type
                            )
                        }
                    }

                    // The exact opposite of the condition above applies, so at most one of
                    // assignedTo and returnForReviewerList is non-null.
                    val assignedTo = if (status == RfiStatus.OPENREV1 || status == RfiStatus.ANSWEREDREV1) {
                        rfiFieldValue.assignedTo?.map {
                            RfiReviewerV3Json(
                                it,
                                RfiAssigneeType.USER.type
                            )
                        }
                    } else
                        null


                    // The body carries whichever reviewer list applies, along with the due date,
                    // co-reviewers, watchers, comments and tokens.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            coReviewers = coReviewers,
                            watchers = watchers,
                            commentsAttributes = commentsAttributes,
                            returnForReviewerList = returnForReviewerList,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else{
                    // Without the self red badge, only OPENREV1 suppresses the return-for-review
                    // list.
                    val returnForReviewerList = if (status == RfiStatus.OPENREV1) null else {
                        rfiFieldValue.returnForReviewerList.map {
                            RfiReviewerV3Json(
                                it,
                                RfiAssigneeType.USER.type
                            )
                        }
                    }

                    // Assignees are sent only for OPENREV1, mirroring the condition above, so the
                    // two lists never both appear.
                    val assignedTo = if (status == RfiStatus.OPENREV1) {
                        rfiFieldValue.assignedTo?.map {
                            RfiReviewerV3Json(
                                it,
                                RfiAssigneeType.USER.type
                            )
                        }
                    } else
                        null


                    // This is the same body without the sync tokens.
                    SerializableValue(
                        StatusWithParam(
                            status = status,
                            oldStatus = oldRfiStatus,
                            assignedTo = assignedTo,
                            dueDate = dueDate,
                            coReviewers = coReviewers,
                            watchers = watchers,
                            commentsAttributes = commentsAttributes,
                            returnForReviewerList = returnForReviewerList
                        )
                    )
                }
            }
            is RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee -> {
                // Here the assignee list is non-null and is mapped without a null check; every
                // entry is tagged as a user.
                val assignedTo = rfiFieldValue.assignedTo.map {
                    RfiReviewerV3Json(
                        it,
                        RfiAssigneeType.USER.type
                    )
                }
                // Only the AssignedTo body is sent for this case, so the request carries no status
                // field.
                if (selfRedBadgeEnabled){
                    SerializableValue(
                        AssignedTo(
                            assignedTo = assignedTo,
                            syncToken = syncToken,
                            commentSyncToken = commentSyncToken,
                            responseSyncToken = responseSyncToken,
                            attachmentSyncToken = attachmentSyncToken
                        )
                    )
                }
                else
                {
                    // This body holds only the assignee list, with the sync tokens left at their
                    // null defaults.
                    SerializableValue(
                        AssignedTo(
                            assignedTo = assignedTo
                        )
                    )
                }
            }
        }
    }
}
