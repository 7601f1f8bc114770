package com.ixlebex.pgfoundation.domain.interfaces

/**
 * T is the data held; startListening keeps it current by reacting to events.
 */
interface Store<T> {
    /**
     * Returns the current data that is managed by this store.
     */
    fun get(): T

    /**
     * Subscribe to requisite events that need to trigger an update, and update the data that backs the store
     * Should be called on an init block, so we can prevent the need to setup logic around subscribing
     * and unsubscribing from events for the life cycle of the store
     */
    fun startListening()
}
