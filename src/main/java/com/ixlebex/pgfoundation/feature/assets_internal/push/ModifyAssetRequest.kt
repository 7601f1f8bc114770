/*
 * Builds a queued push request that PATCHes one asset on the Forge API, sending only the field
 * values this endpoint accepts. The constructor turns the given field values into a JSON object
 * body and builds the path from the environment's service suffix, the project uid and the asset
 * uid. The headers are computed on every read, so each read picks up the repository's current
 * assets sync token.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

internal class ModifyAssetRequest(
    assetUid: AssetUid,
    assetFieldValues: List<AssetFieldValue>,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    private val syncStateRepository: ProjectDownloadSyncStateRepository,
) : PushQueueNetwork.Request<Map<String, JsonElement>>() {

    override val queryParameters: Map<String, String>? = null

    override val host: APIHost = APIHost.FORGE

    override val method: Request.Method = Request.Method.PATCH

    /**
     * The body is built once, at construction; getRequestBody reads only its argument, so calling
     * it before path is set works.
     */
    override val body: SerializableValue<Map<String, JsonElement>> =
        SerializableValue(getRequestBody(assetFieldValues), serializer<Map<String, JsonElement>>(), false)

    /**
     * With a suffix S, project uid P and asset A, the path is
     * "/construction/assetsS/v2/projects/P/assets/A".
     */
    override val path = buildString {
        append("/construction/assets")
        append(environment.serviceSuffix)
        append("/v2/projects/")
        append(projectUid.uidString)
        append("/assets/")
        append(assetUid)
    }

    private fun getRequestBody(assetFieldsValues: List<AssetFieldValue>): Map<String, JsonElement> {
        // associate keeps the last pair for a repeated key, so two Status entries send only the
        // later id. Every unmapped field shares the empty key, which filterKeys then removes.
        return assetFieldsValues.associate { field ->
            when (field) {
                is AssetFieldValue.ClientAssetId -> "clientAssetId" to JsonPrimitive(field.value)
                is AssetFieldValue.Category -> "categoryId" to JsonPrimitive(field.value)
                is AssetFieldValue.Status -> "statusId" to JsonPrimitive(field.value)
                is AssetFieldValue.AssetDescription -> "description" to JsonPrimitive(field.value)
                is AssetFieldValue.LocationId -> "locationId" to JsonPrimitive(field.value)
                is AssetFieldValue.Barcode -> "barcode" to JsonPrimitive(field.value)
                is AssetFieldValue.CustomAttributes -> {
                    // A null value is parsed as an empty string. The parsed result must be a JSON
                    // object, since jsonObject throws on anything else.
                    val customAttributesString = field.value ?: ""
                    "customAttributes" to PG_JSON.parseToJsonElement(customAttributesString).jsonObject
                }
                // Fields not sent in this request; their empty key is filtered out below.
                is AssetFieldValue.ExpectedLifeYears,
                is AssetFieldValue.InstallationDate,
                is AssetFieldValue.InstalledBy,
                is AssetFieldValue.Manufacturer,
                is AssetFieldValue.Model,
                is AssetFieldValue.PurchaseDate,
                is AssetFieldValue.PurchaseOrder,
                is AssetFieldValue.SerialNumber,
                is AssetFieldValue.SpecSection,
                is AssetFieldValue.Submittal,
                is AssetFieldValue.WarrantyStartDate,
                is AssetFieldValue.WarrantyEndDate, -> "" to JsonPrimitive("")
            }
        }.filterKeys { it != "" }
    }

    /**
     * When the repository has no token stored, the header is still sent, with an empty value.
     */
    override val requestHeaders: RequestHeaders.Headers
        get() = RequestHeaders.Headers(mapOf("x-acc-mobile-sync-token" to (syncStateRepository.fetchSyncToken(DownloadSyncStateKey.ASSETS) ?: "")))
}
