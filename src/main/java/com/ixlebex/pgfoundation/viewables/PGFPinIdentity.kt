package com.ixlebex.pgfoundation.viewables

/**
 * Identifies a pin either by the uid of its bound entity or by its pin key.
 */
sealed class PGFPinIdentity {
  /**
   * Identities of different kinds never compare equal, even for the same pin.
   */
  data class BoundEntityUid(val boundEntityUid: String) : PGFPinIdentity()
  data class PinKey(val key: String) : PGFPinIdentity()
}
