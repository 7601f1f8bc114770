/*
 * Resolves item colors for the text editor list from eight fixed colors. Background and content
 * colors follow the enabled flag and the press state read from an interaction source, while the
 * checked variants depend only on the checked flag. Each call returns a remembered State whose
 * value is refreshed on recomposition.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The disabled colors also serve as the unchecked colors in the two checked methods.
 */
internal class AlloyDefaultTextEditorListColors(
    private val backgroundColor: Color,
    private val pressedBackgroundColor: Color,
    private val checkedBackgroundColor: Color,
    private val disabledBackgroundColor: Color,
    private val contentColor: Color,
    private val pressedContentColor: Color,
    private val checkedContentColor: Color,
    private val disabledContentColor: Color,
) : AlloyTextEditorListColors {

    @Composable
    override fun backgroundColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color> {
        // Subscribes to press interactions, so this composable recomposes when a press starts or
        // ends.
        val isPressed by interactionSource.collectIsPressedAsState()
        return rememberUpdatedState(
            when {
                // Disabled is tested first, so a pressed but disabled item still gets the disabled
                // color.
                !enabled -> disabledBackgroundColor
                isPressed -> pressedBackgroundColor
                else -> backgroundColor
            }
        )
    }

    @Composable
    override fun contentColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        return rememberUpdatedState(
            when {
                !enabled -> disabledContentColor
                isPressed -> pressedContentColor
                else -> contentColor
            }
        )
    }

    /**
     * An unchecked item gets the disabled background rather than the plain one, since this method
     * takes no enabled flag.
     */
    @Composable
    override fun checkedBackgroundColor(checked: Boolean): State<Color> =
        rememberUpdatedState(if (checked) checkedBackgroundColor else disabledBackgroundColor)

    @Composable
    override fun checkedContentColor(checked: Boolean): State<Color> =
        rememberUpdatedState(if (checked) checkedContentColor else disabledContentColor)
}
