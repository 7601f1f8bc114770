package com.ixlebex.android.photos

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.domain.model.PhotoModel

/**
 * The outcome of creating one photo from a picked or captured media file. A failure still carries
 * the photo that was being built and the file extension, when known, for analytics.
 */
sealed class PhotoCreationResult {

    data class Success(val photo: PhotoModel, val tags: Set<PhotoTag> = emptySet()) : PhotoCreationResult()

    data class Failure(
        val reason: Reason,
        val extension: String?,
        val photo: PhotoModel
    ) : PhotoCreationResult() {
        enum class Reason {
            General,
            BinaryResourceTooSmall,
            BinaryResourceTooLarge
        }
    }
}

fun List<PhotoCreationResult>.getSuccesses(): List<PhotoCreationResult.Success> =
    filterIsInstance<PhotoCreationResult.Success>()

fun List<PhotoCreationResult>.getFailures(): List<PhotoCreationResult.Failure> =
    filterIsInstance<PhotoCreationResult.Failure>()

fun List<PhotoCreationResult>.hasFailures(): Boolean = any { it is PhotoCreationResult.Failure }

@JvmName("successesOf")
fun getSuccesses(results: List<PhotoCreationResult>): List<PhotoCreationResult.Success> = results.getSuccesses()

@JvmName("anyFailureIn")
fun hasFailures(results: List<PhotoCreationResult>): Boolean = results.hasFailures()
