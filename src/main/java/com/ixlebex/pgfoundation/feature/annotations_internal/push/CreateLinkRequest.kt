/*
 * Describes a POST to the CAPI host that creates a link under an annotation in a project, with the
 * link and the given sync tokens sent as the serialized body.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.models.LinkBody
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toLinkBody
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

internal class CreateLinkRequest(
    link: LinkCreatable,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>
) : PushQueueNetwork.Request<LinkBody>() {
    override val host: APIHost = APIHost.CAPI
    /**
     * The annotation UID is taken from the link itself, so the link is always posted under the
     * annotation it names.
     */
    override val path: String = "/projects/${projectUid.uidString}/annotations2/${link.annotation_uid.uidString}/links"
    override val queryParameters: Map<String, String>? = null
    override val method: Request.Method = Request.Method.POST
    /**
     * toLinkBody folds the sync tokens into the body.
     */
    override val body: SerializableValue<LinkBody> =
        SerializableValue(link.toLinkBody(syncTokens), LinkBody.serializer(), false)
}
