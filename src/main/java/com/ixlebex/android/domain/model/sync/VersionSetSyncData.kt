/*
 * Holds one sync batch of version sets: deleted entries, current items, an optional continuation
 * token and flags for overwrite and further pages.
 */
package com.ixlebex.android.domain.model.sync

data class VersionSetSyncData(
    override val deleted: List<String>,
    override val current: List<VersionSet>,
    override val nextToken: String?,
    override val overwrite: Boolean,
    override val moreData: Boolean
) : SyncData<VersionSet>
