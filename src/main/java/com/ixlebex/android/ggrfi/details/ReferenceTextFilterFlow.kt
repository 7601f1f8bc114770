/*
 * Wraps an upstream flow so that each collection passes its values through
 * ReferenceTextFilterCollector, which drops a value when both the field text and the model
 * location are empty.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReferenceTextFilterFlow(
    private val flow: Flow<kotlin.Boolean>,
    private val editView: EditText,
    private val locationFromModel: String?
) : Flow<kotlin.Boolean> {
    override suspend fun collect(collector: FlowCollector<kotlin.Boolean>) {
        flow.collect(ReferenceTextFilterCollector(collector, editView, locationFromModel))
    }
}
