/*
 * Constraint block that pins an element to the parent's top, start and end; fillToConstraints
 * stretches its width between start and end, and no bottom link is made.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val FillWidthConstraints: (ConstrainScope.() -> Unit) = {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
