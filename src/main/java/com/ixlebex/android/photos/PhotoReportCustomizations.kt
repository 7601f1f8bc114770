/*
 * Holds the layout and content options of a photo report. The Jackson field annotations map each
 * property to the snake_case JSON name used when it is written or read.
 */
package com.ixlebex.android.photos

import com.fasterxml.jackson.annotation.JsonProperty

data class PhotoReportCustomizations(
    @field:JsonProperty("photos_per_row")
    val photosPerRow: Int,
    @field:JsonProperty("page_size")
    val pageSize: String,
    @field:JsonProperty("inc_photo_title")
    val includeTitle: Boolean,
    @field:JsonProperty("inc_photo_added_on")
    val includeAddedOn: Boolean,
    @field:JsonProperty("inc_photo_added_by")
    val includeAddedBy: Boolean,
    @field:JsonProperty("inc_photo_GPS_loc")
    val includeLocation: Boolean
)
