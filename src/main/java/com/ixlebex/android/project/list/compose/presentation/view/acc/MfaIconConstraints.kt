/*
 * Places the MFA warning icon so its top sits 2.dp below the project name's top and its end sits
 * Dimens.spacingXXS before the menu icon's start.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.ixlebex.alloy.compose.widget.ui.Dimens

internal class MfaIconConstraints(
    private val projectName: ConstrainedLayoutReference,
    private val menuButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Called with the receiver of a constrainAs block.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(projectName.top, 2.dp)
        scope.end.linkTo(menuButton.start, Dimens.spacingXXS)
    }
}
