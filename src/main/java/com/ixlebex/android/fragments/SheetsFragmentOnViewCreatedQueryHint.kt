/*
 * Sets the search view's hint to the full-search string when enabled, or else to the titles-only
 * string, both read from fragment resources.
 */
package com.ixlebex.android.fragments

import androidx.appcompat.widget.SearchView
import com.ixlebex.android.R

private class SheetsFragmentOnViewCreatedQueryHint(
  private val enabled: Boolean,
  private val fragment: SheetsFragment
) :
  Function1<SearchView, Unit> by {
    it.queryHint =
      if (enabled) fragment.getString(R.string.search_sheet_full) else fragment.getString(R.string.search_sheet_titles)
  }
