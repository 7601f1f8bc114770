/*
 * Takes an untyped pair, casts its first element to a record list and its second to
 * SheetSectionsReducer, and returns that reducer's section map.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.transform.SheetSectionsReducer

@Suppress("UNCHECKED_CAST")
private object SheetsFragmentOnViewCreatedReduce :
  Function1<Pair<*, *>, Map<SectionHeader, List<SearchFilterSheetRecord>>> by {
    (it.second as SheetSectionsReducer).reduce(it.first as List<SearchFilterSheetRecord>)
  }
