package com.ixlebex.pgfoundation.domain.models.binaryData

enum class BinaryStatusClass() {
/**
 * Download Task was canceled
 */
CANCELED,

/**
 * Pending Status
 */
IN_PROGRESS,

/**
 * Download processed to success status
 */
SUCCESS,

/**
 * Error
 */
ERROR,

PARTIAL_SUCCESS,

NONE
}
