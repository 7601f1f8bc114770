package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.sheets.model.SheetIdentifiable

interface PGRecentlyViewedSheetsRepository {

    /**
     * Records a view of the sheet. RecentlyViewedSheetsRepository calls this in IXLEBEX mode.
     */
    fun updateSheetLastViewed(sheet: SheetIdentifiable)
}
