/*
 * Places a content area at the top and an add button in the bottom-end corner; composables attach
 * to these refs through layoutId strings from UploadButtonItemIds.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintSet
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun uploadButtonConstraintSet(): ConstraintSet {
    return ConstraintSet {
        val contentRef = createRefFor(UploadButtonItemIds.CONTENT)
        val addButtonRef = createRefFor(UploadButtonItemIds.ADD_BUTTON)

        // With no bottom link, the content keeps its own measured height.
        constrain(contentRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        constrain(addButtonRef) {
            bottom.linkTo(parent.bottom, margin = Dimens.spacingM)
            end.linkTo(parent.end, margin = Dimens.spacingM)
        }
    }
}
