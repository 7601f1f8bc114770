/*
 * Three sort keys whose rawValue strings match the same-named GalleryFilterType constants.
 */
package com.evrinex.analyticslib

enum class GallerySortType(val rawValue: String) {
    DATE_TAKEN("date_taken"),
    DATE_ADDED("date_added"),
    TITLE("title")
}
