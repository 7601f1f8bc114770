package com.ixlebex.pgfoundation.feature.schedules.project

// Reports the table touched by the delete so listeners can be notified.
private object ScheduleWorkplanTaskDeleteEmitter : ((String) -> Unit) -> Unit {

    override fun invoke(emit: (String) -> Unit) {
        // The same table name is emitted however many rows were deleted, even none.
        emit("ScheduleWorkplanTask")
    }
}
