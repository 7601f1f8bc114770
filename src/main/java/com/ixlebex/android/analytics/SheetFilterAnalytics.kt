/*
 * Logs events from the sheet-list filter drawer through RemoteAnalyticsDatasource.logEvent, each
 * as an event name plus a map of strings. Every public method starts from getProperties, which
 * gives a new map holding only the project uid. The method then adds its own keys and logs the
 * map. Enum arguments are sent through toString, so a constant's name is the value logged. The
 * class keeps no state of its own between calls.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class SheetFilterAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * The constants are lowercase because an enum's toString returns its name, and that name is
     * logged as selected_filters. Renaming a constant changes the value sent.
     */
    enum class FilterType {
        recently_viewed,
        master_annotations,
        personal_annotations,
        attachments,
        issues,
        tag,
        version,
        favorite,
        asset_markups
    }

    enum class ClearFilterSource {
        drawer,
        badge
    }

    enum class OrderType {
        discipline,
        alphanumeric
    }

    enum class LayoutType {
        list,
        grid
    }

    fun openDrawer(projectUid: String) {
        analytics.logEvent(OPEN_FILTER_DRAWER, getProperties(projectUid))
    }

    /**
     * The source key records where the clear came from, for example {project=p1, source=badge}.
     */
    fun clear(projectUid: String, source: ClearFilterSource) {
        val fields = getProperties(projectUid)
        fields[SOURCE] = source.toString()
        analytics.logEvent(CLEAR_FILTERS, fields)
    }

    /**
     * This is for filters that carry no value of their own. FILTER_VALUE is set to "none" so the
     * event has the same keys as a tag or version apply. For example, applyMiscFilter("p1",
     * favorite) logs sheet.list.filter.select with {project=p1, selected_filters=favorite,
     * filter_value=none}.
     */
    fun applyMiscFilter(projectUid: String, type: FilterType) {
        val fields = getProperties(projectUid)
        fields[SELECTED_FILTERS] = type.toString()
        fields[FILTER_VALUE] = NONE
        analytics.logEvent(APPLY_FILTERS, fields)
    }

    /**
     * The type is fixed to tag, and the caller's value replaces the "none" placeholder.
     */
    fun applyTagFilter(projectUid: String, value: String) {
        val fields = getProperties(projectUid)
        fields[SELECTED_FILTERS] = FilterType.tag.toString()
        fields[FILTER_VALUE] = value
        analytics.logEvent(APPLY_FILTERS, fields)
    }

    fun applyVersionFilter(projectUid: String, value: String) {
        val fields = getProperties(projectUid)
        fields[SELECTED_FILTERS] = FilterType.version.toString()
        fields[FILTER_VALUE] = value
        analytics.logEvent(APPLY_FILTERS, fields)
    }

    fun switchLayout(projectUid: String, layoutType: LayoutType) {
        val fields = getProperties(projectUid)
        fields[LAYOUT] = layoutType.toString()
        analytics.logEvent(SHEET_LAYOUT_SWITCH, fields)
    }

    fun switchOrder(projectUid: String, orderType: OrderType) {
        val fields = getProperties(projectUid)
        fields[ORDER] = orderType.toString()
        analytics.logEvent(SHEET_ORDER_SWITCH, fields)
    }

    fun exitDrawer(projectUid: String) {
        analytics.logEvent(EXIT_FILTER_DRAWER, getProperties(projectUid))
    }

    companion object {
        const val OPEN_FILTER_DRAWER = "sheet.list.filters.view"
        const val EXIT_FILTER_DRAWER = "sheet.list.filters.close"
        const val APPLY_FILTERS = "sheet.list.filter.select"
        const val CLEAR_FILTERS = "sheet.list.filters.clear"
        const val SHEET_LAYOUT_SWITCH = "sheet.list.layout.switch"
        const val SHEET_ORDER_SWITCH = "sheet.list.order.switch"

        /**
         * These are the keys of the property map. PROJECT is put in every event by getProperties.
         */
        const val SELECTED_FILTERS = "selected_filters"
        const val FILTER_VALUE = "filter_value"
        const val SOURCE = "source"
        const val PROJECT = "project"
        const val LAYOUT = "layout"
        const val ORDER = "order"

        private const val NONE = "none"
    }

    /**
     * A new map is built on each call, so keys added for one event never show up in another.
     */
    private fun getProperties(projectUid: String): MutableMap<String, String> {
        return mutableMapOf(PROJECT to projectUid)
    }
}
