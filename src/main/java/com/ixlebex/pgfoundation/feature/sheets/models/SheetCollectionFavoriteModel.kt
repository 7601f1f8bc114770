/*
 * Immutable value tying a sheet collection uid to two AbsoluteDateTime timestamps, one for
 * creation and one for the latest update.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetCollectionFavoriteModel(
    val sheetCollectionUid: SheetCollectionUid,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime
)
