package com.ixlebex.pgfoundation.feature.annotations.project

// Emits the name of the table affected by a delete.
object DeleteTableNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // Must match the table name that listening queries use.
        emit("Placement")
    }
}
