package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.runtime.Composable

/**
 * Data class equality rests only on the icon lambda instance.
 */
data class Bold(override val icon: @Composable () -> Unit): AlloyTextEditorStyleBarItem(icon)
