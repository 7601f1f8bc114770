/*
 * Carries one page of an issue category and type sync download: current models, deleted uids, the
 * next sync token and paging flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCategoryDownloadSyncResponseJson(
    val current: GGIssueCategoryCurrentJson,
    val deleted: GGIssueCategoryDeletedJson,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false
) {
    /**
     * True only when all four lists are empty; nextSyncToken, moreData and overwrite are ignored.
     */
    fun isEmpty(): Boolean {
        return current.models.categories.isEmpty() &&
            current.models.types.isEmpty() &&
            deleted.deletedUids.typeUids.isEmpty() &&
            deleted.deletedUids.categoryUids.isEmpty()
    }
}
