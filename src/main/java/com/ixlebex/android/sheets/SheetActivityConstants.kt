/*
 * Holds shared string keys for sheet display flags and an annotation filter, a fixed deep-link
 * zoom value, and a missing-project-UID error identifier.
 */
package com.ixlebex.android.sheets

object SheetActivityConstants {
    const val IS_SHOWING_BIM_MODEL = "show_sheet_bim_model"
    const val IS_SHOWING_BIM_OVERLAY = "show_sheet_bim_overlay"
    const val IS_SHOWING_SEARCH_EDITOR = "show_sheet_query_editor"
    const val ENABLE_SEARCH_OVERRIDE = "show_sheet_search_anyway"
    const val HAVE_DISPLAYED_NOT_CURRENT = "have_displayed_not_current"
    const val ANNOTATION_FILTER = "annotation_filter"

    const val DEEP_LINK_ZOOM_LEVEL = 3.375f

    const val ERROR_NULL_PROJECT_UID = "ERROR_NULL_PROJECT_UID"
}
