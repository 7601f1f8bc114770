package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element below the answered date, aligned to the parent's start.
internal fun ReviewersSectionRowDateConstraint(
    dateAnswered: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(dateAnswered.bottom)
    start.linkTo(parent.start)
}
