/*
 * A handle for an active query observation; dispose ends it.
 */
package com.ixlebex.pgfoundation.domain.sqldelight

interface QueryObservation {
    fun dispose()
}
