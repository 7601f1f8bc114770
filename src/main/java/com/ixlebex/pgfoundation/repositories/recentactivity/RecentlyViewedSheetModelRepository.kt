/*
 * Declares operations on recently viewed sheets keyed by SheetUid: reading recent or all entries,
 * stamping a sheet as viewed, and removing one sheet's entry.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyViewedSheetModel

interface RecentlyViewedSheetModelRepository {
    fun mostRecent(): ListQuery<RecentlyViewedSheetModel>

    fun markViewed(uid: SheetUid): RecentlyViewedSheetModel

    fun removeSheet(uid: SheetUid)

    fun listModels(): ListQuery<RecentlyViewedSheetModel>
}
