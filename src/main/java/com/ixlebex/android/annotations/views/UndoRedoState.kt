package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Rect

/**
 * Undo redo state
 */
data class UndoRedoState(
    val isUndoEnabled: Boolean,
    val isRedoEnabled: Boolean,
    val isRedoVisible: Boolean,
    val onUndoClick: (Rect?) -> Unit,
    val onRedoClick: () -> Unit
)
