/*
 * Carries a download sync state: a required token, read from JSON as "syncToken" or "sync_token",
 * plus optional comment, response and attachment tokens that default to null when absent.
 */
package com.ixlebex.pgfoundation.sync_internal.push.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
public data class SyncTokenSyncStatePayload(
    @JsonNames("syncToken", "sync_token")
    public val syncToken: String,
    public val commentSyncToken: String? = null,
    public val responseSyncToken: String? = null,
    public val attachmentSyncToken: String? = null
) : DownloadSyncStatePayload {
    /**
     * None of the tokens is sent as a query parameter, because this map is always empty.
     */
    override val requestQueryParams: Map<String, String>
        get() = emptyMap()
}
