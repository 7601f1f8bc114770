/*
 * Builds the push-queue POST request that deletes one forms attachment on the Forge host. The
 * constructor arguments are used only while the path and body are built, so each instance is fixed
 * to a single lineage URN, domain entity and environment.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Placeholder delete request for forms attachments; it posts the lineage URN to a mock endpoint.
 */
internal class DummyDeleteAttachmentRequest(
    lineageUrn: String,
    domainEntityId: String,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<List<String>>() {

    override val host = APIHost.FORGE

    override val path: String =
        "/project/${projectUid}/delete/mock/$domainEntityId/${environment.serviceSuffix}/documents:delete"

    override val method = Request.Method.POST

    override var queryParameters: Map<String, String>? = null

    /**
     * The body is a JSON array of strings that holds just the one lineage URN, serialized through
     * a list-of-strings serializer.
     */
    override val body = SerializableValue(listOf(lineageUrn), ListSerializer(String.serializer()), false)
}
