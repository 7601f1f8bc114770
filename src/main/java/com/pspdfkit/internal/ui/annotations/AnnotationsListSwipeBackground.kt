/*
 * Draws the delete background behind a swipe-to-dismiss row. It draws nothing unless the row is
 * editable and in editing mode. Otherwise it renders SwipeDeleteBackground with the current
 * dismiss direction and the theme's colour and icon, sized to one list item's height and the full
 * width.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackground
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackgroundStyling

@OptIn(ExperimentalMaterialApi::class)
internal class AnnotationsListSwipeBackground(
    private val isItemEditableAndEditing: Boolean,
    private val dismissState: DismissState,
    private val theme: OutlineViewThemeConfiguration,
    private val values: AnnotationListValues,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // When this is false the composable emits nothing, so a swipe shows no delete background.
        if (isItemEditableAndEditing) {
            // The direction is read during composition, so the background follows the side the row
            // is being swiped toward.
            val dismissDirection = dismissState.dismissDirection
            SwipeDeleteBackground(
                dismissDirection,
                theme.bookmarksDeleteBackgroundColor,
                theme.annotationsDeleteIcon,
                SwipeDeleteBackgroundStyling(),
                Modifier
                    .height(values.listItemHeight)
                    .fillMaxWidth(),
            )
        }
    }
}
