/*
 * Builds a POST push-queue request that sends a list of relationship entities to the endpoint
 * carried in the relationship operation data. Each entity is sent as its uid under the JSON name
 * "id" together with its entity type. The assets download sync token is attached as a header and
 * read from the repository each time the headers are requested.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class AssetCreateRelationshipRequest(
        private val operationData: RelationshipOperationData,
        private val syncStateRepository: ProjectDownloadSyncStateRepository
): PushQueueNetwork.Request<AssetCreateRelationshipRequest.Body>() {

    @Serializable
    internal class Body(
            val entities: List<AssetCreateRelationshipRequest.EntityJson>
    )

    /**
     * Only uid and type are copied from each operation entity, so any other data on the entity is
     * not sent.
     */
    @Serializable
    internal data class EntityJson(
            @SerialName("id") val uid: RelationshipEntityUid,
            val type: RelationshipEntityType
    )

    /**
     * Falls back to APIHost.CACAHUETE when the operation data has no host. The path, by contrast,
     * is taken from the operation data with no fallback.
     */
    override val host: APIHost =
            operationData.apiHost
                ?: APIHost.CACAHUETE

    override val path: String =
            operationData.apiPath

    override val queryParameters: Map<String, String>? = null

    override val method: Request.Method =
            Request.Method.POST

    /**
     * The getter fetches the token on every access instead of once at construction. If no token is
     * stored, the header is still sent, with an empty value.
     */
    override val requestHeaders: RequestHeaders.Headers
        get() = syncStateRepository.fetchSyncToken(DownloadSyncStateKey.ASSETS).run {
            RequestHeaders.Headers(mapOf("x-acc-mobile-sync-token" to (this ?: "")))
        }

    /**
     * The body is rebuilt on every access from the current operation entities. An empty entity
     * list produces a body with an empty "entities" array.
     */
    override val body: SerializableValue<Body>
        get() = SerializableValue(
                AssetCreateRelationshipRequest.Body(
                        entities = operationData.entities.map {
                            AssetCreateRelationshipRequest.EntityJson(
                                    uid = it.uid,
                                    type = it.entityType
                            )
                        }
                ),
                Body.serializer(),
                false
        )
}
