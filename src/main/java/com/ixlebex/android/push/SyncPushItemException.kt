/*
 * Sync error tied to one push item. Its message is a multi-line summary of the error, the item's
 * description and URL, and the response's success flag, code and body. Each of these prints as
 * null when the response is absent. It also exposes the item's fields as Snag data triples.
 */
package com.ixlebex.android.push

import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.pgfoundation.domain.Snag
import kotlin.collections.listOfNotNull
import kotlin.text.trimIndent

/**
 * PGSyncErrorException that directly wraps a PushItem. (i.e. was strongly related to some sync item)
 */
class SyncPushItemException(
    item: PushItem,
    errorMessage: String?,
    pushResponse: PushResponse?
) : PGSyncErrorException(
    """
        PushItem
        Error: [$errorMessage]
        Description: [${item.description}]
        URL: [${item.url}]
        PushResponse: success=[${pushResponse?.isSuccessful} code=[${pushResponse?.code}] body=[${pushResponse?.body}]
    """.trimIndent()
), Snag {
    /**
     * Each triple holds a group, a key and a value. listOfNotNull drops only the response entry
     * when errorMessage is null, and keeps entries whose value is null, such as responseCode when
     * there is no response.
     */
    override val data: List<Triple<String, String, Any?>> = listOfNotNull<Triple<String, String, Any?>>(
        Triple("PushItem", "url", item.url),
        Triple("PushItem", "method", item.method),
        Triple("PushItem", "body", item.body),
        Triple("PushItem", "cache_desc", item.description),
        Triple("PushItem", "project", item.projectUid),
        Triple("PushItem", "sheet", item.sheetUid),
        Triple("PushItem", "id", item.id),
        Triple("PushItem", "dest_uid", item.destUid),
        Triple("PushItem", "responseCode", pushResponse?.code),
        errorMessage?.let { Triple("PushItem", "response", errorMessage) }
    )
}
