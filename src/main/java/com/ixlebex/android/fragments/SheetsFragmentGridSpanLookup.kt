/*
 * Gives each section header the full grid width, read from the column-count integer resource,
 * while every other position takes one column.
 */
package com.ixlebex.android.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter

class SheetsFragmentGridSpanLookup(
  private val adapter: SectionRecyclerAdapter<*, *, *, *>,
  private val fragment: SheetsFragment
) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return if (adapter.isPositionHeader(position)) fragment.resources.getInteger(R.integer.sheet_grid_column_count)
    else 1
  }
}
