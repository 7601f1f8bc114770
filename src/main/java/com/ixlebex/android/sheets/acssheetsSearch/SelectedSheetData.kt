/*
 * Carries a tapped sheet record and the search section it came from, with the section defaulting
 * to NONE.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import com.ixlebex.android.dmodel.SearchFilterSheetRecord

data class SelectedSheetData(val searchFilterSheetRecord: SearchFilterSheetRecord, val searchSectionLabel: SheetSearchType = SheetSearchType.NONE)
