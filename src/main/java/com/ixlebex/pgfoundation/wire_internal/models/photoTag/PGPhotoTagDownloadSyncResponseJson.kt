/*
 * Serializable page of a photo tag download sync, listing current and deleted tags plus the token
 * for the next sync.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PGPhotoTagDownloadSyncResponseJson(
    val current: PGPhotoTagJsonListJson,
    val deleted: PGPhotoTagJsonListJson,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean
) {
    /**
     * True only when both lists are empty; hasMoreData is not checked.
     */
    fun isEmpty() = current.data.isEmpty() && deleted.data.isEmpty()
}
