/*
 * Pins a composable to the parent's bottom and links both horizontal edges to the parent,
 * centering it horizontally.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object MainSectionRootConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // No top link is set, so the composable keeps its own height at the parent's bottom.
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
