/*
 * Fills the space below the banners when they are shown, or from the parent's top otherwise, down
 * to the parent's bottom and across its full width.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProjectListContentListConstraints(
    private val isBannersVisible: Boolean,
    private val banners: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        // With isBannersVisible false, banners is never read and the content starts at the very
        // top of the parent.
        constrainAs.top.linkTo(
            if (isBannersVisible) {
                banners.bottom
            } else {
                constrainAs.parent.top
            }
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
        // Both dimensions use fillToConstraints, so the child stretches between the edges linked
        // above.
        constrainAs.height = Dimension.fillToConstraints
    }
}
