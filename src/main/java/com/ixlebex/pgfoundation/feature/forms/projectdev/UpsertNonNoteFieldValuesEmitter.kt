package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table touched by the statement so that listening queries are notified.
internal object UpsertNonNoteFieldValuesEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: ((String) -> Unit)) {
        // This reports the same table as the notes upsert, so both notify the same listeners.
        return emit("FormFieldValue")
    }
}
