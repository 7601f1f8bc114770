/*
 * Builds a CrudMapperStorageDelegate from the context, LegacyVersionSet.EMPTY and
 * VersionSet::toSheetVersion as the conversion function, to store synced version sets.
 */
package com.ixlebex.android.local

import android.content.Context
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.domain.model.sync.VersionSet
import com.ixlebex.android.domain.sync.LocalSyncStorage
import com.ixlebex.android.parsers.json.sync.toSheetVersion

class CrudMapperVersionSetStorage(context: Context) : LocalSyncStorage<VersionSet> {
    override val delegate = CrudMapperStorageDelegate(
            context,
            LegacyVersionSet.EMPTY,
            VersionSet::toSheetVersion
    )

    /**
     * Each delegate call receives at most 800 version sets.
     */
    override val maxChunk: Int = 800
}
