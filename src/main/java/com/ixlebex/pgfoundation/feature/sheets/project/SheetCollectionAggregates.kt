/*
 * Pairs a sheet collection's uid, name and type with its sheet count and favorite flag in one
 * immutable value.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Unlike SheetCollection and SheetCollectionFavorite, declares no nested Adapter for its uid or
 * type.
 */
data class SheetCollectionAggregates(
    val uid: SheetCollectionUid,
    val name: String,
    val type: DbEnum<SheetCollectionType>,
    val sheetsCount: Long,
    val isFavorite: Boolean,
)
