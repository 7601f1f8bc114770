package com.ixlebex.pgfoundation.wire_internal.models.documents

import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

/**
 * A missing extraction result counts as FAILURE, unlike a missing processing state.
 */
public fun ExtractionResult?.toDerivativeState(): DocumentDerivativeState {
  return when (this) {
    ExtractionResult.SUCCESS -> DocumentDerivativeState.SUCCESS
    ExtractionResult.FAILED,
    ExtractionResult.NOT_SUPPORTED,
    ExtractionResult.SKIPPED -> DocumentDerivativeState.FAILURE
    null -> DocumentDerivativeState.FAILURE
  }
}

/**
 * There is no else branch, so a new ProcessingState constant will not compile until mapped here.
 * Null maps to NONE.
 */
public fun ProcessingState?.toDerivativeState(): DocumentDerivativeState {
  return when (this) {
    ProcessingState.EXTRACTION_PENDING,
    ProcessingState.PROCESSING,
    ProcessingState.NEEDS_PROCESSING -> DocumentDerivativeState.PENDING
    ProcessingState.PROCESSING_COMPLETE -> DocumentDerivativeState.SUCCESS
    ProcessingState.PROCESSING_ABORTED,
    ProcessingState.PROCESSING_ABORTING,
    ProcessingState.PROCESSING_SUSPEND -> DocumentDerivativeState.FAILURE
    null -> DocumentDerivativeState.NONE
  }
}
