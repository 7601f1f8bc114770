/*
 * Turns a locally created issue into a POST to the Forge API's per-project issues endpoint, sent
 * through the push-queue network layer. The constructor arguments are read once, at construction.
 * The issue supplies the body fields, while the project uid and the environment shape the path.
 * The two flags decide whether sync tokens go into the body and whether the header set is
 * rewritten. IssueBody is the wire model, serialized with kotlinx.serialization, and it renames
 * several fields to the server's keys.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJsonV2
import com.ixlebex.pgfoundation.wire_internal.models.issues.IssuePlacement
import com.ixlebex.pgfoundation.wire_internal.models.issues.toCustomFieldV2Json

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every override is a val computed at construction, so later changes to issue do not reach this
 * request.
 */
class CreateGGIssueRequestV2(
    issue: GGIssueCreatable,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    addCosv3Header: Boolean,
    selfRedBadgeEnabled: Boolean,
    syncTokens : List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<CreateGGIssueRequestV2.IssueBody>() {
    /**
     * There is no query string, because the path and the body carry everything the server needs.
     */
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * Both branches build the same IssueBody except that only this one passes syncTokens. In the
     * else branch that field keeps its null default even when syncTokens is non-null.
     */
    override val body: SerializableValue<IssueBody> = if(selfRedBadgeEnabled) {
        // Custom fields are mapped one by one to their V2 JSON form, and uids are flattened to
        // uidString. The assignee fields stay null when the issue has no assignee.
        SerializableValue(
            IssueBody(
                uid = issue.uid.uidString,
                title = issue.title,
                status = issue.status,
                assignedTo = issue.assignedToUid?.uidString,
                assignedToType = issue.assignedToType?.type,
                dueDate = issue.dueDate,
                startDate = issue.startDate,
                description = issue.description,
                locationUid = issue.locationUid,
                locationDetails = issue.locationDetails,
                typeUid = issue.typeUid,
                rootCauseUid = issue.rootCauseUid,
                isPublished = issue.isPublished,
                customFields = issue.customFields.map { it.toCustomFieldV2Json() },
                watchers = issue.watchers,
                syncTokens = syncTokens
            ),
            IssueBody.serializer(),
            false
        )
    } else {
        // Identical to the branch above, minus syncTokens.
        SerializableValue(
            IssueBody(
                uid = issue.uid.uidString,
                title = issue.title,
                status = issue.status,
                assignedTo = issue.assignedToUid?.uidString,
                assignedToType = issue.assignedToType?.type,
                dueDate = issue.dueDate,
                startDate = issue.startDate,
                description = issue.description,
                locationUid = issue.locationUid,
                locationDetails = issue.locationDetails,
                typeUid = issue.typeUid,
                rootCauseUid = issue.rootCauseUid,
                isPublished = issue.isPublished,
                customFields = issue.customFields.map { it.toCustomFieldV2Json() },
                watchers = issue.watchers
            ),
            IssueBody.serializer(),
            false
        )
    }
    /**
     * The environment suffix is placed right after "issues" in the service segment. For project
     * uid "abc", the path ends in "/v1/projects/abc/issues".
     */
    override val path: String = "/construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid.uidString}/issues"
    /**
     * Starts from the headers the base request provides, so the override builds on them instead of
     * discarding them.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (addCosv3Header) {
        // Hands the inherited headers to BuildIssuesCosv3Request.setNewHeader, and its result
        // becomes this request's headers.
        BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
    } else {
        // Without the flag, the inherited headers are used unchanged.
        super.requestHeaders
    }

    /**
     * Keys follow SerialName where one is given (uid as "id", typeUid as "issueSubtypeId",
     * isPublished as "published", customFields as "customAttributes") and otherwise use the
     * property name. typeUid and isPublished have no default, so every caller must pass them. The
     * date fields go through ISO8601DateSerializer.
     */
    @Serializable
    class IssueBody(
        @SerialName("id") val uid: String,
        val title: String,
        val status: String,
        val assignedTo: String? = null,
        val assignedToType: String? = null,
        @Serializable(with = ISO8601DateSerializer::class) val userCreatedAt: RelativeDate? = null,
        @Serializable(with = ISO8601DateSerializer::class) val dueDate: RelativeDate? = null,
        @Serializable(with = ISO8601DateSerializer::class) val startDate: RelativeDate? = null,
        val description: String? = null,
        @SerialName("locationId") val locationUid: GGLocationUid? = null,
        val locationDetails: String? = null,
        @SerialName("issueSubtypeId") val typeUid: GGIssueTypeUid?,
        @SerialName("rootCauseId") val rootCauseUid: GGRootCauseUid? = null,
        @SerialName("published") val isPublished: Boolean,
        @SerialName("customAttributes") val customFields: List<CustomFieldJsonV2> = listOf(),
        val watchers: List<OxygenUid> = listOf(),
        val syncTokens : List<SyncStatusRequestPayload>? = null,
        val placements: List<IssuePlacement>? = null
    )
}
