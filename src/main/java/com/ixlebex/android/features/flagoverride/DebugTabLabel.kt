/*
 * Renders a debug tab's text as a bold headline in the theme's onPrimary color, passed through
 * AlloyStateColorsDefault.colors.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

class DebugTabLabel(private val debugTab: DebugOptionsFragment.DebugTab) {

    /**
     * Declared as an extension on ColumnScope, so it can be called only where a ColumnScope
     * receiver is in scope, such as inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        AlloyText.AlloyTextView(
            text = debugTab.text,
            style = AlloyTextStyle.headLineBold,
            color = AlloyStateColorsDefault.colors(AlloyTheme.colors.onPrimary)
        )
    }
}
