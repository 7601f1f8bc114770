/*
 * Records that a sheet was viewed. The sheet uid always goes to the last-sheet callback, and the
 * mode fixed at construction then decides which recently-viewed store is also updated.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.ProjectMode.BUILD
import com.ixlebex.android.domain.projects.ProjectMode.IXLEBEX
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyViewedSheetModelRepository

class RecentlyViewedSheetsRepository(
    private val projectMode: ProjectMode,
    private val pgRecentlyViewedSheetsRepository: PGRecentlyViewedSheetsRepository,
    private val recentlyViewedSheetsRepositoryProvider: () -> RecentlyViewedSheetModelRepository,
    private val setLastSheetUid: (SheetUid) -> Unit,
) {

    fun updateSheetLastViewed(
        sheet: SheetIdentifiable,
    ) {
        // This runs before the mode check, so the last sheet uid is stored whatever the mode.
        setLastSheetUid(sheet.uid)

        // BUILD and IXLEBEX each update their own store. Any other mode only records the last
        // sheet uid.
        when (projectMode) {
            // BUILD asks the provider for its repository anew on each view and marks only the uid,
            // while IXLEBEX passes the whole sheet.
            BUILD -> recentlyViewedSheetsRepositoryProvider().markViewed(sheet.uid)
            IXLEBEX -> pgRecentlyViewedSheetsRepository.updateSheetLastViewed(sheet)
            else -> Unit
        }
    }
}
