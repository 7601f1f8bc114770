package com.evrinex.analyticslib

/**
 * The dashboard filter property.
 *
 * @property rawValue The raw string value of the filter property.
 */
enum class DashboardFilters(val rawValue: String) {
    /**
     * BAR_CHART_DATE and LINE_CHART_DATE are separate values with their own snake_case raw
     * strings.
     */
    OBJECT_TYPE_NAME("object_type_name"),
    SHEETS("sheets"),
    PERCENT("percent"),
    COUNT("count"),
    BAR_CHART_DATE("bar_chart_date"),
    LINE_CHART_DATE("line_chart_date"),
    MEASUREMENT("measurement"),
    LOCATION("location")
}
