package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFieldFilterCollector(private val collector: FlowCollector<Boolean>,
    private val editView: EditText,
    private val locationFromModel: String?
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        val editedLocation = editView.editableText.toString()

        // Drops only when the field is empty and the model is null or empty. Clearing a non-empty
        // model still reaches the collector.
        if (editedLocation == "" && locationFromModel.isNullOrEmpty()) {

            // Both the field and the model are empty, so nothing is passed on.
        } else {

            collector.emit(value)
        }
    }
}
