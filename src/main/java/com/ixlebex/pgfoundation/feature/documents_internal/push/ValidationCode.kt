/*
 * Lists the validation codes decoded from an upload validation result and maps each failure code
 * to its domain FileUploadFailedReason, while both success codes map to null.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Upload validation code.
 */
@Serializable
enum class ValidationCode {
    SUCCESS_TO_FOLDER,
    SUCCESS_TO_HOLDING_AREA,

    FAIL_INVALID_FILE_NAME,
    FAIL_FILE_LOCKED,
    /**
     * The serialized name differs from the constant name, so decoding
     * FAIL_CONFLICTED_WITH_FOLDER_NAME yields this constant.
     */
    @SerialName("FAIL_CONFLICTED_WITH_FOLDER_NAME")
    FAIL_FOLDER_NAME_CONFLICTED,
    FAIL_NAMING_STANDARD_NOT_MATCH,
    ;

    /**
     * A non-null result marks a failure; a constant without its own branch falls into else and
     * reads as success.
     */
    internal fun toFailedReason(): FileUploadFailedReason? =
        when (this) {
            FAIL_INVALID_FILE_NAME -> FileUploadFailedReason.INVALID_FILE_NAME
            FAIL_FILE_LOCKED -> FileUploadFailedReason.FILE_LOCKED
            FAIL_FOLDER_NAME_CONFLICTED -> FileUploadFailedReason.CONFLICTED_WITH_FOLDER_NAME
            FAIL_NAMING_STANDARD_NOT_MATCH -> FileUploadFailedReason.NAMING_STANDARD_NOT_MATCH
            // Success codes have no failure reason
            else -> null
        }
}
