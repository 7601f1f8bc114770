package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects changes from the focus change flow and propagates committed edits to RfiEditMobius in the proper format.
 *
 * This function is called when the user modifies the following:
 *  - suggested answer
 */
class SuggestedAnswerCollector(
    private val editView: EditText,
    private val answerFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
)  :  FlowCollector<Boolean> {
    /**
     * The focus flag itself is ignored; every emission reads the field's current text instead.
     */
    override suspend fun emit(hasFocus: Boolean) {
        // when user change the field by interacting with screen
            // if value on screen and value in rfiEditMobius are same don't perform any action
        val value = editView.editableText.toString()
            // This skips pushing an unchanged answer. A null model answer never equals the text,
            // so any text that reaches here, even empty, is sent.
            if (value != answerFromModel) {
                fragment.rfiEditMobius.updateItem(RfiAttribute.SUGGESTED_ANSWER, value)
            }
    }
}
