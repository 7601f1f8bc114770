/*
 * These are the event names for sheet search. A sheet.list prefix marks events from the sheet
 * list, and sheet.sheet marks events from inside a sheet. Most of the list events have a matching
 * sheet event.
 */
package com.ixlebex.android.analytics

object SheetSearchEventNames {
    const val SHOW_TOOLTIP = "sheet.list.search.tooltip"
    const val SHEET_SHOW_TOOLTIP = "sheet.sheet.search.tooltip"
    const val FOCUS_SEARCH = "sheet.list.search.focus"
    const val SHEET_FOCUS_SEARCH = "sheet.sheet.search.focus"
    const val SEARCH_QUERY = "sheet.list.search"
    const val SHEET_SEARCH_QUERY = "sheet.sheet.search"
    const val CLICK_RESULT = "sheet.list.search.select"
    const val NO_RESULTS = "sheet.list.search.empty"
    const val SHEET_NO_RESULTS = "sheet.sheet.search.empty"
    const val DISMISS_KEYBOARD = "sheet.list.search.keyboard_dismiss"
    const val SHEET_DISMISS_KEYBOARD = "sheet.sheet.search.keyboard_dismiss"
    /**
     * This one is sent from within a sheet, though its name points to a project search.
     */
    const val SHEET_LIST_FROM_SHEET = "sheet.sheet.project_search"
}
