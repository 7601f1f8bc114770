package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints that place the viewer beta switch after the title, vertically centered on it.
 */
class ViewerBetaToggleTitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.top)
        // Start follows the title's end and height centers on it, so a longer title pushes the
        // item along.
        constrainAs.start.linkTo(title.end)
        constrainAs.centerVerticallyTo(title)
    }
}
