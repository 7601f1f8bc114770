/*
 * Lists the screen elements that SheetMode.compatibleViews allows for each mode.
 */
package com.ixlebex.android.enums

enum class SheetModeView {
    SHEET_NAVIGATION,
    SHEET_COMPARE,
    RELATED_ITEMS,
    TOOLBAR,
    ANNOTATION_DETAIL,
    SEARCH_BIB,
    FILTER_ACTIVE_CARD,
    SHEET_OUT_OF_DATE_CARD,
    ANNOTATION_VIEW,
    BIM_BUTTON,
    BIM_OVERLAY,
    BIM_PROPERTIES
}
