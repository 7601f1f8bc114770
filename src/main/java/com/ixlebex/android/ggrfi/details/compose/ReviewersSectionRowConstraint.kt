package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the top-start corner of the parent.
internal val ReviewersSectionRowConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
