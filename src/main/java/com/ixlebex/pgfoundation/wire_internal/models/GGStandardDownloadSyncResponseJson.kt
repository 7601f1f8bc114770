/*
 * Holds one download sync page: current models, deleted uids, the next sync token, a more-data
 * flag read from JSON key moreData, and overwrite, which is false if absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGStandardDownloadSyncResponseJson<T, TUid>(
    val current: CurrentListJson<T>,
    val deleted: DeletedUidListJson<TUid>,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean,
    val overwrite: Boolean = false,
) {
    /**
     * True only when both lists are empty, even if hasMoreData is true.
     */
    fun isEmpty(): Boolean {
        return current.models.isEmpty() && deleted.uids.isEmpty()
    }
}
