/*
 * Obtains a SheetSectionsReducer from the fragment's sheetSectionsReducerFactory, built from the
 * filter and order captured at construction.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.dmodel.transform.SheetSectionsReducer
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder

private class SheetsFragmentOnViewCreatedSectionReducer(
  private val fragment: SheetsFragment,
  private val filter: SheetFilter,
  private val order: SheetOrder
) :
  Function1<SheetOrder, SheetSectionsReducer> by {
    /**
     * Each invocation asks the factory again, and no reducer is kept here.
     */
    fragment.sheetSectionsReducerFactory.getSectionReducer(
      filter,
      order
    )
  }
