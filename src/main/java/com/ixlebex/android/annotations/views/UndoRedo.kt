/*
 * Pairs undo and redo with their drawable resources.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.R

enum class UndoRedo(val resource: Int) {
    UNDO(R.drawable.ic_undo), REDO(R.drawable.ic_redo)
}
