/*
 * Picks a photo's creation Instant from EXIF, trying the GPS timestamp first, then the original
 * capture time, then the plain date-time tag. A candidate is dropped when it is non-positive or
 * falls in 1970 or earlier. The raw values read go onto an analytics event, which is reported
 * whenever any of the three candidates ends up null.
 */
package com.ixlebex.android.photos

import androidx.exifinterface.media.ExifInterface
import com.ixlebex.android.analytics.ExifAnalytics
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

private val DEVICE_MAKE_DATETIME_MILLIS_EXCEPTION_LIST = listOf("Google")

fun ExifInterface.extractCreationTime(
    exifAnalytics: ExifAnalytics,
    source: ExifAnalytics.Source
): Instant? {

    val event = ExifAnalytics.MissingTimestampEvent(source)

    // GPS time is taken as epoch millis as it stands, and zero or negative counts as absent.
    val t1 = getGpsDateTime()?.let { gpsDateTimeMillis ->
        event.gpsDatetime = gpsDateTimeMillis
        if (gpsDateTimeMillis > 0L) {
            Instant.ofEpochMilli(gpsDateTimeMillis).nullIfTooOld()
        } else {
            null
        }
    }

    // The offset tag only chooses how the millis are converted; the offset's own value is not
    // applied.
    val t2 = dateTimeOriginal?.let { dateTimeOriginalMillis ->
        val hasDateTimeWithOffset = !getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL).isNullOrEmpty()
        event.dateTimeOriginal = dateTimeOriginalMillis
        dateTimeOriginalMillis.localMillisToUtcInstant(hasDateTimeWithOffset)?.nullIfTooOld()
    }

    val t3 = dateTime?.let { dateTimeMillis ->
        val hasDateTimeWithOffset = !getAttribute(ExifInterface.TAG_OFFSET_TIME).isNullOrEmpty()
        event.dateTime = dateTimeMillis
        dateTimeMillis.localMillisToUtcInstant(hasDateTimeWithOffset)?.nullIfTooOld()
    }

    // This also fires when another candidate succeeded, so a photo with a GPS time but no
    // date-time tag still reports the event.
    if (t1 == null || t2 == null || t3 == null) {
        exifAnalytics.missingTimestamp(event)
    }

    return t1 ?: if (t2 != null) {
        t2
    } else {
        t3
    }
}

// Timestamps in 1970 or earlier are treated as unset.
private fun Instant.nullIfTooOld(): Instant? {
    return if (atOffset(ZoneOffset.UTC).year <= 1970) null else this
}

private fun Long.localMillisToUtcInstant(dateTimeWithOffset: Boolean): Instant? {
    return if (this > 0L) {

        // With an offset present, adding the millis to epoch zero gives the same instant as
        // reading them as epoch millis. Without one, they are read as a UTC wall clock and moved
        // to the system zone, e.g. 12:00 under UTC+2 becomes 10:00 UTC.
        if (dateTimeWithOffset) {
            // timezone is not 'naive' so we can just determine our final instant.
            Instant
                .ofEpochMilli(0)
                .atZone(ZoneId.systemDefault())
                .plus(Duration.ofMillis(this))
                .toInstant()

        } else {
            // classic case -- UTC time represented when calculated as local. So subtract local offset
            // to get real time.
            Instant
                .ofEpochMilli(this)
                .atZone(ZoneId.of("UTC"))
                .withZoneSameLocal(ZoneId.systemDefault())
                .toInstant()
        }
    } else {
        null
    }
}
