/*
 * Deserializes one download-sync page holding current models, deleted identifiers, a token for the
 * next request and a moreData flag; overwrite defaults to false when absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import kotlinx.serialization.Serializable

@Serializable
data class GGRootCauseDownloadSyncResponseJson(
    val current: GGRootCauseCurrentJson,
    val deleted: GGRootCauseDeletedJson,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false,
) {
    /**
     * True only when all four lists are empty; the token and flags are not checked.
     */
    fun isEmpty(): Boolean {
        return current.models.categories.isEmpty()
                && current.models.rootCauses.isEmpty()
                && deleted.deletedUids.rootCauseUids.isEmpty()
                && deleted.deletedUids.categoryUids.isEmpty()
    }

}
