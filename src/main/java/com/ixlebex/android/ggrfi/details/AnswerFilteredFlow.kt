/*
 * Wraps a Boolean flow, here focus changes, so that each value first passes
 * AnswerFilteredCollector, which drops it while both the field and the model answer are empty.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnswerFilteredFlow(
    private val source: Flow<Boolean>,
    private val editView: EditText,
    private val answerFromModel: String?) :
    Flow<Boolean> {

    /**
     * Nothing runs until collected.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(
            AnswerFilteredCollector(
                collector,
                editView,
                answerFromModel
            )
        )
}
