package com.ixlebex.android.photos.extensions

import android.media.MediaMetadataRetriever
import java.time.Instant
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * These patterns are appended after the predefined formatters, so they are tried last.
 */
private val KNOWN_CUSTOM_DATE_FORMATS = listOf("yyyyMMdd'T'HHmmss.SSSX") // ex: '20201116T111226.000Z'

private val PREDEFINED_DATE_TIME_FORMATTERS = listOf(
    DateTimeFormatter.BASIC_ISO_DATE,
    DateTimeFormatter.ISO_INSTANT,
    DateTimeFormatter.ISO_LOCAL_DATE,
    DateTimeFormatter.ISO_OFFSET_DATE,
    DateTimeFormatter.ISO_DATE,
    DateTimeFormatter.ISO_LOCAL_TIME,
    DateTimeFormatter.ISO_OFFSET_TIME,
    DateTimeFormatter.ISO_TIME,
    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
    DateTimeFormatter.ISO_OFFSET_DATE_TIME,
    DateTimeFormatter.ISO_ZONED_DATE_TIME,
    DateTimeFormatter.ISO_DATE_TIME,
    DateTimeFormatter.ISO_ORDINAL_DATE,
    DateTimeFormatter.ISO_WEEK_DATE,
    DateTimeFormatter.RFC_1123_DATE_TIME
)

/**
 * Order matters because the first formatter that yields an Instant wins.
 */
private val DATE_TIME_FORMATTERS =
    PREDEFINED_DATE_TIME_FORMATTERS + KNOWN_CUSTOM_DATE_FORMATS.map { DateTimeFormatter.ofPattern(it) }

fun MediaMetadataRetriever.getCreationDate(): Instant? {
    val creationDateExtractedString =
        this.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
    if (creationDateExtractedString.isNullOrBlank()) return null // not likely but possible

    for (dateTimeFormatter in DATE_TIME_FORMATTERS) {
        try {
            // Instant.from throws when the parsed value has no offset or zone (for example,
            // ISO_LOCAL_DATE on "2020-11-16"). Such strings fall through to the next formatter and
            // may end in null.
            return Instant.from(dateTimeFormatter.parse(creationDateExtractedString))
        } catch (e: Exception) {
            // We don't care about failures. we'll try to parse the date with the next formatter.
        }
    }

    // log a message for reference when someone in the future hits this branch.
    Timber.w("Failed to parse the date:$creationDateExtractedString. Add a date format pattern to KNOWN_CUSTOM_DATE_FORMATS.")
    return null
}
