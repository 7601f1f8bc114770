/*
 * Adds or removes a sheet collection favorite and lists all favorites, delegating to the injected
 * favorite repository. setFavorite builds a localized event description from the collection name,
 * then passes it with the uid to the create or remove call, chosen by the same flag.
 */
package com.ixlebex.android.domain.sheets

import android.content.Context
import com.ixlebex.android.domain.R
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetCollectionFavoriteModel
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionFavoriteRepository

class SheetCollectionFavoriteItemRepository(
    private val sheetCollectionFavoriteRepositoryProvider: SheetCollectionFavoriteRepository,
    private val context: Context,
) {

    fun setFavorite(
        sheetCollectionUid: SheetCollectionUid,
        sheetCollectionName: String,
        isFavorite: Boolean,
    ) {
        // Both the string resource and the repository call below are chosen by isFavorite, so the
        // description always matches the action taken.
        val eventDescription = if (isFavorite) {
            context.getString(R.string.push_item_add_favorite_sheet_collection, sheetCollectionName)
        } else {
            context.getString(R.string.push_item_remove_favorite_sheet_collection, sheetCollectionName)
        }

        if (isFavorite) {
            sheetCollectionFavoriteRepositoryProvider.createSheetCollectionFavorite(eventDescription, sheetCollectionUid)
        } else {
            sheetCollectionFavoriteRepositoryProvider.removeSheetCollectionFavorite(eventDescription, sheetCollectionUid)
        }
    }

    fun getFavoriteCollectionList(): ListQuery<SheetCollectionFavoriteModel> {
        return sheetCollectionFavoriteRepositoryProvider.all()
    }
}
