package com.ixlebex.android.components.users

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top to the parent and start to the end of [profile].
 * The bottom is linked to the parent only when [subtitle] is empty.
 */
class ItemRowSubtitleConstraints(
    private val profile: ConstrainedLayoutReference,
    private val subtitle: String
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(profile.end)
            // With no subtitle below, the bottom link centres this element vertically; otherwise
            // only the top is anchored.
            if (subtitle.isEmpty()) bottom.linkTo(parent.bottom)
        }
    }
}
