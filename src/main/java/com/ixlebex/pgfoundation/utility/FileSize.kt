/*
 * Wraps a byte count, converts it to larger units in steps of 1024 and formats it with the largest
 * unit that fits.
 */
package com.ixlebex.pgfoundation.utility

data class FileSize(val bytes: Long) {
    val kilobytes = bytes / 1024.0
    val megabytes = kilobytes / 1024.0
    var gigabytes = megabytes / 1024.0

    val readableUnit: String get() {
        // Ranges are tried in order, so 1536 bytes gives "1.50 kb", and negative counts fall
        // through to raw bytes.
        return when (bytes) {
            in 0 until 1024 -> "$bytes bytes"
            in 1024 until 1024 * 1024 -> "${(kilobytes).toString(2)} kb"
            in 1024 until 1024 * 1024 * 1024 -> "${(megabytes).toString(2)} mb"
            in 1024 * 1024 * 1024..Long.MAX_VALUE -> "${(gigabytes).toString(2)} gb"
            else -> "$bytes bytes"
        }
    }
}
