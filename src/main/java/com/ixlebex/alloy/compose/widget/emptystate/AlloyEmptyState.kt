package com.ixlebex.alloy.compose.widget.emptystate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * The empty state can be used to indicate there is no data to display.
 *
 * The empty state composable is composed of a title, description and image with a button to return
 * the user to a default action.
 */
object AlloyEmptyState {

    /**
     * @param title The title string
     *
     * @param modifier the layout modifier
     *
     * @param image the image featured with the content
     *
     * @param description the description text
     *
     * @param buttonText the text displayed on the button
     *
     * @param onButtonClick the callback invoked when the button is clicked
     */
    @Composable
    fun AlloyEmptyState(
        title: String,
        modifier: Modifier = Modifier,
        image: Painter? = null,
        description: String? = null,
        buttonText: String? = null,
        onButtonClick: () -> Unit = {},
    ) {
        // Arguments go by position and the foundation takes modifier before title. Keep the order
        // in step: description and buttonText are both String?, so a swap would still compile.
        AlloyEmptyStateFoundation.AlloyEmptyState(
            modifier,
            title,
            image,
            description,
            buttonText,
            onButtonClick,
        )
    }
}
