/*
 * Builds the network request that removes one sheet favorite in a project. It sends a POST to the
 * FORGE host with a serialized body that lists the sheet history uid to unfavorite, along with the
 * optional sync token.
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

internal class DeleteSheetFavoriteRequest(
    sheetHistoryUid: SheetHistoryUid,
    projectUid: ProjectUid,
    syncToken: String?,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<DeleteSheetFavoriteRequest.Body>() {

    /**
     * Serialized payload. Here unfavorites always holds exactly one uid, and syncToken is null
     * when the caller has none.
     */
    @Serializable
    internal data class Body(
        val unfavorites: List<SheetHistoryUid>,
        val syncToken: String? = null
    )

    override val body = SerializableValue(
        Body(
            listOf(sheetHistoryUid),
            syncToken
        ),
        Body.serializer(),
        false
    )

    override val host = APIHost.FORGE

    /**
     * The path joins the environment's service suffix and the project's uid string, and ends in
     * the batch-update action.
     */
    override val path = "/dm${forgeAPIEnvironment.serviceSuffix}/v3/projects/${projectUid.uidString}/sheet-favorites:batch-update"

    override var queryParameters: Map<String, String>? = null

    override val method = Request.Method.POST
}
