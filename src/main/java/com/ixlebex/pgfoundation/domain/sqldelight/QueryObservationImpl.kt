/*
 * Runs a callback once on creation, then again on each result change of the observed query, until
 * it is disposed.
 */
package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.Query

class QueryObservationImpl(
    private val querySource: QuerySource<*>,
    private val changeClosure: () -> Unit
) : Query.Listener, QueryObservation {
    init {
        querySource.addListener(this)

        // Runs right after the listener is registered, so the caller starts with the current
        // results.
        changeClosure()
    }

    override fun queryResultsChanged() {
        changeClosure()
    }

    override fun dispose() {
        querySource.removeListener(this)
    }
}
