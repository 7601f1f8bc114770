/*
 * Converts a list of domain sheet models to app-side sheet records by delegating the whole list to
 * SheetExtensions.toApp.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.sheets.SheetExtensions

private object SheetsFragmentOnViewCreatedToApp :
  Function1<List<SearchFilterSheetModel>, List<SearchFilterSheetRecord>> by SheetExtensions::toApp
