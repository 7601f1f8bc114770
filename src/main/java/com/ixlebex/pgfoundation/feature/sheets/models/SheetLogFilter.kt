/*
 * Holds the sheet log screen's filter choices and derives two escaped forms of the name/title
 * text: one for SQL LIKE patterns that use a backslash escape, and one with doubled double quotes.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetCollectionUid

const val SQLITE_ESCAPE = "\\"

/**
 * Backslashes are doubled first so the escapes added for % and _ are not doubled again; null gives
 * an empty string. Example: 50%_x becomes 50\%\_x.
 */
internal fun String?.escapeForLike(): String = orEmpty()
    .replace(SQLITE_ESCAPE, "$SQLITE_ESCAPE$SQLITE_ESCAPE")
    .replace("%", "$SQLITE_ESCAPE%")
    .replace("_", "${SQLITE_ESCAPE}_")

/**
 * Null gives an empty string; a"b becomes a""b.
 */
internal fun String?.escapeForMatch(): String = orEmpty().replace("\"", "\"\"")

/**
 * Plain data structure encapsulating user-selectable filtering operations for the sheet log
 * screen.
 */
data class SheetLogFilter(
    val nameTitleFilter: String? = null,
    val hasPersonalMarkups: Boolean = false,
    val hasPublishedMarkups: Boolean = false,
    val tagNames: List<String> = emptyList(),
    val versionSetName: String? = null,
    val isFavorite: Boolean = false,
    val isRecentlyViewed: Boolean = false,
    val sheetCollectionUid: SheetCollectionUid? = null,
    val hasAssetMarkups: Boolean = false,
    val locatedIn: List<GGLocationUid> = emptyList(),
    val disciplineDesignators: List<String> = emptyList()
) {
    // Convenience properties
    val nameTitleQuery = nameTitleFilter.escapeForLike()
    val sheetTextQuery = nameTitleFilter.escapeForMatch()

    companion object Filter {
        // Placeholder values for sheets without a tag or a discipline order
        const val UNTAGGED = " "
        const val UNORDERED_DISCIPLINE = " "
    }
}
