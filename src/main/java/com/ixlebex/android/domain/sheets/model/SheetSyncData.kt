/*
 * Implements SyncData for Sheet, carrying the deleted strings, the current sheets, a nullable next
 * token, and the overwrite and more-data flags.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.android.domain.model.sync.SyncData

data class SheetSyncData(
    override val deleted: List<String>,
    override val current: List<Sheet>,
    override val nextToken: String?,
    override val overwrite: Boolean,
    override val moreData: Boolean
) : SyncData<Sheet>
