/*
 * Describes the PATCH request that batch-updates asset systems of one project on the FORGE host.
 * The constructor turns the field values into a JSON body keyed by the system uid. Each read of
 * the headers fetches the current asset-systems sync token from the repository.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

internal class ModifySystemRequest(
  private val assetUid: AssetSystemUid,
  values: List<SystemFieldValue>,
  projectUid: ProjectUid,
  environment: ForgeAPIEnvironment,
  private val syncStateRepository: ProjectDownloadSyncStateRepository
) : PushQueueNetwork.Request<Map<String, JsonElement>>() {

  override val host: APIHost = APIHost.FORGE

  /**
   * The environment's service suffix goes right after "assets"; for project uid "p1" the path ends
   * in /v1/projects/p1/systems:batch-patch.
   */
  override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/systems:batch-patch"

  override val method: Request.Method = Request.Method.PATCH

  override val queryParameters: Map<String, String>? = null

  /**
   * Computed once at construction, so the body reflects the values as they were passed in.
   */
  override val body: SerializableValue<Map<String, JsonElement>> = SerializableValue(
    getRequestBody(values),
    serializer<Map<String, JsonElement>>(),
    false
  )

  private fun getRequestBody(values: List<SystemFieldValue>): Map<String, JsonElement> {
    val uid = assetUid.uidString
    // Each value becomes one field; associate keeps the last entry for a repeated key, so two
    // Status values send only the second. For example, Status("s1") on system "a1" gives {"a1":
    // {"statusId": "s1"}}, and a null status is sent as JSON null.
    val updatedFields = values.associate { fieldValue ->
      when(fieldValue) {
        is SystemFieldValue.Status -> SERIAL_NAME_SYSTEM_STATUS_ID to JsonPrimitive(fieldValue.value)
      }
    }

    return mapOf(
      uid to JsonObject(content = updatedFields)
    )
  }

  /**
   * A getter, so the token is looked up on each access; if no token is stored, the header is still
   * sent, with an empty value.
   */
  override val requestHeaders: RequestHeaders.Headers get() {
    return RequestHeaders.Headers(
      mapOf(
        "x-acc-mobile-sync-token" to
          (syncStateRepository.fetchSyncToken(DownloadSyncStateKey.ASSET_SYSTEMS) ?: "")
      )
    )
  }
}
