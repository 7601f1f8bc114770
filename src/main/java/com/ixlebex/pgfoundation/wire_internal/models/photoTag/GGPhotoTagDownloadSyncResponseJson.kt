/*
 * Models one serialized page of a photo-tag download sync, holding current and deleted tag lists,
 * the next sync token and two flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photoTag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGPhotoTagDownloadSyncResponseJson(
    val current: GGPhotoTagJsonListJson,
    val deleted: GGPhotoTagJsonListJson,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean,
    val overwrite: Boolean
) {
    /**
     * Reports empty only when both lists have no entries, whatever the token or flags hold.
     */
    fun isEmpty(): Boolean {
        return current.data.isEmpty() && deleted.data.isEmpty()
    }
}
