/*
 * Builds a POST to the FORGE host at a caller-given path, sending a sync token and a list of
 * relationship strings as a serialized body through the push queue network.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class Default3LOSyncDeleteRequest(
    apiPath: String,
    syncToken: String,
    relationships: List<String>
) : PushQueueNetwork.Request<Default3LOSyncDeleteRequest.Body>() {

    /**
     * No query string is sent; both values travel only in the body.
     */
    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.FORGE
    override val path = apiPath
    override val method = Request.Method.POST

    override val body: SerializableValue<Body> = SerializableValue(
        Body(
            syncToken,
            relationships
        ),
        Body.serializer(),
        false
    )

    /**
     * The JSON keys come from these property names.
     */
    @Serializable
    class Body(
        val syncToken: String,
        val relationships: List<String>
    )
}
