/*
 * Carries the per-tab search results, their item layout and a sequence number.
 */
package com.ixlebex.android.sheets.acssheetsSearch

data class ACSSearchSheetData(
    val sheetTabList: List<List<ACSSheetsData>>,
    val sheetItemLayout: ItemLayout,
    val sequenceNum: Int = 0
)
