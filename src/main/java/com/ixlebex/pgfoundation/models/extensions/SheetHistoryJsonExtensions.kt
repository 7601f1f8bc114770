/*
 * Maps a wire sheet history onto the local SheetHistory record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetHistoryJson

/**
 * The raw uid is wrapped in SheetHistoryUid. Only the name and the creation fields are kept; no
 * update fields are mapped.
 */
fun SheetHistoryJson.toSheetHistory(): SheetHistory {
    return SheetHistory(
        uid = SheetHistoryUid(uid),
        name = name,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName

    )
}
