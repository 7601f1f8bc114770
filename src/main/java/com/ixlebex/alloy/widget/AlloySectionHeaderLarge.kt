/*
 * Section header variant whose title gets a grid_x4 horizontal margin, a grid_x5 top margin and a
 * grid_x2 bottom margin.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

/**
 * Larger size section header.
 */
class AlloySectionHeaderLarge @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AlloySectionHeader(context, attrs, defStyle) {

  init {
    // Runs after the base init, so binding already exists.
    setMargins(R.dimen.grid_x4, R.dimen.grid_x5, R.dimen.grid_x2)
  }
}
