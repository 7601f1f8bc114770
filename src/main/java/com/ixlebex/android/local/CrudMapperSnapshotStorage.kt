/*
 * Local sync storage for snapshots with a chunk size of 800. Its delegate converts each domain
 * Snapshot to the feature-level snapshot model with toApp and persists it through a CrudMapper.
 */
package com.ixlebex.android.local

import android.content.Context
import com.ixlebex.android.domain.model.sync.Snapshot
import com.ixlebex.android.domain.sync.LocalSyncStorage
import com.ixlebex.android.features.snapshots.toApp

class CrudMapperSnapshotStorage(context: Context) : LocalSyncStorage<Snapshot> {
    override val maxChunk: Int = 800
    override val delegate: LocalSyncStorage.Delegate<Snapshot> =
        CrudMapperStorageDelegate<Snapshot, com.ixlebex.android.features.snapshots.Snapshot>(
            context,
            com.ixlebex.android.features.snapshots.Snapshot.EMPTY,
            Snapshot::toApp
        )
}
