package com.ixlebex.android.core.search

import com.ixlebex.alloy.widget.SearchInflater

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Provides a way to get a flow that emits updated search text.
 */
interface SearchFlowWrapper {
    /**
     * The listener to attach to the search view.
     */
    val queryTextListener: SearchInflater.QueryTextListener

    /**
     * A flow that emits the text that is set as it changes
     */
    val textChangesFlow: Flow<String>

    /**
     * Each call returns a new wrapper with its own flow. Its emissions are launched in the given
     * scope, so they stop once that scope is cancelled.
     */
    companion object {
        /**
         * Returns a new SearchFlowWrapper that makes use of the given scope to launch coroutines.
         */
        fun getWrapper(scope: CoroutineScope): SearchFlowWrapper = SearchFlowWrapperImpl(scope)
    }
}
