/*
 * Builds the POST request that creates an issue pin on the Forge host. The constructor copies the
 * fields of an IssuePinCreatable into an IssueBody: uid wrappers become strings, custom fields are
 * converted to their V2 JSON form, and the placements of the issue's model and the caller's sync
 * tokens are attached. Path and body are computed once in init, so the request does not change
 * after construction.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueRequestV2.IssueBody
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.toCustomFieldV2Json

class CreateIssuePinRequest(
        issue: IssuePinCreatable,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectUid: ProjectUid,
        syncTokens: List<SyncStatusRequestPayload>
) : PushQueueNetwork.Request<IssueBody>() {

    override val host: APIHost get() = APIHost.FORGE
    override val path: String
    override val method: Request.Method get() = Request.Method.POST
    override val body: SerializableValue<IssueBody>

    init {
        // The environment suffix goes directly after the issues service segment, before the
        // version segment, and the project uid string fills the projects segment.
        path = "/construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid.uidString}/issues"
        // When there is no assignee, the assignee uid and type are passed as null rather than left
        // out.
        val requestBody = IssueBody(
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
            placements = issue.model.placements,
            syncTokens = syncTokens
        )

        // The body carries IssueBody's serializer with it, so it can be encoded without the caller
        // naming the type.
        body = SerializableValue(requestBody, IssueBody.serializer())
    }
}
