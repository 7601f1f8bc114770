/*
 * Undo click callback that passes the shared reference's current bounds to the undo/redo state.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Ref

internal class UndoRedoUndoClick(
    private val undoRedoState: UndoRedoState,
    private val rect: Ref.ObjectRef<Rect>
) : () -> Unit {

    override fun invoke() {
        // The reference is read at click time, not at construction.
        undoRedoState.onUndoClick(rect.element)
    }
}
