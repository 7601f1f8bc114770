/*
 * Describes one sheet in search results with its query string, match flags and counts, markup
 * counts, discipline and tags, and data class Impl supplies the values.
 */
package com.ixlebex.android.domain.sheets.model

interface SearchFilterSheetModel {
    val queryString: String
    val sheet: SheetListItem
    val contentMatchCount: Int
    val hasTitleMatch: Boolean
    val hasDescriptionMatch: Boolean
    val isRecent: Boolean
    val personalMarkupCount: Int
    val publishedMarkupCount: Int
    val assetMarkupsCount: Int
    val disciplineName: String
    val disciplineDesignator: String
    val tags: List<String>

    /**
     * Only the first five fields are required; the rest default to false, zero, an empty string or
     * an empty list, so callers without that data can leave them out.
     */
    data class Impl(
        override val queryString: String,
        override val sheet: SheetListItem,
        override val contentMatchCount: Int,
        override val hasTitleMatch: Boolean,
        override val hasDescriptionMatch: Boolean,
        override val isRecent: Boolean = false,
        override val personalMarkupCount: Int = 0,
        override val publishedMarkupCount: Int = 0,
        override val assetMarkupsCount: Int = 0,
        override val disciplineName: String = "",
        override val disciplineDesignator: String = "",
        override val tags: List<String> = listOf()
    ) : SearchFilterSheetModel
}
