package com.ixlebex.android.annotations.views

/**
 * Undo redo state
 */
data class UndoRedoState(
    val isUndoEnabled: Boolean,
    val isRedoEnabled: Boolean,
    val isRedoVisible: Boolean,
    val onUndoClick: (Boolean) -> Unit,
    val onRedoClick: () -> Unit
)
