package com.ixlebex.pgfoundation.texteditor.models

/**
 * Identifies whether a [Piece] is from the original document, or from the "add" buffer.
 */
public enum class Source {
  /**
   * Only two values, so a when over Source needs no else branch.
   */
  ORIGINAL, ADDED
}
