/*
 * Describes the network call that deletes one annotation link. It is a POST to the CAPI host, with
 * a path built from the project and the link's parent annotation. The body carries the link uid
 * and any sync tokens.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class DeleteLinkRequest(
        link: LinkCreatable,
        projectUid: ProjectUid,
        syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<DeleteLinkRequest.BatchDeleteLinksBody>() {

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.POST
    /**
     * The batch body always holds exactly one uid here, the given link's, while syncTokens passes
     * through unchanged and may be null.
     */
    override val body: SerializableValue<BatchDeleteLinksBody> = SerializableValue(
            BatchDeleteLinksBody(
                    listOf(link.uid.uidString),
                    syncTokens
            ),
            BatchDeleteLinksBody.serializer(),
            false
    )

    /**
     * The path nests the link under the link's own annotation_uid, so the link must carry its
     * parent annotation's uid.
     */
    override val path = "/projects/${projectUid.uidString}/annotations2/${link.annotation_uid.uidString}/links_/delete"

    /**
     * Body listing the uids of the links to delete
     */
    @Serializable
    class BatchDeleteLinksBody(@SerialName("data") val linkUids: List<String>, val syncTokens: List<SyncStatusRequestPayload>? = null)

}
