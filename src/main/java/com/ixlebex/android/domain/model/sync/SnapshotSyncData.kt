/*
 * Binds the shared sync batch shape to Snapshot: current holds full records, while deleted holds
 * only strings.
 */
package com.ixlebex.android.domain.model.sync

data class SnapshotSyncData(
  override val current: List<Snapshot>,
  override val deleted: List<String>,
  override val moreData: Boolean,
  override val nextToken: String?,
  override val overwrite: Boolean
) : SyncData<Snapshot>
