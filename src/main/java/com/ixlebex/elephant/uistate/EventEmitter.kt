package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Representative event bus that will handle one-off signals.
 */
class EventEmitter(
    private val mainScope: CoroutineScope = CoroutineScope(
        ElephantStandardDispatchers.mainDispatcher + SupervisorJob()
    )
) {
    // The parameterless constructor uses MainScope rather than the default argument above.
    constructor() : this(MainScope())

    /**
     * With no replay or buffer, an event sent while nothing collects is dropped, and emit waits
     * for current collectors.
     */
    private val _events = MutableSharedFlow<ElephantEvent>()
    val events = _events.asSharedFlow()

    /**
     * Returns immediately. Delivery runs in mainScope, so nothing is sent once that scope is
     * cancelled.
     */
    fun emit(event: ElephantEvent) {
        mainScope.launch {
            _events.emit(event)
        }
    }
}
