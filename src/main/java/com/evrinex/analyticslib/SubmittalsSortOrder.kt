/*
 * Submittal sort orders with the same asc and desc rawValue strings as SortDirections.
 */
package com.evrinex.analyticslib

enum class SubmittalsSortOrder(val rawValue: String) {
    ASC("asc"),
    DESC("desc")
}
