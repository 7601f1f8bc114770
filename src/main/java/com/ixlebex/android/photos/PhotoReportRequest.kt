/*
 * Models a photo report request as either a gallery or a sheet selection, each with a title and
 * description.
 */
package com.ixlebex.android.photos

/**
 * Each subtype narrows reportArgs to its matching args type.
 */
sealed class PhotoReportRequest {
    abstract val reportArgs: PhotoReportArgs
    abstract val title: String
    abstract val description: String

    data class Gallery(
        override val reportArgs: PhotoReportArgs.Gallery,
        override val title: String,
        override val description: String
    ) : PhotoReportRequest()

    data class Sheet(
        override val reportArgs: PhotoReportArgs.Sheet,
        override val title: String,
        override val description: String
    ) : PhotoReportRequest()
}
