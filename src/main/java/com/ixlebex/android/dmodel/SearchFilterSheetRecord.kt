/*
 * SearchFilterSheetRecord is a read-only search result that pairs a sheet's list item with how a
 * query matched it. It has no table of its own, so the write paths throw. fromCursor reads the
 * sheet columns through FilterSheetView and then reads the optional match columns from the same
 * row. The markup counts, discipline fields and tags keep their default values when a record is
 * built this way.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.domain.sheets.model.SheetListItem

/**
 * Sheet search result together with its match information and sheet metadata.
 */
data class SearchFilterSheetRecord(
    override val queryString: String,
    override val sheet: SheetListItem,
    override val contentMatchCount: Int,
    override val hasTitleMatch: Boolean,
    override val hasDescriptionMatch: Boolean,
    override val isRecent : Boolean = false,
    override val personalMarkupCount: Int = 0,
    override val publishedMarkupCount: Int = 0,
    override val assetMarkupsCount: Int = 0,
    override val disciplineName: String = "",
    override val disciplineDesignator: String = "",
    override val tags: List<String> = listOf()
) : PGDB.Data<SearchFilterSheetRecord>,
    SearchFilterSheetModel {

    /**
     * Records of this type can only be read from a cursor, because no table backs them.
     */
    override fun getTableName(): String = throw UnsupportedOperationException("This type has no table!")

    /**
     * Records are never turned into ContentValues, so this path throws.
     */
    override fun toContentValues(): ContentValues = throw IllegalStateException("Do perform toContentValues with relation objects")

    override fun getPrimaryKey(): String = "uid"

    /**
     * Identifies the record by its sheet's uid, which pairs with the uid primary key.
     */
    override fun getMatchValue(): String = sheet.uid

    override fun getColumns(): Array<String> = COLUMNS

    /**
     * Each match column is looked up by name, and a missing column gives index -1 and falls back
     * to no match. For example, a row with matches_content 3, matches_title 1 and no matches_desc
     * column gives contentMatchCount 3, hasTitleMatch true and hasDescriptionMatch false. Any
     * value above 0 counts as a match. isRecent is always false here.
     */
    override fun fromCursor(cursor: Cursor) : SearchFilterSheetRecord {
        val sheetRealRecord = FilterSheetView.EMPTY.fromCursor(cursor)
        val contentMatchIndex = cursor.getColumnIndex("matches_content")
        val queryStringIndex = cursor.getColumnIndex("question")
        val titleMatchIndex = cursor.getColumnIndex("matches_title")
        val descriptionMatchIndex = cursor.getColumnIndex("matches_desc")

        // match columns are optional; missing ones fall back to no match
        return SearchFilterSheetRecord(
            if (queryStringIndex >= 0) cursor.getString(queryStringIndex) else "",
            sheetRealRecord.toSheetListItem(),
            if (contentMatchIndex >= 0) cursor.getInt(contentMatchIndex) else 0,
            titleMatchIndex >= 0 && cursor.getInt(titleMatchIndex) > 0,
            descriptionMatchIndex >= 0 && cursor.getInt(descriptionMatchIndex) > 0,
            false
        )
    }

    override fun getContentUri(): Uri = URI

    companion object {
        /**
         * EMPTY uses SheetListItem.EMPTY and has no matches, so it can serve as the receiver for
         * fromCursor.
         */
        @JvmField
        val EMPTY = SearchFilterSheetRecord(
            "",
            SheetListItem.EMPTY,
            0,
            false,
            false,
            false
        )

        private val URI = ProviderTable.SEARCH_FILTER_SHEET.getContentUri()
        /**
         * The column list is FilterSheetView's columns with search_matches_json appended.
         */
        val COLUMNS = (FilterSheetView.COLUMNS.toList() + "search_matches_json").toTypedArray()
    }
}
