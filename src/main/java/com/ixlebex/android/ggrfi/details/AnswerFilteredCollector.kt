package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class AnswerFilteredCollector(
    private val downstream: FlowCollector<Boolean>,
    private val editView: EditText,
    private val answerFromModel: String?
) : FlowCollector<Boolean> {

    /**
     * Everything else passes through, including an emptied field whose model had an answer, so
     * clearing it is still saved.
     */
    override suspend fun emit(hasFocus: Boolean) {

        // skip when both the field and the model answer are empty
        if (editView.editableText.toString().isEmpty() && answerFromModel.isNullOrEmpty()) return
        downstream.emit(hasFocus)
    }
}
