/*
 * Reports filter-drawer activity on a sheet through the analytics facade, where opening, closing,
 * clearing and applying filters each log one named event. Every event carries the sheet and
 * project uid strings from the private extension, and clear and apply add their own keys to that
 * map. Enum values are sent through toString, so their lowercase constant names are the recorded
 * values.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.sheets.model.SheetIdentifiable

class AnnotationFilterAnalytics constructor(private val analytics: AnalyticsFacade) {
    fun openDrawer(sheet: SheetIdentifiable) {
        analytics.logEvent(OPEN_FILTER_DRAWER, sheet.toAnalyticsProperties())
    }

    /**
     * The source adds either drawer or badge to the sheet properties, so one event name covers
     * both places a clear can start.
     */
    fun clear(sheet: SheetIdentifiable, source: ClearFilterSource) {
        analytics.logEvent(
            CLEAR_FILTERS,
            sheet.toAnalyticsProperties() + (SOURCE to source.toString())
        )
    }

    /**
     * Sends the constant's name, such as issue_open, through the String overload so that both
     * overloads log the same property shape.
     */
    fun apply(sheet: SheetIdentifiable, type: FilterType, value: FilterValue) {
        apply(sheet, type, value.toString())
    }

    /**
     * Takes a free-text value for filters with no FilterValue entry; the resulting map holds
     * sheet, project, selected_filters and filter_value.
     */
    fun apply(sheet: SheetIdentifiable, type: FilterType, value: String) {
        analytics.logEvent(
            APPLY_FILTERS,
            sheet.toAnalyticsProperties() +
                (SELECTED_FILTERS to type.toString()) +
                (FILTER_VALUE to value)
        )
    }

    fun exitDrawer(sheet: SheetIdentifiable) {
        analytics.logEvent(EXIT_FILTER_DRAWER, sheet.toAnalyticsProperties())
    }

    private fun SheetIdentifiable.toAnalyticsProperties(): Map<String, String> =
        mapOf(SHEET to uid.uidString, PROJECT to projectUid.uidString)

    /**
     * Constant names are the logged selected_filters values, so renaming one changes the recorded
     * data.
     */
    enum class FilterType {
        hide_everything, share_status, issues, annotation_type, layer
    }

    enum class FilterValue {
        none,
        master,
        personal,
        assigned_to_you,
        watching,
        issue_open,
        issue_pending,
        issue_in_review,
        issue_closed,
        pen_and_highlight,
        text,
        all_shapes,
        cloud,
        arrow,
        rect,
        ellipse,
        x,
        line,
        link,
        all_measurements,
        ruler,
        ruler_freeform,
        area_rect,
        area_freeform,
        photo
    }

    enum class ClearFilterSource {
        drawer,
        badge
    }

    companion object {
        const val OPEN_FILTER_DRAWER = "sheet.filter.view"
        const val CLEAR_FILTERS = "sheet.filter.clear"
        const val APPLY_FILTERS = "sheet.filter.select"
        const val EXIT_FILTER_DRAWER = "sheet.filter.close"

        const val SELECTED_FILTERS = "selected_filters"
        const val FILTER_VALUE = "filter_value"
        const val SHEET = "sheet"
        const val PROJECT = "project"
        const val SOURCE = "source"
    }
}
