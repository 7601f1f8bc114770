/*
 * Sealed invalid-bulk reasons; the single case marks that no action was selected.
 */
package com.ixlebex.assets.bulk.mobius

sealed class InvalidBulkReason {
    object NoActionSelected: InvalidBulkReason()
}
