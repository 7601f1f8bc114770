/*
 * These are the string forms of the match types, equal to MatchType's JsonProperty values.
 */
package com.ixlebex.android.analytics

object SheetSearchMatchTypes {
    const val TITLE = "title"
    const val SHEET_TEXT = "sheet_text"
}
