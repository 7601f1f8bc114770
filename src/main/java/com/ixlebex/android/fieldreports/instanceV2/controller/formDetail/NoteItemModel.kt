/*
 * Binds a note detail to a Material text field in a list item, showing or hiding it and enabling
 * it from NoteDetails. Each onDataLoaded clears the earlier text watcher and focus listener and
 * writes the stored text. When the note is enabled, it then attaches a new watcher that sends
 * SetNotes user actions and, if validation is on, updates the trailing icon and the error message.
 * The watcher is kept on the Holder so that bind, onDataLoaded and unbind can each detach it. Text
 * is capped at 8000 characters only when validation is enabled.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsNotesBinding
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import timber.log.Timber

@EpoxyModelClass
abstract class NoteItemModel(viewModel: NoteDetailsViewModel) : RelayBaseFormDetailItemModel<
    NoteDetails,
    FormDetailsNotesBinding,
    NoteItemModel.Holder>(viewModel) {

    override fun getDefaultLayout(): Int = R.layout.form_details_notes

    override fun setBinding() {
        holder.binding =
            holder.view.let(FormDetailsNotesBinding::bind)
    }

    // Only lazy instantiate Text Field Validator if feature flag is enabled
    private val textFieldValidator: TextFieldValidator? by lazy {
        // The first access builds the validator from holder.context, so it must come after a
        // holder is bound.
        if (viewModel.isFieldValidationEnabled) {
            TextFieldValidator(
                options = TextFieldValidator.Options(
                    maxLength = 8000
                ),
                localizer = holder.context.resources.let(::TextFieldValidatorLocalizerImpl)
            )
        } else {
            null
        }
    }

    // If feature flag isn't enabled, simply return the given text
    internal fun getValidText(text: String): String {
        // A failed check by itself does not change the text; it is cut only when it is also too
        // long. For example, 8005 characters become the first 8000, while a failure for some other
        // reason returns the text unchanged.
        textFieldValidator?.run {
            val result = invoke(text)
            if (result is ValidationResult.Fail && text.length > options.maxLength) {
                return text.substring(0, options.maxLength)
            }
        }
        return text
    }

    // Removes the trailing icon
    internal fun setInputIconNone(holder: Holder) {
        holder.layout.endIconMode = TextInputLayout.END_ICON_NONE
    }

    // Shows the checkmark as a custom trailing icon
    internal fun setInputIconCheckmark(holder: Holder) {
        holder.layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        holder.layout.setEndIconDrawable(R.drawable.ic_checkmark_circle_filled)
    }

    override fun bind(holder: Holder) {
        // This detaches the watcher left by an earlier binding of this holder's view.
        holder.textWatcher?.let(holder.notes::removeTextChangedListener)
        holder.textWatcher = null
        super.bind(holder)
    }

    override fun onDataLoaded(data: NoteDetails) {
        // The watcher is removed before the setText below, so writing the stored text does not
        // fire afterTextChanged and send a SetNotes action back.
        holder.textWatcher?.let(holder.notes::removeTextChangedListener)
        holder.textWatcher = null
        // Remove any focus change listener.
        holder.notes.onFocusChangeListener = null
        holder.layout.visibility = if (data.isVisible) View.VISIBLE else View.GONE
        holder.notes.isEnabled = data.isEnabled
        if (!holder.notes.hasFocus()) {
            // Only overwrite the text while the user isn't editing it.
            holder.notes.setText(data.notes)
        }
        // A disabled note gets no watcher and no focus listener, so its edits are never reported.
        if (data.isEnabled) {
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // The text is compared with the notes captured when this watcher was made. The
                    // value sent is truncated when validation is on and the text is too long.
                    if (data.notes != text) {
                        onUserAction(UserAction.SetNotes(getValidText(text)))
                    }
                    // The icon and the error reflect the raw text, not the truncated value that
                    // was sent.
                    textFieldValidator?.run {
                        when (val fieldValidationResult = this(s.toString())) {
                            is ValidationResult.Success -> {
                                setInputIconCheckmark(holder)
                                holder.layout.error = null
                            }
                            is ValidationResult.Fail -> {
                                setInputIconNone(holder)
                                holder.layout.error = fieldValidationResult.message.text
                            }
                            is ValidationResult.Error -> {
                                // Error results are only logged, and any shown message is cleared.
                                Timber.e(fieldValidationResult.message)
                                holder.layout.error = null
                            }
                            else -> {}
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            holder.notes.addTextChangedListener(textWatcher)
            holder.textWatcher = textWatcher
            // When focus is lost, the shown text is replaced with its truncated form. That setText
            // triggers the watcher, which then sends the truncated text if it differs from
            // data.notes.
            holder.notes.setOnFocusChangeListener { _: View?, b: Boolean ->
                val text = holder.notes.text.toString()
                if (!b) {
                    getValidText(text).takeIf { it != text }?.run(holder.notes::setText)
                }
            }
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // The watcher is removed after super.unbind so that the view holds no listener while it is
        // unbound.
        holder.textWatcher?.let(holder.notes::removeTextChangedListener)
        holder.textWatcher = null
    }

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsNotesBinding>() {
        val layout: TextInputLayout by bind { it.notesSection }
        val notes: TextInputEditText by bind { it.notesEditText }
        /**
         * This is the watcher currently attached to notes, kept so that the next bind, load or
         * unbind can remove it.
         */
        var textWatcher: TextWatcher? = null
    }
}
