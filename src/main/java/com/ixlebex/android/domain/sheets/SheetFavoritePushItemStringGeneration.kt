/*
 * Builds the strings that favorite add and remove calls pass along.
 */
package com.ixlebex.android.domain.sheets

interface SheetFavoritePushItemStringGeneration {
    fun addFavoriteSheet(sheetName: String, collectionName: String): String
    fun removeFavoriteSheet(sheetName: String, collectionName: String): String
}
