/*
 * Sort keys combining field and direction in one rawValue, plus an UNKNOWN constant.
 */
package com.evrinex.analyticslib

enum class SortBy(val rawValue: String) {
    CREATED_BY_ASC("created_by_asc"),
    CREATED_BY_DESC("created_by_desc"),
    CREATION_DATE_ASC("creation_date_asc"),
    CREATION_DATE_DESC("creation_date_desc"),
    UNKNOWN("unknown")
}
