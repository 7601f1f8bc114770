package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element below the user name, aligned to the parent's start.
internal fun ReviewersSectionRowUserNameConstraint(
    userName: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(userName.bottom)
    start.linkTo(parent.start)
}
