/*
 * Section header variant whose title gets a grid_x4 margin on left and right and no top or bottom
 * margin.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

/**
 * Smaller size section header.
 */
class AlloySectionHeaderCompact @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AlloySectionHeader(context, attrs, defStyle) {

  init {
    // Null top and bottom become zero margins in setMargins.
    setMargins(R.dimen.grid_x4, null, null)
  }
}
