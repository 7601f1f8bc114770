package com.ixlebex.android.components.attachments.component.view.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Lambda for constraining a header element to the end of the parent.
 */
internal object AttachmentsHeaderEndLink: (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Sets only the horizontal end; this sets no vertical constraint.
            end.linkTo(parent.end)
        }
    }
}
