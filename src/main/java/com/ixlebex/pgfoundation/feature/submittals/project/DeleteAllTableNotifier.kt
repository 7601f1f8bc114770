package com.ixlebex.pgfoundation.feature.submittals.project

// Reports the table changed by the statement.
internal object DeleteAllTableNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // Must match the table name exactly, or queries on that table will not refresh.
        emit("GGSubmittalV2Attachment")
    }
}
