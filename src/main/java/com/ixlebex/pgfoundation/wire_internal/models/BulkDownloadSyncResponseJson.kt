/*
 * Holds one serialized page of a bulk sync: the current and deleted collections, the next sync
 * token and a more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BulkDownloadSyncResponseJson<CurrentCollection : SyncCollection, DeletedUidCollection : SyncCollection>(
    val current: CurrentCollectionJson<CurrentCollection>,
    val deleted: DeletedUidsCollectionJson<DeletedUidCollection>,
    val nextSyncToken: String,
    @SerialName("moreData")
    val hasMoreData: Boolean
) {
    /**
     * True only when both collections are empty; the token and the more-data flag are not checked.
     */
    fun isEmpty(): Boolean = current.isEmpty() && deleted.isEmpty()
}
