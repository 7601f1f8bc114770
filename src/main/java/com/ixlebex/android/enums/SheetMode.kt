/*
 * Defines the modes of the sheet screen and, for each mode, the set of SheetModeView elements that
 * may be shown while it is active. Each call to compatibleViews builds a new read-only set. The
 * when covers every mode, so adding a mode will not compile until it gets a branch.
 */
package com.ixlebex.android.enums

enum class SheetMode {
    SHEET_VIEW, ANNOTATION_CREATE, ANNOTATION_DETAIL, BIM_OVERLAY, BIM_PROPERTIES, PROGRESS_TRACKING, ASSETS;

    /**
     * Works as a whitelist: a view missing from the set is not compatible with the mode. For
     * example, BIM_PROPERTIES is not returned for SHEET_VIEW.
     */
    fun compatibleViews(): Set<SheetModeView> =
            when (this) {
                // SHEET_VIEW has the widest set, and it is the only mode that includes
                // SHEET_COMPARE.
                SHEET_VIEW -> setOf(
                        SheetModeView.SHEET_NAVIGATION,
                        SheetModeView.SHEET_COMPARE,
                        SheetModeView.RELATED_ITEMS,
                        SheetModeView.TOOLBAR,
                        SheetModeView.ANNOTATION_VIEW,
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.FILTER_ACTIVE_CARD,
                        SheetModeView.SHEET_OUT_OF_DATE_CARD,
                        SheetModeView.BIM_BUTTON)

                ANNOTATION_CREATE -> setOf(
                        SheetModeView.ANNOTATION_VIEW,
                        SheetModeView.TOOLBAR,
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.FILTER_ACTIVE_CARD,
                        SheetModeView.SHEET_OUT_OF_DATE_CARD)

                // This is the only mode that includes the ANNOTATION_DETAIL view, and it leaves
                // out TOOLBAR.
                ANNOTATION_DETAIL -> setOf(
                        SheetModeView.ANNOTATION_VIEW,
                        SheetModeView.ANNOTATION_DETAIL,
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.FILTER_ACTIVE_CARD,
                        SheetModeView.SHEET_OUT_OF_DATE_CARD)

                BIM_OVERLAY -> setOf(
                        SheetModeView.RELATED_ITEMS,
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.BIM_BUTTON,
                        SheetModeView.BIM_OVERLAY,
                        SheetModeView.SHEET_NAVIGATION)

                // Only three views remain here. SEARCH_BIB appears in every mode's set.
                BIM_PROPERTIES -> setOf(
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.BIM_OVERLAY,
                        SheetModeView.BIM_PROPERTIES)

                // Both modes share one set, which is SHEET_VIEW's set without SHEET_COMPARE and
                // BIM_BUTTON.
                ASSETS, PROGRESS_TRACKING -> setOf(
                        SheetModeView.SHEET_NAVIGATION,
                        SheetModeView.RELATED_ITEMS,
                        SheetModeView.TOOLBAR,
                        SheetModeView.ANNOTATION_VIEW,
                        SheetModeView.SEARCH_BIB,
                        SheetModeView.FILTER_ACTIVE_CARD,
                        SheetModeView.SHEET_OUT_OF_DATE_CARD)
            }
}
