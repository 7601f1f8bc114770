/*
 * Places the in-progress badge so its top lines up with the project name's top and its end sits
 * Dimens.spacingS before the cancel icon's start.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.ixlebex.alloy.compose.widget.ui.Dimens

internal class AvailableBadgeConstraints(
    private val projectName: ConstrainedLayoutReference,
    private val cancelButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Called with the receiver of a constrainAs block.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(projectName.top)
        scope.end.linkTo(cancelButton.start, Dimens.spacingS)
    }
}
