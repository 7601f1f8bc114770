/*
 * Pins the project name to the header's top and start, then stretches it up to the element on its
 * right.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal class ProjectNameConstraints(
    private val project: AccProjectListItem.OnDevice,
    private val availableBadge: ConstrainedLayoutReference,
    private val menuButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start, Dimens.spacingS)
        // Follows the header's branches: InProgress places the badge and other states place the
        // menu icon, so the name ends spacingS before whichever one is shown.
        scope.end.linkTo(
            if (project is AccProjectListItem.OnDevice.InProgress) availableBadge.start else menuButton.start,
            Dimens.spacingS
        )
        // The width is the span between the two anchors, not the text's own width.
        scope.width = Dimension.fillToConstraints
    }
}
