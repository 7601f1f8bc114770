/*
 * Wraps an upstream Boolean flow so that each value passes through QuestionFieldFilterCollector
 * before the downstream collector sees it. That filter drops the value while both the question
 * field and the model value are empty.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionFieldFilterFlow(
    private val upstream: Flow<Boolean>,
    private val editView: EditText,
    private val questionFromModel: String?
) : Flow<Boolean> {

    /**
     * The filter is created per collect call and wraps the given downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {

        upstream.collect(
            QuestionFieldFilterCollector(
                collector,
                editView,
                questionFromModel
            )
        )
    }
}
