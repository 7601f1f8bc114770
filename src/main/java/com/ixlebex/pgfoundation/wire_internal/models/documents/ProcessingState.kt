/*
 * Lists the processing states a document can be in, including pending, active, complete,
 * suspended, aborting and aborted.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

enum class ProcessingState {
    EXTRACTION_PENDING,
    PROCESSING,
    PROCESSING_COMPLETE,
    PROCESSING_ABORTED,
    PROCESSING_SUSPEND,
    PROCESSING_ABORTING,
    NEEDS_PROCESSING,
}
