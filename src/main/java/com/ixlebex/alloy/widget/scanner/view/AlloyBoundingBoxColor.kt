/*
 * Ripple colour resources; the view indexes entries by ordinal, so order matters.
 */
package com.ixlebex.alloy.widget.scanner.view

import com.ixlebex.android.alloy.R

enum class AlloyBoundingBoxColor(val color: Int) {
    WHITE(R.color.white_alpha_70),
    BLUE(R.color.autodesk_blue_500)
}
