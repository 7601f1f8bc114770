/*
 * Download sync state that can be serialized and holds one required sync token, which each read of
 * the query parameters sends as syncToken.
 */
package com.ixlebex.pgfoundation.sync_internal.push.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.Serializable

@Serializable
data class SyncTokenQueryParamSyncStatePayload(
    val syncToken: String
): DownloadSyncStatePayload {
    override val requestQueryParams: Map<String, String> get() =
        mapOf("syncToken" to syncToken)
}
