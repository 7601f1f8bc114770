/*
 * Fits a composable into the space between the title reference's end and the arrow reference's
 * start, centered vertically in the parent.
 */
package com.ixlebex.android.project.download.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MainSectionTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val arrow: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(title.end)
            end.linkTo(arrow.start)
            // fillToConstraints sets the width to the gap between title and arrow instead of the
            // content's width, so long content stops at the arrow rather than overlapping it.
            width = Dimension.fillToConstraints
        }
    }
}
