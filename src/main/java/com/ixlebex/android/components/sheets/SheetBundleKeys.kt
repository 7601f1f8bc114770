/*
 * String keys for passing sheet state through Bundles. A value written under one of these keys is
 * read back only by the same literal string.
 */
package com.ixlebex.android.components.sheets

/**
 * Bundle Keys for sheets
 */
object SheetBundleKeys {
    const val UID = "uid"
    const val VERSION_SET_NAME = "version_set_name"
    const val PROJECT_UID = "project_uid"
    const val HISTORY_SET_UID = "history_set_uid"
    const val SHEET_SEARCH_QUERY = "sheet_search_query"
    const val SCALE = "scale"
    /**
     * These coordinate keys are stored as the short strings "tx" and "ty", not as their constant
     * names.
     */
    const val CENTER_X = "tx"
    const val CENTER_Y = "ty"
    const val COLLECTION_UID = "collection_uid"
    const val COLLECTION_NAME = "collection_name"
    const val SHEET_FILTER = "sheet_filter"
    const val SHEET_FILTER_BUNDLE = "sheet_filter_bundle"
    const val TASK_SHEET_ASSOCIATION = "task_sheet_association"
    /**
     * The key string ends in "bundle" without the plural "s" of the constant name.
     */
    const val TASK_SHEET_ASSOCIATION_BUNDLES = "task_sheet_association_bundle"
    const val BACK_TO_SHEETS = "back_to_sheets"
    const val SHOW_COMMENTS = "show_comments"
    const val SHEET_VIEWPORT = "sheet_viewport"
    const val FOCUS_ANNOTATION = "focus_annotation"
    const val SELECT_MARKUP_JSON = "select_markup_json"
    const val NAVIGATION_REASON = "navigation_reason"
    /**
     * The stored key carries a "_label" suffix that the constant name lacks.
     */
    const val SELECTED_SHEET_SECTION = "selected_sheet_section_label"
    const val DIABLE_NAVIGATION = "disable_navigation"
}
