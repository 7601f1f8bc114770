/*
 * Builds a constraint block that places an element below a given divider, inset by small spacing
 * on top and both sides, and stretches it across the parent between those margins.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.ui.Dimens

internal fun dividerConstraints(
    divider: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(divider.bottom, margin = Dimens.spacingS)
    start.linkTo(parent.start, margin = Dimens.spacingS)
    end.linkTo(parent.end, margin = Dimens.spacingS)
    width = Dimension.fillToConstraints
}
