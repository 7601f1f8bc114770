/*
 * Adapts the solid button's content settings to the RowScope receiver lambda that AlloyButton
 * takes as content. Invoking it forwards each stored value to
 * AlloyButtonFoundation.AlloyButtonContent.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * Not meant to be used outside of AlloyButtonSolidContent.
 */
internal class AlloyButtonSolidContentSlot(
    private val leadingIcon: Painter?,
    private val text: String?,
    private val textStyle: TextStyle,
    private val iconPadding: Float,
    private val enabled: Boolean
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The RowScope receiver goes unused, so the layout of the icon and text comes from
        // AlloyButtonContent alone.
        AlloyButtonFoundation.AlloyButtonContent(
            leadingIcon = leadingIcon,
            text = text,
            textStyle = textStyle,
            iconPadding = iconPadding,
            enabled = enabled
        )
    }
}
