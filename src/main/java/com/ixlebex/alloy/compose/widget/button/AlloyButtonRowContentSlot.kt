/*
 * Adapts the row button's text and enabled flag to the RowScope content lambda that AlloyButton
 * expects.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Not meant to be used outside of AlloyButtonRowContent.
 */
internal class AlloyButtonRowContentSlot(
    private val text: String?,
    private val enabled: Boolean
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Only text and enabled are passed, so AlloyButtonContent's defaults apply to every other
        // parameter.
        AlloyButtonFoundation.AlloyButtonContent(
            text = text,
            enabled = enabled
        )
    }
}
