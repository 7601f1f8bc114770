/*
 * Builds a push-queue POST request to the Forge host that adds one sheet collection favorite to a
 * project. The path combines the environment's service suffix with the project uid. The body wraps
 * the favorite's model identifier in a one-element list together with the optional sync token.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class CreateSheetCollectionFavoriteRequest(
  favorite: SheetCollectionFavoriteCreatable,
  projectUid: ProjectUid,
  syncToken: String?,
  forgeAPIEnvironment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<CreateSheetCollectionFavoriteRequest.Body>() {

  override val host: APIHost = APIHost.FORGE
  override val method: Request.Method = Request.Method.POST
  override val path: String = buildString {
    append("/dm")
    append(forgeAPIEnvironment.serviceSuffix)
    // The batch-update action takes a list of favorites, even though this request only ever sends
    // one.
    append("/v3/projects/${projectUid.uidString}/collection-favorites:batch-update")
  }

  /**
   * Declared as var but left null here, so no query parameters are set by this class.
   */
  override var queryParameters: Map<String, String>? = null

  override val body = SerializableValue(Body(listOf(favorite.modelIdentifier), syncToken), Body.serializer(), false)

  @Serializable
  data class Body(
    val favorites: List<SheetCollectionUid>,
    val syncToken: String? = null,
  )
}
