/*
 * Serializable entry in the photo-tag sync-status body: the sync token, the state key name as
 * referenceId, and whether autotags are excluded.
 */
package com.ixlebex.pgfoundation.photos.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGPhotoTagsSyncStatusStatePayload(
    val syncToken: String,
    val referenceId: String,
    @SerialName("exclude_autotags") val excludeAutotags: Boolean
) : DownloadSyncStatePayload {
    /**
     * No query parameters; all data travels in the encoded body.
     */
    override val requestQueryParams: Map<String, String> get() = emptyMap()
}
