package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.runtime.Composable

/**
 * Copy keeps the same icon lambda unless a new one is given.
 */
data class NumberedList(override val icon: @Composable () -> Unit): AlloyTextEditorListItem(icon)
