package com.ixlebex.android.components.users

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top to the bottom of [badge] when [isMe], otherwise to the parent.
 * End and bottom are linked to the parent.
 */
class ItemRowBadgeConstraints(
    private val isMe: Boolean,
    private val badge: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // When isMe, this element sits below [badge]; otherwise top and bottom at the parent
            // centre it vertically.
            top.linkTo(if (isMe) badge.bottom else parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
