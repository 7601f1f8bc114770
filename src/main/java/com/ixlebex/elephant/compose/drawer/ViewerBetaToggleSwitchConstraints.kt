package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints that place an item below the title, filling the width between
 * the parent's start and the switch.
 */
class ViewerBetaToggleSwitchConstraints(
    private val title: ConstrainedLayoutReference,
    private val `switch`: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(`switch`.start)
        // Width stretches across the gap from the parent's start to the switch's start, so the
        // item never overlaps the switch horizontally.
        constrainAs.width = Dimension.fillToConstraints
    }
}
