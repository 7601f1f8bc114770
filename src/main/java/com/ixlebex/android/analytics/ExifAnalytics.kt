package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class ExifAnalytics constructor(private val analytics: RemoteAnalyticsDatasource) {

    fun missingTimestamp(event: MissingTimestampEvent) {
        // A null GPS time is sent as an empty string. A null dateTimeOriginal or dateTime goes
        // through toString() and is sent as the text "null".
        val map = mapOf<String, String>(
            Key.SOURCE to event.source.string,
            Key.GPS_DATETIME to (event.gpsDatetime?.toString() ?: ""),
            Key.DATETIME_ORIGINAL to event.dateTimeOriginal.toString(),
            Key.DATETIME to event.dateTime.toString())
        analytics.logEvent(Events.MISSING_TIMESTAMP,  map)
    }

    /**
     * Only the source is required. Each timestamp may be missing on its own.
     */
    data class MissingTimestampEvent(
        var source: Source,
        var dateTimeOriginal: Long? = null,
        var dateTime: Long? = null,
        var gpsDatetime: Long? = null)

    /**
     * The source of a photo. Camera means that we took it, usually the app's capture tool.
     * Existing means that the user uploaded an existing file.
     */
    enum class Source(val string: String) {
        /**
         * The logged value is this string rather than the constant name, so EXISTING is reported
         * as "existing_file".
         */
        CAMERA("camera"),
        EXISTING("existing_file")
    }

    object Events {
        const val MISSING_TIMESTAMP = "exif.missing_timestamp"
    }

    object Key {
        const val SOURCE = "source"
        const val GPS_DATETIME = "gps_datetime"
        const val DATETIME_ORIGINAL = "datetime_original"
        const val DATETIME = "datetime"
    }
}
