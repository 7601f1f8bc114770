package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

/**
 * Without this, a null model location and an empty field would compare unequal downstream and send
 * an empty reference.
 */
internal class ReferenceTextFilterCollector(
    private val collector: FlowCollector<kotlin.Boolean>,
    private val editView: EditText,
    private val locationFromModel: String?
) : FlowCollector<kotlin.Boolean> {
    override suspend fun emit(value: kotlin.Boolean) {
        val location = editView.editableText.toString()
        // Drop the value when both the field and the model location are empty
        if (location.isEmpty() && locationFromModel.isNullOrEmpty()) return
        collector.emit(value)
    }
}
