package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for settings items that should be positioned
 * below the settings title at the start.
 */
class SettingsItemBelowTitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Top follows the title's bottom, not the parent's, so the item moves down when the title
        // grows.
        constrainAs.top.linkTo(title.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
