/*
 * Serializable submittal sync response with a token, moreData and overwrite flags, plus current
 * and deleted parts.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalV2SyncSubmittalsResponseJson(
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean,
    val current: V2SubmittalsCurrentJson,
    val deleted: V2SubmittalsDeletedJson
) {
    /**
     * Calls each part's isEmpty() and is true only if both are empty, whatever the flags hold.
     */
    fun isEmpty(): Boolean{
        return current.isEmpty() && deleted.isEmpty()
    }
}
