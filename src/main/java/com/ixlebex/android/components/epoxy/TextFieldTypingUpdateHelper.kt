/*
 * Wires an editable field so its value is reported while the user types, and adds no focus
 * handling. Each text emission, debounced by debounceTime, is validated. If it passes and
 * shouldNotifyChange is set, the formatted text, the cursor position and modelId go to the
 * updater.
 */
package com.ixlebex.android.components.epoxy

import android.content.Context

class TextFieldTypingUpdateHelper(
    val context: Context,
    val inputType: TextFieldEpoxyModel.TextFieldInputType?,
    private val modelId: String?,
    isRequired: Boolean,
    showErrorIfRequired: Boolean,
    private val debounceTime: Long = 1000L
) : TextFieldUpdateHelper(isRequired, showErrorIfRequired) {

    override fun setupChangeConfiguration(
        viewHolder: TextFieldEpoxyModel.TextFieldViewHolder,
        updater: ((String, Int, String?) -> Unit)?
    ) {
        // distinctUntilChanged lets an emission through only when it differs from the one before,
        // so the same text is not validated or reported twice in a row.
        viewHolder.subscription = viewHolder.textView
            .textChangesObservable(debounceTime)
            .distinctUntilChanged()
            .subscribe {text ->
                if (fieldValidations(viewHolder, text, inputType, viewHolder.context)) {
                    // shouldNotifyChange is checked after validation, so errors still appear while
                    // notifications are turned off.
                    if (shouldNotifyChange) {
                        formatIfNumeric(inputType, text!!).let { newText ->
                            updater?.invoke(newText, viewHolder.textView.selectionStart, modelId)
                        }
                    }
                }
            }
    }
}
