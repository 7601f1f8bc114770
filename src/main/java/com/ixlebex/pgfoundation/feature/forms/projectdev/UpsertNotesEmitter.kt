package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table touched by the statement so that listening queries are notified.
internal object UpsertNotesEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: ((String) -> Unit)) {
        // Notes are reported under FormFieldValue, so field-value listeners also refresh.
        return emit("FormFieldValue")
    }
}
