/*
 * Turns search-view callbacks into a debounced text stream: each text change or clear launches a
 * coroutine in scope that emits into a shared flow, and textChangesFlow passes on only text left
 * unchanged for 500 ms.
 */
package com.ixlebex.android.core.search

import com.ixlebex.alloy.widget.SearchInflater

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

/**
 * An event wrapper around the event that is triggered when a search view's text is changed.
 */
internal class SearchFlowWrapperImpl(val scope: CoroutineScope) : SearchFlowWrapper {

    /**
     * With no replay or buffer, text emitted while nothing collects is dropped.
     */
    private val sharedFlow: MutableSharedFlow<String> = MutableSharedFlow()

    override val queryTextListener: SearchInflater.QueryTextListener = object : SearchInflater.QueryTextListener {

        override fun onQueryCleared() {
            scope.launch {
                sharedFlow.emit("")
            }
        }

        override fun onQueryTextChange(query: String) {
            scope.launch {
                sharedFlow.emit(query)
            }
        }

        override fun onQueryTextSubmit(query: String) {
            // no-op
        }
    }

    /**
     * Each read builds a new debounced flow over the same shared source.
     */
    override val textChangesFlow: Flow<String>
        get() = sharedFlow.debounce(500)
}
