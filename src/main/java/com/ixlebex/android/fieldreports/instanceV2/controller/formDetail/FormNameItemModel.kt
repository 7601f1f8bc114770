/*
 * Binds an editable form name field to a view model and reports edits as user actions. Each data
 * load detaches the old watcher and focus listener, writes the name unless the user is typing,
 * and, if the name is editable, attaches a new watcher and focus listener. Every keystroke sends
 * SetFormName with text cut to the validator's maxLength and shows a checkmark or error. Losing
 * focus sends the same cut text flagged to update the title. With validation off there is no
 * validator, so text passes through unchanged and no icon or error is shown.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsNameBinding
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import timber.log.Timber

abstract class FormNameItemModel(var viewModel: FormDetailsNameViewModel) :
    RelayBaseFormDetailItemModel<FormNameDetails, FormDetailsNameBinding, FormNameItemModel.Holder>(viewModel) {

    /**
     * Built on first use and read through holder.context, so it must not be touched before the
     * holder is bound; getValidText cuts text to validator.options.maxLength.
     */
    private val textFieldValidator: TextFieldValidator? by lazy {
        if (viewModel.isFieldValidationEnabled) {
            val options: TextFieldValidator.Options =
                TextFieldValidator.Options(100)
            val localizer = TextFieldValidatorLocalizerImpl(holder.context.resources)
            TextFieldValidator(options, localizer)
        } else {
            null
        }
    }

    override fun onDataLoaded(data: FormNameDetails) {
        // The old watcher must go before setText below, or rebinding would fire a SetFormName for
        // the loaded value and stack a second watcher.
        holder.textWatcher?.let {
            holder.name.removeTextChangedListener(it)
        }
        holder.textWatcher = null
        holder.name.onFocusChangeListener = null
        if (!holder.name.hasFocus()) {
            // Also clears any error, so a freshly loaded name starts with no checkmark or message.
            setInputIconNone(holder)
            // if user is typing we don't want to interrupt
            holder.name.setText(data.formName)
        }

        // A read-only name gets no watcher or focus listener, so it never sends user actions.
        holder.name.isEnabled = data.isEditable

        if (data.isEditable) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Per-keystroke updates pass shouldUpdateTitleNew false; only focus loss asks
                    // for a title update.
                    onUserAction(
                        UserAction.SetFormName(
                            getValidText(s.toString()),
                            shouldUpdateTitleNew = false
                        )
                    )

                    // Null when validation is off, which falls to the empty else branch and leaves
                    // icon and error as they are.
                    val validationResult = textFieldValidator?.invoke(s.toString())

                    when (validationResult) {
                        is ValidationResult.Success -> {
                            setInputIconCheckmark(holder)
                            holder.nameLayout.error = null
                        }
                        is ValidationResult.Fail -> {
                            setInputIconNone(holder)
                            // The field keeps the full typed text while the action carries the cut
                            // value, so an over-long entry stays visible with its error.
                            holder.nameLayout.error = validationResult.message.text
                        }
                        is ValidationResult.Error -> {
                            // Error logs and hides any message but leaves the current end icon
                            // unchanged.
                            Timber.e(validationResult.message)
                            holder.nameLayout.error = null
                        }
                        else -> {
                        }
                    }
                }
            }

            // Kept on the holder so the next onDataLoaded can detach this exact watcher.
            holder.name.addTextChangedListener(watcher)
            holder.textWatcher = watcher

            holder.name.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Reads the field directly, so it sends whatever is shown at blur, cut to
                    // maxLength.
                    getValidText(holder.name.text.toString()).also {
                        onUserAction(
                            UserAction.SetFormName(
                                it,
                                shouldUpdateTitleNew = true
                            )
                        )
                    }
                }
            }
        }
    }

    // Trims text that is too long for the validator; other text is returned unchanged
    private fun getValidText(text: String): String {
        // With no validator every string is returned unchanged.
        val validator = textFieldValidator ?: return text

        val validationResult = validator.invoke(text)
        val validatedName =
            if (validationResult is ValidationResult.Fail) {
                // Only over-length text is cut; a Fail for any other reason returns the text as
                // typed. For example, with maxLength 5, "abcdefg" becomes "abcde".
                if (text.length > validator.options.maxLength) {
                    text.substring(0, validator.options.maxLength)
                } else {
                    text
                }
            } else {
                null
            }

        // Success or Error leave validatedName null, so the original text is returned.
        return validatedName ?: text
    }

    override fun setBinding() {
        holder.binding = FormDetailsNameBinding.bind(holder.view)
    }

    private fun setInputIconNone(holder: Holder) {
        holder.nameLayout.endIconMode = TextInputLayout.END_ICON_NONE
        holder.nameLayout.error = null
    }

    private fun setInputIconCheckmark(holder: Holder) {
        holder.nameLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        holder.nameLayout.setEndIconDrawable(R.drawable.ic_checkmark_circle_filled)
    }

    @LayoutRes
    override fun getDefaultLayout(): Int {
        return R.layout.form_details_name
    }

    /**
     * Views are looked up from the binding through bind; textWatcher is mutable so each load can
     * swap it.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsNameBinding>() {
        val nameLayout by bind { it.nameLayout }
        val name by bind { it.nameField }
        var textWatcher: TextWatcher? = null
    }
}
