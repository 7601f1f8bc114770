/*
 * Holds a photo report request for Jackson, binding each field to its JSON key; type, UTC offset
 * and photo inclusion have defaults.
 */
package com.ixlebex.android.photos

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.extensions.offsetFromUtcMinutes

/**
 * The offset default is computed for each new instance, and title is written under the key name.
 */
data class PhotoReportRequestBody(
        @field:JsonProperty("type") val type: String = "photo_report",
        @field:JsonProperty("report_utc_offset") val reportUtcOffset: Long = offsetFromUtcMinutes(),
        @field:JsonProperty("inc_photos") val includePhotos: Boolean = true,
        @field:JsonProperty("description") val description: String,
        @field:JsonProperty("name") val title: String,
        @field:JsonProperty("customizations") val customizations: PhotoReportCustomizations,
        @field:JsonProperty("photo_filters") val photoFilters: PhotoReportPhotoFilters
)
