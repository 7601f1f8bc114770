/*
 * Bundles a sheet list with a missing-sheet count; equality is by reference.
 */
package com.ixlebex.android.domain.sheets.model

class SheetListAndMissingCount(val sheetList: List<SheetListItem>, val sheetsMissing: Int)
