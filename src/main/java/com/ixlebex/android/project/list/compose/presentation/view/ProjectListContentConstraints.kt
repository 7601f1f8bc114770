/*
 * Constraint block that links content to all four edges of the parent while its width and height
 * keep their default dimension.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.constraintlayout.compose.ConstrainScope

internal val ProjectListContentConstraints: (ConstrainScope.() -> Unit) = {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
