/*
 * Packs sectioned sheet records into a SheetDataContainer with the filter's name/description text,
 * with null becoming empty, and its isFilterSet flag.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.domain.sheets.SheetFilter

private class SheetsFragmentOnViewCreatedContainer(private val filter: SheetFilter) :
  Function1<Map<SectionHeader, List<SearchFilterSheetRecord>>, SheetsFragment.SheetDataContainer> by {
    SheetsFragment.SheetDataContainer(it, filter.nameDescFilter ?: "", filter.isFilterSet)
  }
