package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element at the parent's top, right after the profile picture.
internal fun OfficialResponseSectionProfileConstraint(
    profile: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(profile.end)
}
