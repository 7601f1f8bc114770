/*
 * Defines the two photo selections a report request can carry: a set of gallery photo uids, or a
 * sheet uid with its annotations.
 */
package com.ixlebex.android.photos

import com.fasterxml.jackson.annotation.JsonProperty

sealed class PhotoReportPhotoFilters {
    data class Gallery(@field:JsonProperty("uids") val uids: Set<String>) : PhotoReportPhotoFilters()
    data class Sheet(
            @field:JsonProperty("sheet_uid") val sheetUid: String,
            @field:JsonProperty("annotations") val annotations: List<PhotoReportAnnotation>) : PhotoReportPhotoFilters()
}
