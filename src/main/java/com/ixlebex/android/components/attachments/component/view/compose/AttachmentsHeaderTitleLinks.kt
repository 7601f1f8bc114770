/*
 * Constraint block that places a header element just after a given title reference, centred
 * vertically in the parent.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Lambda for constraining a header element after the title.
 */
internal class AttachmentsHeaderTitleLinks(
    private val title: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both top and bottom to the parent centres the element vertically.
            start.linkTo(title.end, margin = Dimens.spacingXS)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
