/*
 * Local sync storage for history sets with a chunk size of 800, handing deletes and inserts to a
 * CrudMapper delegate that converts each domain HistorySet with toApp.
 */
package com.ixlebex.android.local

import android.content.Context
import com.ixlebex.android.domain.model.sync.HistorySet
import com.ixlebex.android.domain.sync.LocalSyncStorage
import com.ixlebex.android.parsers.json.sync.toApp

class CrudMapperHistorySetStorage(context: Context) : LocalSyncStorage<HistorySet> {
    override val maxChunk: Int = 800
    override val delegate = CrudMapperStorageDelegate<HistorySet, com.ixlebex.android.dmodel.HistorySet>(
            context, com.ixlebex.android.dmodel.HistorySet.EMPTY, HistorySet::toApp
    )
}
