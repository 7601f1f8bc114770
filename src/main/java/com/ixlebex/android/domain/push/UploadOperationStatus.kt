/*
 * Lists the four states an upload operation can report.
 */
package com.ixlebex.android.domain.push

enum class UploadOperationStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
