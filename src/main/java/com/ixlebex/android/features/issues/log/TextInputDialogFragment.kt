/*
 * Shows a text input dialog and reports the outcome through events. Confirming sends the
 * identifier with the typed text, and cancelling sends only the identifier. The EditText is looked
 * up in onShow, so both button handlers rely on onShow having run first. The companion builder
 * sets the arguments, including the layout that holds that EditText.
 */
package com.ixlebex.android.features.issues.log

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.ixlebex.android.R
import com.ixlebex.android.domain.helpers.Events

class TextInputDialogFragment : BaseInputDialogFragment() {

    sealed class Event(open val identifier: String) {
        data class OnInputConfirmed(
                override val identifier: String,
                val input: String?
        ) : Event(identifier)
        data class OnInputCancelled(
                override val identifier: String
        ) : Event(identifier)
    }
    class TextInputDialogEvents : Events<Event>()
    
    val events = TextInputDialogEvents()
    /**
     * Assigned only in onShow; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var editText: EditText

    override fun onPositiveButtonClicked() {
        events.onEvent(Event.OnInputConfirmed(identifier, editText.text?.toString()))
    }

    override fun onNegativeButtonClicked() {
        events.onEvent(Event.OnInputCancelled(identifier))
    }

    override fun onShow(view: View) {
        editText = view.findViewById(R.id.editText)
    }

    companion object {
        fun newParametrizedInstance(identifier: String, dialogTitleResId: Int? = null) = TextInputDialogFragment().apply {
            arguments = Bundle().apply {
                putString("IDENTIFIER", identifier)
                // When no title is given, the key is left out of the arguments entirely.
                if (dialogTitleResId != null) {
                    putInt("DIALOG_TITLE_RESID", dialogTitleResId)
                }
                putInt("LAYOUT_RESID", R.layout.view_user_input)
            }
        }
    }
}
