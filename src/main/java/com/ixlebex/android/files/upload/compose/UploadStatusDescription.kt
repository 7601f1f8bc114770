/*
 * Turns an upload failure reason into a pair of localized strings read through the given context.
 * The first string comes from a reason's base key and the second from its matching detail key.
 * Only NAMING_STANDARD_NOT_MATCH and FORBIDDEN insert folderName into the detail text; every other
 * reason ignores it. Any reason without its own branch gets the general error pair.
 */
package com.ixlebex.android.files.upload.compose

import android.content.Context
import com.ixlebex.android.files.R
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason

/**
 * The result is computed fresh on each call from the context's resources, so it follows the
 * context's current locale.
 */
fun uploadFailureReasonDetails(
    context: Context,
    reason: FileUploadFailedReason,
    folderName: String,
): Pair<String, String> =
    when (reason) {
        FileUploadFailedReason.INVALID_FILE_NAME -> {
            Pair(
                context.resources.getString(R.string.upload_error_invalid_file_name),
                context.resources.getString(R.string.upload_error_invalid_file_name_detail)
            )
        }
        FileUploadFailedReason.FILE_LOCKED -> {
            Pair(
                context.resources.getString(R.string.upload_error_file_locked),
                context.resources.getString(R.string.upload_error_file_locked_detail)
            )
        }
        FileUploadFailedReason.CONFLICTED_WITH_FOLDER_NAME -> {
            Pair(
                context.resources.getString(R.string.upload_error_conflicted_with_folder_name),
                context.resources.getString(R.string.upload_error_conflicted_with_folder_name_detail)
            )
        }
        // Here folderName is passed as the format argument, so the detail resource must contain a
        // matching placeholder.
        FileUploadFailedReason.NAMING_STANDARD_NOT_MATCH -> {
            Pair(
                context.resources.getString(R.string.upload_error_naming_standard_not_match),
                context.resources.getString(R.string.upload_error_naming_standard_not_match_detail, folderName)
            )
        }
        FileUploadFailedReason.FOLDER_NOT_FOUND -> {
            Pair(
                context.resources.getString(R.string.upload_error_folder_not_found),
                context.resources.getString(R.string.upload_error_folder_not_found_detail)
            )
        }
        // FORBIDDEN also formats folderName into its detail text, just as the naming-standard case
        // does.
        FileUploadFailedReason.FORBIDDEN -> {
            Pair(
                context.resources.getString(R.string.upload_error_forbidden),
                context.resources.getString(R.string.upload_error_forbidden_detail, folderName)
            )
        }
        FileUploadFailedReason.FILE_TYPE_NOT_SUPPORTED -> {
            Pair(
                context.resources.getString(R.string.upload_error_file_not_supported),
                context.resources.getString(R.string.upload_error_file_not_supported_detail)
            )
        }
        FileUploadFailedReason.FILE_TOO_LARGE -> {
            Pair(
                context.resources.getString(R.string.upload_error_file_too_large),
                context.resources.getString(R.string.upload_error_file_too_large_detail)
            )
        }
        else -> {
            // This fallback covers every FileUploadFailedReason value not matched above, so a
            // reason always maps to some message.
            Pair(
                context.resources.getString(R.string.upload_error_general),
                context.resources.getString(R.string.upload_error_general_detail)
            )
        }
    }
