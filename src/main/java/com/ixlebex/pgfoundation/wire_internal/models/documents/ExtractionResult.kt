/*
 * Lists extraction outcomes. Only SUCCESS converts to a successful derivative state.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

public enum class ExtractionResult {
  SUCCESS,
  FAILED,
  NOT_SUPPORTED,
  SKIPPED
}
