package com.ixlebex.pgfoundation.feature.forms.projectdev

// Reports the table touched by the statement so that listening queries are notified.
internal object UpsertEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: ((String) -> Unit)) {
        // Only the FormFieldValue table is reported, whatever rows the upsert touched.
        return emit("FormFieldValue")
    }
}
