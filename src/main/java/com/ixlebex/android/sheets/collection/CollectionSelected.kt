/*
 * Identifies the chosen collection and whether the current search should stay.
 */
package com.ixlebex.android.sheets.collection

data class CollectionSelected(
    val collectionId: String,
    val keepSearch: Boolean = false
)
