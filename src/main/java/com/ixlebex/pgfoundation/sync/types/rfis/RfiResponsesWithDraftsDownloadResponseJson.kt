/*
 * Holds one page of RFI downloads that carries drafts alongside current data, plus deleted UIDs,
 * the next sync token and the paging and overwrite flags.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidListJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RfiResponsesWithDraftsDownloadResponseJson<T, TUid>(
    val current: RfiResponseCurrentJson<T>,
    val deleted: DeletedUidListJson<TUid>,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean,
    val overwrite: Boolean
) {
    /**
     * True only if there is no current data, no draft and no deleted UID. A null draft counts as
     * empty, and the token and flags are not checked.
     */
    fun isEmpty() = current.data.isEmpty() && current.draft.isNullOrEmpty() && deleted.uids.isEmpty()
}
