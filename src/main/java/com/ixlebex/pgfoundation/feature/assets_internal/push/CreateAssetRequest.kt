/*
 * Builds the push-queue request that creates one asset: a POST to the project's assets endpoint on
 * the Forge host. The JSON body is assembled once, when the request object is constructed, from
 * the AssetCreatable fields. The stored custom-attributes string is parsed into a JsonObject as
 * part of that body. The sync-token header is read from the repository each time headers are
 * requested, so it uses the token stored at send time.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

class CreateAssetRequest(
    val asset: AssetCreatable,
    val projectUid: ProjectUid,
    val environment: ForgeAPIEnvironment,
    private val syncStateRepository: ProjectDownloadSyncStateRepository
) : PushQueueNetwork.Request<CreateAssetRequest.AssetBody>() {

    /**
     * This is built eagerly, so a customAttributes string that is not a valid JSON object makes
     * decoding throw while the request is being constructed.
     */
    override val body = SerializableValue<AssetBody>(
        AssetBody(
            uid = asset.uid.uidString,
            clientAssetId = asset.clientAssetId,
            categoryId = asset.categoryId?.uidString,
            statusId = asset.statusId?.uidString,
            description = asset.assetDescription,
            locationId = asset.locationId,
            barcode = asset.barcode,
            customAttributes = asset.getCustomAttributesJsonObject()
        ),
        AssetBody.serializer(),
        false
    )

    /**
     * This is recomputed on each access, and the environment's service suffix is inserted directly
     * after "assets", before the version segment.
     */
    override val path: String
        get() = "/construction/assets${environment.serviceSuffix}/v2/projects/${projectUid.uidString}/assets"

    override val host: APIHost = APIHost.FORGE

    override val method: Request.Method = Request.Method.POST

    override val queryParameters: Map<String, String>? = null

    override val requestHeaders: RequestHeaders.Headers
        get() {
            // When no assets sync token is stored, the header is still sent, with an empty value.
            return RequestHeaders.Headers(
                mapOf(
                    "x-acc-mobile-sync-token" to (syncStateRepository.fetchSyncToken(DownloadSyncStateKey.ASSETS)
                        ?: "")
                )
            )
        }

    private fun AssetCreatable.getCustomAttributesJsonObject(): JsonObject? {
        return customAttributes?.let {
            PG_JSON.decodeFromString(JsonObject.serializer(), it)
        }
    }

    /**
     * This is the wire shape of the request body, and the asset uid is sent under the JSON key
     * "id".
     */
    @Serializable
    class AssetBody(
        @SerialName("id") val uid: String,
        val clientAssetId: String?,
        val categoryId: String?,
        val statusId: String?,
        val description: String?,
        val locationId: String?,
        val barcode: String?,
        val customAttributes: JsonObject?
    )
}
