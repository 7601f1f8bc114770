/*
 * Places a composable right after the given icon reference and centers it vertically in the
 * parent.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MainSectionIconConstraints(
    private val icon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Only the start is anchored horizontally, so the composable keeps its own width
            // beginning at the icon's end.
            start.linkTo(icon.end)
        }
    }
}
