/*
 * Constrains a child to fill the space below either the banners or the tabs, chosen by
 * isBannersVisible, out to the parent's start, end and bottom. An instance can be passed wherever
 * a ConstrainScope block is expected.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BannersOrTabsConstraints (
    private val isBannersVisible: Boolean,
    private val banners: ConstrainedLayoutReference,
    private val tabs: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            if (isBannersVisible) {
                banners.bottom
            } else {
                tabs.bottom
            }
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Both dimensions stretch between the linked edges, so the height runs from the chosen
        // bottom edge down to the parent's bottom.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
