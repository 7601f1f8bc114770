/*
 * Runs the suggested-answer save loop: focus changes of the field pass through AnswerFilteredFlow,
 * and each surviving event lets SuggestedAnswerCollector write the field text to rfiEditMobius
 * when it differs from answerFromModel.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.ggrfi.extensions.focusChangesFlow
import kotlinx.coroutines.CoroutineScope

class SuggestedAnswerLambda(
    private val editView: EditText,
    private val answerFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        val debouncedText = AnswerFilteredFlow(
            editView.focusChangesFlow(), editView, answerFromModel
        )
        debouncedText.collect(
            SuggestedAnswerCollector(
                editView,
                answerFromModel, fragment
            )
        )
    }
}
