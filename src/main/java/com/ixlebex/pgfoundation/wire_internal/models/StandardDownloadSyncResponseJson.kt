package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response format for the standard download sync endpoints.
 *
 * @param T Any model for the "/current" field. (ex: EntityJson)
 * @param TUid The UID's type (ex: BuilderUid). Deleted UID models have a generic structure for their
 * model (ex: {id: 123}) but the type differs based on a module.
 */
@Serializable
data class StandardDownloadSyncResponseJson<T, TUid>(
    val current: CurrentListJson<T>,
    val deleted: DeletedUidListJson<TUid>,
    @SerialName(value = "next_sync_token") val nextSyncToken: String,
    @SerialName("more_data") val hasMoreData: Boolean,
) {
    /**
     * True only when both lists are empty; nextSyncToken and hasMoreData are ignored, so an empty
     * page can still report more data to fetch.
     */
    fun isEmpty(): Boolean {
        return current.models.isEmpty() && deleted.uids.isEmpty()
    }
}
