package com.ixlebex.android.fragments

import com.ixlebex.android.helpers.Utils

// Number of sheets in the "content" section, or 0 when there is no such section.
private object SheetsFragmentSheetSearchResultCount :
  Function1<SheetsFragment.SheetDataContainer, Int> by {
    /**
     * The map is keyed by header objects, so the header is first found by its label.
     */
    it.data.keys.find { Utils.equals("content", it.label) }?.let { header ->
      it.data.getValue(header).size
    } ?: 0
  }
