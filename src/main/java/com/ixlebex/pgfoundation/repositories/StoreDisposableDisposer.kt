/*
 * Disposes each element of the given set, then empties it.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable

internal object StoreDisposableDisposer : (MutableSet<StoreDisposable>) -> Unit {
    override fun invoke(disposables: MutableSet<StoreDisposable>) {
        disposables.forEach(StoreDisposable::dispose)
        // Clearing the set keeps a later call from disposing the same elements again; if a dispose
        // throws, this line is not reached.
        disposables.clear()
    }
}
