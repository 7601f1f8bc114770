package com.ixlebex.android.lmv.ui

/**
 * Represents items and their properties to display in the Hidden Objects list view
 */
sealed class HiddenIsolatedObject {
    /**
     * Used as the adapter's unique row id.
     */
    abstract val id: Long
    /**
     * May be null or empty. The list then shows a placeholder name.
     */
    abstract var name: String?
}
