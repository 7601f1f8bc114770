/*
 * Holds one SyncData batch of HistorySet items, where the caller supplies every field, including
 * overwrite.
 */
package com.ixlebex.android.domain.model.sync

data class HistorySetSyncData(
    override val deleted: List<String>,
    override val current: List<HistorySet>,
    override val nextToken: String?,
    override val overwrite: Boolean,
    override val moreData: Boolean
) : SyncData<HistorySet>
