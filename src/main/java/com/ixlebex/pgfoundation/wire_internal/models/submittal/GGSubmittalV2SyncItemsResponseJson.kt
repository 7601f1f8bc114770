/*
 * Serializable sync response with a token, moreData and overwrite flags, and current and deleted
 * parts.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalV2SyncItemsResponseJson(
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
    val current: V2CurrentJson,
    val deleted: V2DeletedJson
) {
    /**
     * Empty only when both parts are empty; the token and flags are not checked.
     */
    fun isEmpty(): Boolean {
        return current.isEmpty && deleted.isEmpty
    }
}
