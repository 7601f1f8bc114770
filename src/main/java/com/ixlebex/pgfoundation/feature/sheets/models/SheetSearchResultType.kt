/*
 * Enumerates three sheet search result kinds, each with a fixed string label.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

enum class SheetSearchResultType(val label: String) {
    SHEET_SEARCH_META_MATCH("meta"),
    SHEET_SEARCH_CONTENT_MATCH("content"),
    NONE("")
}
