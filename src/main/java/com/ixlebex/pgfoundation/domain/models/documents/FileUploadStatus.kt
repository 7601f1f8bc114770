/*
 * Status values a file upload can take, with no fields or behavior.
 */
package com.ixlebex.pgfoundation.domain.models.documents

enum class FileUploadStatus {
    PENDING,
    INPROGRESS,
    SUCCESS,
    FAILED,
}
