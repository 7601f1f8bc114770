package com.ixlebex.pgfoundation.feature.schedules.project

// Reports the table touched by the delete so listeners can be notified.
private object ScheduleWorkplanTaskDeleteAllEmitter : ((String) -> Unit) -> Unit {

    override fun invoke(emit: (String) -> Unit) {
        // Emitted once for the whole table, even if it was already empty.
        emit("ScheduleWorkplanTask")
    }
}
