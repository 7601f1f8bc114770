/*
 * Lists gallery filter kinds, each carrying its snake_case rawValue; DATE_TAKEN, DATE_ADDED and
 * TITLE also appear in GallerySortType with identical strings.
 */
package com.evrinex.analyticslib

/**
 * Filter types in PhotoGallery.
 */
enum class GalleryFilterType(val rawValue: String) {
    DATE_TAKEN("date_taken"),
    DATE_ADDED("date_added"),
    PHOTO_TYPE("photo_type"),
    ADDED_BY("added_by"),
    SHEET("sheet"),
    TITLE("title"),
    IS_REFERENCE("is_reference"),
    TAGS("tags"),
    REFERENCED_FROM("referenced_from"),
    LOCATION("location")
}
