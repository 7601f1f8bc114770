/*
 * Three project states, each carrying its snake_case string in rawValue.
 */
package com.evrinex.analyticslib

enum class ProjectStatusType(val rawValue: String) {
    UP_TO_DATE("up_to_date"),
    HAS_UPDATES("has_updates"),
    HAS_ERRORS("has_errors")
}
