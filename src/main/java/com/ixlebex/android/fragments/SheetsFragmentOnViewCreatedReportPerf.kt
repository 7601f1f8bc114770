/*
 * Passes each loaded sheet record list to the fragment's reportSheetsLoadPerf.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.dmodel.SearchFilterSheetRecord

private class SheetsFragmentOnViewCreatedReportPerf(private val fragment: SheetsFragment) :
  Function1<List<SearchFilterSheetRecord>, Unit> by fragment::reportSheetsLoadPerf
