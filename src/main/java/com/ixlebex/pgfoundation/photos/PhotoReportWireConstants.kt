/*
 * String keys for photo report fields. Most are top-level, and the nested object holds the page
 * layout and per-photo display options. PHOTO_TYPE's string reads as a value rather than a field
 * name.
 */
package com.ixlebex.pgfoundation.photos

object PhotoReportWireConstants {
    const val TITLE = "name"
    const val DESCRIPTION = "description"
    const val UTC_OFFSET = "report_utc_offset"
    const val PHOTO_TYPE = "photo_report"
    const val UIDS = "uids"
    const val TYPE = "type"
    const val SHEET_UID = "sheet_uid"
    const val ANNOTATIONS = "annotations"
    const val PHOTO_FILTERS = "photo_filters"
    const val INCLUDE_PHOTOS = "inc_photos"
    const val CUSTOMIZATIONS = "customizations"

    object Customizations {
        const val PHOTOS_PER_ROW = "photos_per_row"
        const val PAGE_SIZE = "page_size"
        const val INCLUDE_PHOTO_TITLE = "inc_photo_title"
        const val INCLUDE_PHOTO_ADDED_ON = "inc_photo_added_on"
        const val INCLUDE_PHOTO_ADDED_BY = "inc_photo_added_by"
        /**
         * Unlike the other keys, this one keeps uppercase letters, so it must be matched exactly
         * as written.
         */
        const val INCLUDE_PHOTO_GPS_LOCATION = "inc_photo_GPS_loc"
    }
}
