/*
 * Immutable value pairing a sheet collection's uid, name, type and favorite flag with the count of
 * its sheets; as a data class it compares by value and can be copied.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType

data class CollectionWithSheetCountModel(
    val uid: SheetCollectionUid,
    val name: String,
    val type: SheetCollectionType,
    val sheetsCount: Int,
    val isFavorite: Boolean
)
