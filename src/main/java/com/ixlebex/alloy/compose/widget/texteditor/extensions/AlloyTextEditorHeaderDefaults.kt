/*
 * Supplies two header separators: a plain horizontal divider, and a full-width strip 12 dp tall
 * that fades vertically from 10% black to transparent. Callers pick one and may pass a modifier,
 * or their own gradient colors for the strip.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object AlloyTextEditorHeaderDefaults {
    private val TextEditorDividerHeight = 12.dp
    /**
     * Drawn top to bottom, black at 10% alpha fading to transparent.
     */
    private val TextEditorGradientColors =
        persistentListOf(Color.Black.copy(alpha = 0.10f), Color.Transparent)

    @Composable
    fun AlloyDividerLine(modifier: Modifier = Modifier) {
        AlloyDivider.AlloyHorizontalDivider(modifier)
    }

    @Composable
    fun AlloyDividerGradient(
        modifier: Modifier = Modifier,
        gradientColors: ImmutableList<Color> = TextEditorGradientColors
    ) {
        // The caller's modifier comes first in the chain, and the size is set before the
        // background, so the gradient fills exactly the full-width 12 dp area.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(TextEditorDividerHeight)
                .background(Brush.verticalGradient(gradientColors))
        )
    }
}
