package com.ixlebex.android.components.attachments.component.view.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Lambda for constraining a header element to the start, top and bottom of the parent.
 */
internal object AttachmentsHeaderParentLinks: (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            // Linking both top and bottom to the parent centres the element vertically.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
