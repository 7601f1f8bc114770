/*
 * Records a button's bounds in root coordinates into a shared mutable reference.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import kotlin.jvm.internal.Ref

internal class UndoRedoButtonBoundsTracker(
    private val rect: Ref.ObjectRef<Rect>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        // Overwritten on each callback, so readers of the same reference see the latest bounds.
        rect.element = it.boundsInRoot()
    }
}
