/*
 * Wraps an Instant and converts it to and from ISO strings, epoch milliseconds and epoch seconds
 * stored as a Double. Parsing, now() and comparison all work at millisecond precision.
 */
package com.ixlebex.pgfoundation.domain.datetime

import com.ixlebex.pgfoundation.util_internal.JvmAndAndroidDuplicate
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.ResolverStyle
import java.time.temporal.ChronoUnit

@JvmAndAndroidDuplicate
data class AbsoluteDateTime(val instant: Instant): Comparable<AbsoluteDateTime> {

    /**
     * The string must carry a UTC offset, or parsing throws. Anything finer than a millisecond is
     * dropped.
     */
    constructor(isoInstant: String): this(parse(isoInstant))

    constructor(unixMillis: Long): this(Instant.ofEpochMilli(unixMillis))

    // databaseTime is in seconds
    constructor(databaseTime: Double): this(Instant.ofEpochMilli((databaseTime * 1000).toLong()))

    /**
     * Prints the instant in UTC with exactly three fractional digits and a trailing Z, so the date
     * comes before the "T" separator.
     */
    fun databaseString(): String = datatabaseStringFormatter.format(instant)

    // Seconds since the epoch
    fun databaseTime(): Double = instant.toEpochMilli().toDouble() / 1000

    fun unixMillis(): Long = instant.toEpochMilli()

    /**
     * Compares only whole milliseconds. An Instant built directly with sub-millisecond detail can
     * therefore compare as 0 while equals is false.
     */
    override fun compareTo(other: AbsoluteDateTime): Int = unixMillis().compareTo(other.unixMillis())

    companion object {
        // Truncated to match the millisecond precision the other constructors produce.
        fun now() = AbsoluteDateTime(Instant.now().truncatedTo(ChronoUnit.MILLIS))
        private val datatabaseStringFormatter: DateTimeFormatter =
            DateTimeFormatterBuilder().parseCaseInsensitive().appendInstant(3).toFormatter()
                .withResolverStyle(ResolverStyle.STRICT)

        private fun parse(isoInstant: String): Instant =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(isoInstant, Instant::from)
                .truncatedTo(ChronoUnit.MILLIS)
    }
}
