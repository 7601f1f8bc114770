/*
 * Wraps an upstream Boolean flow so that each value goes through LocationFieldFilterCollector
 * before it reaches the downstream collector. That filter drops the value when both the field and
 * the model value are empty.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFieldFilterFlow(
    private val upstream: Flow<Boolean>,
    private val editView: EditText,
    private val locationFromModel: String?
) : Flow<Boolean> {

    /**
     * A new filter collector is built on each collect call, and upstream collection starts only
     * then.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {

        upstream.collect(
            LocationFieldFilterCollector(
                collector,
                editView,
                locationFromModel
            )
        )
    }
}
