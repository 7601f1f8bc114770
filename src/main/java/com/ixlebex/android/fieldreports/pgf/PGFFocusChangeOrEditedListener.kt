package com.ixlebex.android.fieldreports.pgf

/**
 * Notified when a cell gains focus, or loses focus or is edited.
 */
interface PGFFocusChangeOrEditedListener {
    /**
     * labelPrefixOrLabel holds the cell's labelPrefix, or the element label when isNotes is true.
     */
    fun onFocused(labelPrefixOrLabel: String, isNotes: Boolean)
    fun onUnfocusedOrEdited()
}
