package com.ixlebex.pgfoundation.domain.utility

import com.benasher44.uuid.uuidFrom
import com.ixlebex.pgfoundation.utility.FileSize
import kotlin.math.round

object SpanHelper {
    private val lowercaseLettersAndNumbers = "[a-z0-9]".toRegex()
    /**
     * Removing every allowed character leaves nothing only if no other character was present; an
     * empty string passes.
     */
    private fun String.containsOnlyLowercaseLettersAndNumbers() =
        lowercaseLettersAndNumbers.replace(this, "").isEmpty()

    private val decimalDigits = "[0-9]".toRegex()
    /**
     * Also true for an empty string, so an empty path segment becomes "*".
     */
    fun String.isOnlyNumbers() = decimalDigits.replace(this, "").isEmpty()
    /**
     * Any Throwable from parsing counts as not a UUID.
     */
    fun String.isLikelyUUID() = try {
        uuidFrom(this)
        true
    } catch (err: Throwable) {
        false
    }

    /** Checks whether the string looks like an OID. */
    fun String.isLikelyOid() = this.length == 24 && this.containsOnlyLowercaseLettersAndNumbers()

    fun normalizeUrl(urlPath: String): String {

        val urlParts = urlPath.substringBefore("?")
            .trim()
            .removeSuffix("/")
            .removePrefix("/")
            .split("/").toMutableList()
        val lastChunkExtSeparated = urlParts.last().split(".")
        val parts =
            // Normalize file extensions
            if (lastChunkExtSeparated.size == 2) {
                urlParts.removeLast()
                urlParts.add("*.${lastChunkExtSeparated[1]}")
                urlParts
            } else {
                urlParts
            }
        return parts.asSequence().map {
            if (it.isLikelyUUID() || it.isLikelyOid() || it.isOnlyNumbers()) {
                "*"
            } else {
                it
            }
        }.joinToString(separator = "/")
    }

    /** Given the provided number to indicate how many items an API endpoint returns, round it
     * to the nearest 100 or 1000, so objects are grouped into buckets easier
     * */
    fun getObejectCountRange(count: Long): Long {
        // round() sends halves to the even neighbour: 150 gives 200, 250 gives 200, 2500 gives
        // 2000. Exactly 1000 uses the 100 divisor and stays 1000.
        val div = if (count > 1000L) {
            1000.0
        } else if (count < 101) {
            // Zero and negative counts also return 100.
            return 100L // Base case, return 100 if there are 100 objects or less
        } else {
            100.0
        }
        return (round(count / div) * div).toLong()
    }

    fun getObejectCountRange(count: Int): Long {
        return getObejectCountRange(count.toLong())
    }

    fun getFileSizeRange(fileSize: FileSize): Long {
        // Bucketed by megabytes, so every size up to 100 MB maps to 100.
        return getObejectCountRange(fileSize.megabytes.toLong())
    }
}
