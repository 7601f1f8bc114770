/*
 * Disposes every query observation in the set and then empties it, so the same set can be
 * refilled.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation

internal object RemoveListenersFunction : (MutableSet<QueryObservation>) -> Unit {
    override fun invoke(listeners: MutableSet<QueryObservation>) {
        listeners.forEach {
            it.dispose()
        }
        listeners.clear()
    }
}
