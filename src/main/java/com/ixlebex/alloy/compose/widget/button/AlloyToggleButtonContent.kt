/*
 * Draws a toggle button as a column holding an icon and, when a label is given, one line of text
 * under it. The whole column is made toggleable with the caller's checked value, interaction
 * source and callback, so a tap passes the negated checked value to onCheckedChange and shows a
 * ripple. The enabled flag goes both to the toggle and to the icon and text, which take their
 * colors from the shared state colors.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Content of the toggle button: the icon with an optional single-line label below it.
 */
internal class AlloyToggleButtonContent(
    private val checked: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val contentPadding: PaddingValues,
    private val text: String?,
    private val icon: Painter
) {
    /**
     * Calling the instance like a function renders the button, so it must be invoked from
     * composition.
     */
    @Composable
    operator fun invoke() {
        val modifier: Modifier = Modifier
        // The column is at least DefaultToggleButonSize wide and tall, so the tap area stays that
        // size even for a small icon.
        val modifier2: Modifier =
            modifier.defaultMinSize(
                AlloyButtonFoundation.DefaultToggleButonSize,
                AlloyButtonFoundation.DefaultToggleButonSize
            )
        val buttonSemanticsRole: Role = Role.Button
        // The ripple is remembered, so the same indication instance is kept across recompositions.
        val ripple: Indication = rememberRipple()
        val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
        // With a label the content starts at the top, an icon alone is centered
        val verticalArrangement: Arrangement.Vertical =
            if (text != null) Arrangement.Top else Arrangement.Center
        // Padding comes after toggleable in the chain, so the padded area is still part of the
        // tappable region and the ripple bounds.
        Column(
            modifier = modifier2
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = ripple,
                    enabled = enabled,
                    role = buttonSemanticsRole,
                    onValueChange = onCheckedChange
                )
                .padding(contentPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            // The icon starts from the bare Modifier, not the sized one, so only the column
            // carries the minimum size while the icon just gets a minimum width of spacingL.
            AlloyImage.AlloyIconView(
                icon,
                modifier.defaultMinSize(minWidth = Dimens.spacingL),
                AlloyStateColorsDefault.colors(),
                enabled
            )
            // With maxLines of one, a long label cannot make the button taller.
            if (text != null) {
                AlloyText.AlloyTextView(
                    text = text,
                    enabled = enabled,
                    style = AlloyTextStyle.headLineBold,
                    color = AlloyStateColorsDefault.colors(),
                    maxLines = 1
                )
            }
        }
    }
}
