/*
 * Serializable page of a download-sync reply, generic over model type T and uid type TUid; the
 * JSON key moreData fills hasMoreData.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.wire_internal.models.CurrentListJson
import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidListJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RfiDownloadSyncResponseJson<T, TUid>(
    val current: CurrentListJson<T>,
    val deleted: DeletedUidListJson<TUid>,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean,
    val overwrite: Boolean
) {

    /**
     * Looks only at the two lists and ignores the token and both flags.
     */
    fun isEmpty(): Boolean {
        return current.models.isEmpty() && deleted.uids.isEmpty()
    }
}
