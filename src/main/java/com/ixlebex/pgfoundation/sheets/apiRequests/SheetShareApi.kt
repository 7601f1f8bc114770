/*
 * Creates public share links for sheets of one project by POSTing a batch-create request and
 * decoding the JSON reply. The single-sheet and multi-sheet entry points both build the request
 * body with buildJson and send it through the private makeRequest. They differ only in which field
 * of the reply they return: a per-sheet link or the group link. The blocking variants wrap these
 * suspend calls in runBlocking for callers that are not in a coroutine.
 */
package com.ixlebex.pgfoundation.sheets.apiRequests

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.StandardHTTPHeaders
import com.ixlebex.pgfoundation.network.makeRequest
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests.SheetShareRequestJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests.SheetShareResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests.SheetShareType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class SheetShareApi(
    private val projectUid: ProjectUid,
    private val network: Network
) {
    private suspend fun makeRequest(
        json: SheetShareRequestJson
    ): SheetShareResponseJson {
        // The path joins the environment's service suffix with this instance's project uid, so
        // every call from one instance targets the same project.
        val url = "/dm${network.forgeEnvironment.serviceSuffix}/v3/projects/${projectUid}/sheets/shared:batch-create"
        val body = PG_JSON.encodeToString(json)
        val request = Request(
            url,
            null,
            body,
            Request.Method.POST,
            RequestHeaders.Headers.fromHeaderMap(
                mapOf(
                    StandardHTTPHeaders.CONTENT_TYPE to "application/json"
                )
            )
        )

        // A failure response rethrows the error it carries, so network errors reach callers as
        // exceptions; a success body is turned into text and parsed below, and any parse error
        // also propagates.
        val responseText = when (val response = network.makeRequest(APIHost.FORGE, request, null)) {
            is Request.DataResponse.Success -> {
                response.data.toKString()
            }
            is Request.DataResponse.Failure -> {
                throw response.error
            }
        }

        return PG_JSON.decodeFromString<SheetShareResponseJson>(responseText)
    }

    suspend fun shareSheet(
        uid: SheetUid,
        includePublicMarkups: Boolean = true,
        includePrivateMarkups: Boolean = true
    ): String {
        val shareRequestJson = buildJson(listOf(uid), includePublicMarkups, includePrivateMarkups)
        val shareResponseJson = makeRequest(shareRequestJson)
        // Only the first entry of links is returned; an empty links list makes this throw
        // IndexOutOfBoundsException.
        return shareResponseJson.links[0].link
    }

    /**
     * runBlocking holds the calling thread until the request and decoding finish, so this should
     * not be called from a thread that must stay responsive.
     */
    @Throws(Request.NetworkError::class, InterruptedException::class)
    fun shareSheetBlocking(
        uid: SheetUid,
        includePublicMarkups: Boolean = true,
        includePrivateMarkups: Boolean = true
    ): String = runBlocking {
        shareSheet(uid, includePublicMarkups, includePrivateMarkups)
    }

    suspend fun shareSheets(
        uids: List<SheetUid>,
        includePublicMarkups: Boolean = true,
        includePrivateMarkups: Boolean = true
    ): String {
        val shareRequestJson = buildJson(uids, includePublicMarkups, includePrivateMarkups)
        val shareResponseJson = makeRequest(shareRequestJson)
        // Returns the single group link that covers every uid in the list, not the individual
        // per-sheet links.
        return shareResponseJson.groupLink
    }

    @Throws(Request.NetworkError::class, InterruptedException::class)
    fun shareSheetsBlocking(
        uids: List<SheetUid>,
        includePublicMarkups: Boolean = true,
        includePrivateMarkups: Boolean = true
    ): String = runBlocking {
        shareSheets(uids, includePublicMarkups, includePrivateMarkups)
    }

    /**
     * The share type is always PUBLIC; the two flags only decide whether public and private
     * markups are shared along with the sheets.
     */
    private fun buildJson(
        uids: List<SheetUid>,
        includePublicMarkups: Boolean,
        includePrivateMarkups: Boolean
    ) =
        SheetShareRequestJson(
            type = SheetShareType.PUBLIC,
            sheets = uids,
            markupOptions = SheetShareRequestJson.MarkupOptions(
                includePublicMarkups,
                includePrivateMarkups
            )
        )
}
