/*
 * Download sync state that can be serialized and carries an optional sync token and autotag flag,
 * both null by default.
 */
package com.ixlebex.pgfoundation.sync_internal.push.syncStatus

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGPhotoTagsSyncStatePayload(
    val syncToken: String? = null,
    @SerialName("exclude_autotags")
    val excludeAutotags: Boolean? = null
): DownloadSyncStatePayload {
    /**
     * This map is always empty, so neither field reaches the request query.
     */
    override val requestQueryParams: Map<String, String> get() {
        return mapOf()
    }
}
