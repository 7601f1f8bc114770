/*
 * Renders the description detail as a list item in one of two modes: an editable text field for
 * drafts, or a read-only header and text otherwise. Each data load resets the listeners and
 * updates visibility. When editing is allowed, it attaches a text watcher that reports changed
 * text as a user action and shows validation feedback. It also attaches a focus listener that
 * trims overlong text. The holder tracks the one attached watcher so that bind, each load and
 * unbind can detach it first.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsDescriptionBinding
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import timber.log.Timber

@EpoxyModelClass(layout = R.layout.form_details_description)
abstract class DescriptionItemModel(viewModel: DescriptionDetailsViewModel): RelayBaseFormDetailItemModel<DescriptionDetails, FormDetailsDescriptionBinding, DescriptionItemModel.Holder>(viewModel) {

    var viewModel: DescriptionDetailsViewModel = viewModel

    // Only created when field validation is enabled
    private val textFieldValidator: TextFieldValidator? by lazy {
        // Built on first use, which happens inside the text or focus listeners after a holder is
        // bound, because it reads resources from the holder's context.
        if (this.viewModel.isFieldValidationEnabled) {
            TextFieldValidator(
                options = TextFieldValidator.Options(maxLength = 8_000),
                localizer = TextFieldValidatorLocalizerImpl(resources = holder.context.resources)
            )
        } else null
    }

    override fun bind(holder: Holder) {
        //Remove existing textWatcher
        holder.textWatcher?.also {
            // Drops the watcher from an earlier binding so it cannot send user actions for text
            // set while this binding is applied.
            holder.description.removeTextChangedListener(it)
        }
        holder.textWatcher = null
        super.bind(holder)
    }

    override fun onDataLoaded(data: DescriptionDetails) {
        //Remove existing textWatcher
        holder.textWatcher?.also {
            // Detached before setText below so that filling the field from data does not fire
            // afterTextChanged and report it as a user edit.
            holder.description.removeTextChangedListener(it)
        }
        holder.textWatcher = null

        holder.description.onFocusChangeListener = null // removes any existing onFocusChangeListener

        if(!holder.description.hasFocus()){ //otherwise we clobber when they're typing
            // While focused, the field keeps what the user typed and only the read-only text below
            // takes the new value.
            holder.description.setText(data.descriptionField)
        }
        // Draft mode decides whether the field and its layout show at all; the editable flag only
        // enables or disables the field.
        holder.description.isVisible = data.isDraft
        holder.description.isEnabled = data.isEditable
        holder.descriptionLayout.isVisible = data.isDraft
        holder.nondraftDescription.text = data.descriptionField
        // The read-only text and header show only outside draft mode and only for non-empty text,
        // so isDraft false with null or empty text hides both.
        holder.nondraftDescription.isVisible = data.descriptionField.isNullOrEmpty().not() && !data.isDraft
        holder.nondraftHeader.isVisible = data.descriptionField.isNullOrEmpty().not() && !data.isDraft

        // Loads that are not editable attach no listeners, so the field then never reports changes
        // or runs validation.
        if (data.isEditable) {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Compares with the value captured at this load, so typing back to exactly
                    // that text sends no action, while every other change sends the full text.
                    if (data.descriptionField != s.toString()) {
                        onUserAction(UserAction.SetTitle(s.toString()))
                    }

                    // With validation disabled the validator is null and the else branch changes
                    // nothing; Error logs and clears the message but leaves the end icon as it
                    // was.
                    when (val result = textFieldValidator?.invoke(s.toString())) {
                        is ValidationResult.Success -> {
                            setInputIconCheckmark(holder)
                            holder.descriptionLayout.error = null
                        }
                        is ValidationResult.Fail -> {
                            setInputIconNone(holder)
                            holder.descriptionLayout.error = result.message.text
                        }
                        is ValidationResult.Error -> {
                            Timber.e(result.message)
                            holder.descriptionLayout.error = null
                        }
                        else -> {}
                    }
                }
            }
            holder.description.addTextChangedListener(textWatcher)
            // Remembered so the next bind, load or unbind removes exactly this watcher.
            holder.textWatcher = textWatcher

            holder.description.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val s = holder.description.text.toString()

                    textFieldValidator?.let { validator ->
                        val result = validator(s)
                        // Trims only when validation fails and the text is over the limit, so
                        // 8,005 characters become the first 8,000, while a failure at or under the
                        // limit keeps the text.
                        if (result is ValidationResult.Fail && s.length > validator.options.maxLength) {
                            // This setText fires the watcher attached above, which reports the
                            // trimmed text and validates it again.
                            holder.description.setText(s.substring(0, validator.options.maxLength))
                        }
                    }
                }
            }
        }
    }

    private fun setInputIconNone(holder: Holder) {
        holder.descriptionLayout.endIconMode = TextInputLayout.END_ICON_NONE
    }
    private fun setInputIconCheckmark(holder: Holder) {
        holder.descriptionLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        holder.descriptionLayout.setEndIconDrawable(R.drawable.ic_checkmark_circle_filled)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        //Remove existing textWatcher
        holder.textWatcher?.also {
            // Detached after the base unbind so a recycled view no longer sends actions or
            // validation updates through this model.
            holder.description.removeTextChangedListener(it)
        }
        holder.textWatcher = null
    }

    override fun setBinding() {
        holder.binding = FormDetailsDescriptionBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_description

    class Holder: RelayBaseFormDetailItemModel.Holder<FormDetailsDescriptionBinding>() {
        val descriptionLayout: TextInputLayout by bind{it.descriptionLayout}
        val description: TextInputEditText by bind{it.descriptionField}

        val nondraftHeader: AlloyTextView by bind{it.nondraftDescriptionHeader}
        val nondraftDescription: AlloyTextView by bind{it.nondraftDescription}
        /**
         * Holds the one watcher currently attached to description, or null when none is attached.
         */
        var textWatcher: TextWatcher? = null
    }
}
