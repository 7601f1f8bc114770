/*
 * Builds the queued request that deletes one issue on the FORGE host. The init block builds a path
 * scoped to the project and issue, and picks the headers. An optional comment becomes a query
 * parameter, and any sync tokens travel in a serializable DELETE body.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.Serializable

class DeleteGGIssueRequestV2(
    uid: GGIssueUid,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    addCosv3Header: Boolean,
    comment: String? = null,
    syncTokens: List<SyncStatusRequestPayload>?,
): PushQueueNetwork.Request<DeleteGGIssueRequestV2.GGDeleteIssueBody>() {

    override val host: APIHost = APIHost.FORGE
    override val path: String
    override val method: Request.Method = Request.Method.DELETE
    /**
     * Null when no comment is given, so no query string is sent; otherwise this holds one
     * "comment" entry.
     */
    override val queryParameters: Map<String, String>? =
        comment?.let { mapOf("comment" to comment) }

    /**
     * The tokens are wrapped even when the list is null, which SyncTokens also takes as its
     * default.
     */
    override val body: SerializableValue<SyncTokens> = SerializableValue(
        SyncTokens(syncTokens),
        SyncTokens.serializer(),
        useNullableSerializer = true
    )

    override val requestHeaders: RequestHeaders.Headers?

    init {
        path = "/construction/issues" +
                forgeAPIEnvironment.serviceSuffixQaStg +
                "/v1/projects/${projectUid.uidString}/issues/${uid.uidString}"
        // When the flag is set, the inherited headers go through
        // BuildIssuesCosv3Request.setNewHeader; otherwise they are used unchanged.
        requestHeaders = if (addCosv3Header) {
            BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
        } else {
            super.requestHeaders
        }
    }

    sealed interface GGDeleteIssueBody
    @Serializable
    data class SyncTokens(val syncTokens: List<SyncStatusRequestPayload>? = null): GGDeleteIssueBody
}
