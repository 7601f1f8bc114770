/*
 * Builds a push-queue POST request to the Forge host that adds one sheet favorite to a project.
 * Favorites are keyed by SheetHistoryUid here, not SheetCollectionUid. The path combines the
 * environment's service suffix with the project uid.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class CreateSheetFavoriteRequest(
  favorite: SheetFavoriteCreatable,
  projectUid: ProjectUid,
  syncToken: String?,
  forgeAPIEnvironment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<CreateSheetFavoriteRequest.Body>() {

  override val host: APIHost = APIHost.FORGE
  override val method: Request.Method = Request.Method.POST
  override val path: String = buildString {
    append("/dm")
    append(forgeAPIEnvironment.serviceSuffix)
    append("/v3/projects/${projectUid.uidString}/sheet-favorites:batch-update")
  }

  override var queryParameters: Map<String, String>? = null

  /**
   * Sends a one-element favorites list; syncToken is passed through as given, so it may be null.
   */
  override val body = SerializableValue(Body(listOf(favorite.modelIdentifier), syncToken), Body.serializer(), false)

  @Serializable
  data class Body(
    val favorites: List<SheetHistoryUid>,
    val syncToken: String? = null,
  )
}
