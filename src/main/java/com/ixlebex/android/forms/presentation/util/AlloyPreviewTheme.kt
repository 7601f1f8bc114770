package com.ixlebex.android.forms.presentation.util

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Theme wrapper for @Preview composables: wraps the content in AlloyTheme and a Surface.
 */
@Composable
fun AlloyPreviewTheme(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = AlloyTheme {
    // The modifier goes to the Surface, not the theme, so it shapes the visible preview area.
    Surface(modifier = modifier, content = content)
}
