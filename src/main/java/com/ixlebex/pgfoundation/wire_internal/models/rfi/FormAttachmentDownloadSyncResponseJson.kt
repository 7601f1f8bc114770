/*
 * Serializable page of sync results that carries current models, deleted uids, the token for the
 * next request, and the more-data and overwrite flags; the JSON key "moreData" maps to
 * hasMoreData.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.wire_internal.models.CurrentListJson
import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidListJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormAttachmentDownloadSyncResponseJson<T, TUid>(
        val current: CurrentListJson<T>,
        val deleted: DeletedUidListJson<TUid>,
        val nextSyncToken: String,
        @SerialName("moreData") val hasMoreData: Boolean,
        val overwrite: Boolean
) {
    /**
     * True only when both the current models and the deleted uids are empty; the token and flags
     * are not checked.
     */
    fun isEmpty() = current.models.isEmpty() && deleted.uids.isEmpty()
}
