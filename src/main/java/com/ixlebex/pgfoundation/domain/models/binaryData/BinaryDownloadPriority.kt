/*
 * Gives each download priority a numeric value, and the declaration order does not follow the
 * values: DEFAULT_BUBBLE_RACE (1900) comes after FAILED (1000). uniquePriorities maps each value
 * back to its entry.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

enum class BinaryDownloadPriority(val value: Long) {
    HIGHEST(10_000L),
    CURRENT_SET(3000L),
    CURRENT_SET_PDF(2500L),
    DEFAULT(2000L),
    NON_CURRENT_SET_PDF(1500L),
    FAILED(1000L),
    DEFAULT_BUBBLE_RACE(1900L),
    HIGHEST_BUBBLE_RACE(3400L);

    companion object {
        val uniquePriorities: Map<Long, BinaryDownloadPriority> =
            entries.associateBy { it.value }
    }
}
