/*
 * Centres an element vertically on name and places it right after name's end.
 */
package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemDotConstraints(
    private val name: ConstrainedLayoutReference,
    private val showMenu: Boolean,
    private val dot: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(name.top)
            bottom.linkTo(name.bottom)
            // Bias 0 keeps it flush against name. The right bound is dot's start when showMenu is
            // true, otherwise the parent's end.
            if (showMenu) {
                linkTo(start = name.end, end = dot.start, bias = 0f)
            } else {
                linkTo(start = name.end, end = parent.end, bias = 0f)
            }
        }
    }
}
