/*
 * Contract for a store that releases its resources through one dispose call.
 */
package com.ixlebex.pgfoundation.domain.interfaces

interface StoreDisposable {
    fun dispose()
}
