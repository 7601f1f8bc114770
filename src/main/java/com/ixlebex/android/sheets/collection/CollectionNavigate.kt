package com.ixlebex.android.sheets.collection

/**
 * Holds the information needed to navigate to a sheet collection.
 */
data class CollectionNavigate(
    val name: String,
    val collectionId: String,
    val collectionType: CollectionType = CollectionType.NORMAL,
    val selectChanged: Boolean = false,
    val keepSearch: Boolean = false
)
