/*
 * Describes the POST that removes one sheet collection from a project's favorites. It targets the
 * batch-update endpoint on the FORGE host and sends the uid as a one-element unfavorites list
 * together with the caller's sync token.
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

internal class DeleteSheetCollectionFavoriteRequest(
    sheetCollectionUid: SheetCollectionUid,
    projectUid: ProjectUid,
    syncToken: String?,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<DeleteSheetCollectionFavoriteRequest.Body>() {
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost =
        APIHost.FORGE
    /**
     * The environment's service suffix follows /dm directly. For a project uid p1, the path ends
     * in /v3/projects/p1/collection-favorites:batch-update.
     */
    override val path: String =
        "/dm${forgeAPIEnvironment.serviceSuffix}/v3/projects/${projectUid.uidString}/collection-favorites:batch-update"
    /**
     * Wraps a single uid in a list, so each request unfavorites exactly one collection.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(
            Body(
                listOf(sheetCollectionUid),
                syncToken
            ),
            Body.serializer(),
            false
        )
    override val method: Request.Method =
        Request.Method.POST

    /**
     * syncToken defaults to null, matching the nullable token passed into the constructor.
     */
    @Serializable
    data class Body(
        val unfavorites: List<SheetCollectionUid>,
        val syncToken: String? = null
    )
}
