package com.ixlebex.pgfoundation.wire_internal.models.documents

/**
 * Represents a conforming status.
 */
public enum class ConformingStatus {
  CONFORMING,
  NON_CONFORMING,
  /**
   * NONE means no status, distinct from both conforming values.
   */
  NONE
}
