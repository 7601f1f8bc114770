package com.ixlebex.pgfoundation.feature.annotations.project

// Emits the name of the table affected by deleting all rows.
object DeleteAllTableNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // Same table name as the single delete, so both notify the same listeners.
        emit("Placement")
    }
}
