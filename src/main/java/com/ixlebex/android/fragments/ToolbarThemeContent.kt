package com.ixlebex.android.fragments

import androidx.compose.runtime.Composable

/** Renders the toolbar [content] passed to the theme provider. */
private class ToolbarThemeContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(){
        // Only callable from composition; @Composable on invoke is what allows calling the
        // composable content.
        this.content()
    }
}
