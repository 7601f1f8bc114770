/*
 * Matches a nullable pin against an identity by comparing the field of that identity's kind; a
 * null identity never matches.
 */
package com.ixlebex.pgfoundation.viewables

internal fun PGFMarkupPin?.isIdentifiedBy(pgfPinIdentity: PGFPinIdentity?): Boolean {
    return when (pgfPinIdentity) {
        null -> false
        is PGFPinIdentity.PinKey -> this?.pgfKey == pgfPinIdentity
        is PGFPinIdentity.BoundEntityUid -> this?.pgfBoundEntityUid == pgfPinIdentity
    }
}
