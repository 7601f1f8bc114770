/*
 * Two origins, sheet list and filter menu, each with a snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class FromType(val rawValue: String) {
    SHEET_LIST("sheet_list"),
    FILTER_MENU("filter_menu")
}
