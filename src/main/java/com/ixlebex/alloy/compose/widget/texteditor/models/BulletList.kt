package com.ixlebex.alloy.compose.widget.texteditor.models

import androidx.compose.runtime.Composable

/**
 * A list action whose equality and hashing depend only on icon.
 */
data class BulletList(override val icon: @Composable () -> Unit): AlloyTextEditorListItem(icon)
