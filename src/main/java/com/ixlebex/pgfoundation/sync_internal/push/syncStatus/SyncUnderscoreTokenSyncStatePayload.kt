package com.ixlebex.pgfoundation.sync_internal.push.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Sync state whose token is serialized as "sync_token" and sent as the "sync_token" query parameter.
 */
@Serializable
public data class SyncUnderscoreTokenSyncStatePayload(
    @SerialName("sync_token")
    @JsonNames("syncToken", "sync_token")
    public val syncToken: String
) :
    DownloadSyncStatePayload {
    /**
     * Decoding accepts "syncToken" or "sync_token", but encoding always writes "sync_token", the
     * same key used for the query parameter.
     */
    override val requestQueryParams: Map<String, String>
        get() = mapOf("sync_token" to syncToken)
}
