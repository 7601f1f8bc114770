/*
 * Immutable sheet collection value with uid, name, type and favorite flag, the same fields as
 * CollectionWithSheetCountModel without the sheet count.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType

data class SheetCollectionModel(
    val uid: SheetCollectionUid,
    val name: String,
    val type: SheetCollectionType,
    val isFavorite: Boolean
)
