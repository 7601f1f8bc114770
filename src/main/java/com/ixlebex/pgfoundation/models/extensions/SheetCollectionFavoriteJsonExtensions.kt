/*
 * Copies a wire sheet-collection favorite into the local favorite record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionFavoriteJson

/**
 * Only the collection uid and the two timestamps carry over.
 */
fun SheetCollectionFavoriteJson.toSheetCollectionFavorite() = SheetCollectionFavorite(
    sheetCollectionUid = this.sheetCollectionUid,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt
)
