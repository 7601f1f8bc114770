/*
 * Serializable sync response: a next token, two flags, and current and deleted payloads.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
internal data class GGSubmittalSyncResponseJson(
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
    val current: CurrentJson,
    val deleted: DeletedJson
) {
    /**
     * True only when both payloads report empty; the token and flags are not checked.
     */
    fun isEmpty(): Boolean {
        return current.isEmpty() && deleted.isEmpty()
    }
}
