/*
 * Sealed marker type; its implementers must sit in this package and module, so the set of syncable
 * models is closed.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

sealed interface CorrSyncable
