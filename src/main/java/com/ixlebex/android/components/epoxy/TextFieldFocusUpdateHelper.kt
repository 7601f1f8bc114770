/*
 * Wires an editable field so its value is reported only when the field loses focus. A text-change
 * subscription, debounced by debounceTime, runs validation on each emission but never calls the
 * updater. The focus listener first forwards the event to the model's listener. Then, on focus
 * loss, it checks shouldNotifyChange, validation, and that the text is not null, and if all pass
 * it sends the formatted text, the cursor position and modelId to the updater.
 */
package com.ixlebex.android.components.epoxy

import android.content.Context
import android.view.View

class TextFieldFocusUpdateHelper(
    val context: Context,
    val inputType: TextFieldEpoxyModel.TextFieldInputType?,
    private val modelId: String?,
    isRequired: Boolean,
    showErrorIfRequired: Boolean,
    private val debounceTime: Long = 1000L,
    private val focusListener: View.OnFocusChangeListener? = null
) : TextFieldUpdateHelper(isRequired, showErrorIfRequired) {

    override fun setupChangeConfiguration(
        viewHolder: TextFieldEpoxyModel.TextFieldViewHolder,
        updater: ((String, Int, String?) -> Unit)?
    ) {
        viewHolder.subscription = viewHolder.textView
            .textChangesObservable(debounceTime)
            .subscribe {text ->
                fieldValidations(viewHolder, text, inputType, viewHolder.context)
            }

        // This replaces any focus listener already on the view, which is why the model's listener
        // is forwarded here and not set separately.
        viewHolder.textView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            focusListener?.let { listener ->
                listener.onFocusChange(v, hasFocus)
            }

            if (!hasFocus && shouldNotifyChange) {
                // This uses let, not ?.let, so a null text still reaches validation, and the null
                // check after it keeps a null from reaching the updater.
                viewHolder.textView.text?.toString().let { text ->
                    if (fieldValidations(viewHolder, text, inputType, viewHolder.context) && text != null) {
                        formatIfNumeric(inputType, text).let { newText ->
                            updater?.invoke(newText, viewHolder.textView.selectionStart, modelId)
                        }
                    }
                }
            }
        }
    }
}
