package com.ixlebex.pgfoundation.feature.documents.project

// Notifies queries that read the Folder table.
internal object DeleteEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(emit: Function1<String, Unit>) {
        // Emits once, with the table name, whatever rows were deleted.
        emit.invoke("Folder")
    }
}
