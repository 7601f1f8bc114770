package com.ixlebex.android.domain.references

/**
 * Pairs a list of loaded items with the number of references that are missing from it.
 */
data class ReferencesWithMissingCount<out T>(
    val items: List<T>,
    val missingCount: Int,
) {
    /**
     * True only when nothing is loaded and none are missing: empty items with missingCount 2 is
     * not empty.
     */
    val isEmpty: Boolean get() = items.isEmpty() && missingCount == 0
}
