/*
 * Binds one text input row of a form to a StringedValueViewModel. It restricts keystrokes by value
 * type, trims text that breaks the view model's regex, and validates and saves each accepted text.
 * bind resets the views and attaches two Rx subscriptions owned by holder.valueViewDisposable:
 * losing focus reverts a failing value to the last valid one, and text changes pass through a
 * pattern filter and are then validated and saved on the main thread. onValueObject writes outside
 * values into the field only when it is unfocused and the value is non-null. onIsEditable toggles
 * the enabled state. setHintAndPlaceholder keeps the hint and placeholder in line with focus,
 * emptiness and editability.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.View

import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.views.QuestionWithErrorLayout
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.text.DecimalFormatSymbols
import java.util.Locale

import timber.log.Timber

/**
 * Subclasses reuse one bind flow. The view model supplies the input type, key filtering, regex,
 * validation, formatting and saving.
 */
abstract class StringedValueModel(
        var stringedValueViewModel: StringedValueViewModel
) : ValueModel<StringedValueModel.Holder>(stringedValueViewModel) {

    override fun getDefaultLayout(): Int = R.layout.pgf_element_stringed_value_field

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Clears any end icon tint, error and icon state from an earlier bind of this holder
        // before new listeners are attached.
        holder.input.setEndIconTintList(stringedValueViewModel.getIconColorStateList())
        holder.input.setError(null)
        setInputIconNone(holder)

        setTitleFormat(holder.title)

        val textField = holder.input.edit
        textField.inputType = stringedValueViewModel.inputType()

        // Column mode hides both title and description. Otherwise the description shows only when
        // it is non-blank.
        if (stringedValueViewModel.isColumn()) {
            holder.title.visibility = View.GONE
            holder.description.visibility = View.GONE
        } else {
            val description: String? = stringedValueViewModel.description()
            holder.title.visibility = View.VISIBLE
            setTitleFormat(holder.title)

            if (description.isNullOrBlank()) {
                holder.description.visibility = View.GONE
            } else {
                holder.description.visibility = View.VISIBLE
                holder.description.setRawText(stringedValueViewModel.description())
            }
        }

        val valueType = stringedValueViewModel.valueType()
        // Example: a locale with ',' as the decimal separator, a Samsung keyboard and a FLOAT
        // field make the flag true. DECIMAL_HOUR never sets it, so the '.' to ',' swap below
        // applies only to FLOAT.
        val localizedDecimal: Char = DecimalFormatSymbols.getInstance().decimalSeparator
        val isSamsungBuildDecimalComma: Boolean = valueType == FieldValueType.FLOAT
                && stringedValueViewModel.isSamsungKeyboard
                && localizedDecimal == ','

        when (valueType) {
            FieldValueType.FLOAT, FieldValueType.DECIMAL_HOUR -> {
                if (stringedValueViewModel.isSamsungKeyboard) {
                    // The Samsung path accepts '.' regardless of locale. When the flag above is
                    // set, the map step later turns it into the locale's ','.
                    textField.keyListener = DigitsKeyListener.getInstance("0123456789.")
                } else {
                    // For a locale with ',' this accepts "0123456789,".
                    textField.keyListener = DigitsKeyListener.getInstance("0123456789" + localizedDecimal)
                }
            }
            // Signed is true and decimal is false, so only digits and a sign are accepted.
            FieldValueType.INT -> textField.keyListener = DigitsKeyListener.getInstance(Locale.getDefault(), true, false)
            else -> textField.keyListener = TextKeyListener(TextKeyListener.Capitalize.SENTENCES, true)
        }

        // Listen to focus change event and validate input on click out
        textField.focusChanges()
                .subscribe(
                        { hasFocus ->
                            if (hasFocus.not()) {
                                // Runs on focus loss. A failing text is replaced with the last
                                // valid value, and that setText emits a change event which goes
                                // through the text stream below.
                                val fieldValue = textField.text.toString()
                                if (stringedValueViewModel.validateText(fieldValue) is ValidationResult.Fail) {
                                    textField.setText(stringedValueViewModel.getLastValidValue())
                                }
                            }
                            // Refreshes the hint on every focus change, both gain and loss, and
                            // always passes editable as true.
                            setHintAndPlaceholder(holder.input, true)
                        },
                        { t: Throwable ->
                            Timber.e(t)
                        }
                )
                .addTo(holder.valueViewDisposable)

        // Check every text change against the pattern, then validate and save the text
        textField
                .afterTextChangeEvents()
                .skip(2)
                .map { textFieldEvent: TextViewAfterTextChangeEvent ->
                    val editable = textFieldEvent.editable
                    // skip(2) drops the first two after-text-change events before this map runs.
                    // Editability is read on each event rather than once at bind time, so a later
                    // onIsEditable change takes effect.
                    val editableIsEditable = stringedValueViewModel.isEditable
                    setHintAndPlaceholder(holder.input, editableIsEditable)

                    if (!editableIsEditable) {
                        return@map textFieldEvent.editable.toString()
                    }
                    // Empty text skips the pattern check. Through onSaveTextString, clearing the
                    // field saves null.
                    if ((editable.isNullOrEmpty())) {
                        return@map textFieldEvent.editable.toString()
                    }

                    // Use pattern defined in ViewModel implementation
                    val pattern = stringedValueViewModel.regexPattern ?: return@map textFieldEvent.editable.toString()

                    // matches() needs the whole current text to fit the pattern, not just a
                    // prefix.
                    val matcher = pattern.matcher(textFieldEvent.editable.toString())

                    // A character that breaks the pattern is removed again
                    if (isSamsungBuildDecimalComma) {
                        if (matcher.matches()) {
                            // A matching text that contains '.' is rewritten with ',' and the
                            // cursor is moved to the end. That setText emits another change event,
                            // so the new text passes through this map again.
                            if (editable.toString().contains(".")) {
                                // Replace the typed '.' with the locale's ',' separator
                                val change = editable.toString().replace('.', ',')
                                textField.setText(change)
                                textField.setSelection(change.length)
                            }
                        } else {
                            // A non-matching text loses its final character. Example: "12a"
                            // becomes "12".
                            editable.delete(editable.length - 1, editable.length)
                        }
                    } else {
                        if (!matcher.matches()) {
                            editable.delete(editable.length - 1, editable.length)
                        }
                    }
                    // Returns the text as it stands after any deletion, not the text that
                    // triggered the event.
                    return@map textFieldEvent.editable.toString()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { fieldValue ->
                            when (val validation = stringedValueViewModel.validateText(fieldValue)) {
                                is ValidationResult.NothingToValidate -> {
                                    // With nothing to validate, the text is saved as it is.
                                    holder.input.setError(null)
                                    onSaveTextString(fieldValue)
                                }
                                is ValidationResult.Success -> {
                                    // On success the end icon is cleared and the error is removed
                                    // before saving.
                                    setInputIconNone(holder)
                                    holder.input.setError(null)
                                    onSaveTextString(fieldValue)
                                }
                                is ValidationResult.Fail -> {
                                    // A failing text only shows the message and is not saved, so
                                    // the view model keeps its earlier value until focus loss
                                    // reverts the field.
                                    holder.input.setError(validation.message.text)
                                }
                                is ValidationResult.Error -> {
                                    // Errors are logged, yet the text is still saved with no error
                                    // shown.
                                    Timber.e(validation.message)
                                    holder.input.setError(null)
                                    onSaveTextString(fieldValue)
                                }
                            }
                        },
                        { t: Throwable ->
                            Timber.e(t)
                        }
                )
                .addTo(holder.valueViewDisposable)
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        val strResolved = stringedValueViewModel.format(resolvedValue)
        val textField = holder.input.edit

        // value has changed and not focused
        if ((resolvedValue != null) && !textField.hasFocus()) {
            // setText runs only when the text differs. This avoids an extra change event going
            // through the text stream.
            if (textField.text.toString() != strResolved) {
                textField.setText(strResolved)
                setInputIconNone(holder)
                holder.input.setError(null)
            }
        }
    }

    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        val textField = holder.input.edit
        setHintAndPlaceholder(holder.input, isEditable)
        holder.input.isEnabled = isEditable
        // A read-only field that is empty shows "-" instead of staying blank.
        if (!isEditable && textField.text?.isEmpty() == true) {
            textField.setText("-")
        }
    }

    override fun shouldSaveViewState(): Boolean = true

    private fun setInputIconNone(holder: Holder) {
        holder.input.setEndIconMode(END_ICON_NONE)
    }

    private fun setInputIconCheckmark(holder: Holder) {
        holder.input.setEndIconMode(END_ICON_CUSTOM)
        holder.input.setEndIconDrawable(R.drawable.ic_checkmark_circle_filled)
        holder.input.setEndIconContentDescription(stringedValueViewModel.getValidatedAndSavedText())
    }

    /**
     * View references bound by id from the layout returned by getDefaultLayout.
     */
    class Holder : ValueModel.Holder() {
        override val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val title: AlloyTextView by bind(R.id.title)
        val description: RecyclableExpandableAlloyTextView by bind(R.id.description)
        val input: AlloyInputLayoutOutlineWithEditText by bind(R.id.textInput)
    }

    // Function to set hint while typing and placeholder when field is empty
    internal fun setHintAndPlaceholder(input: AlloyInputLayoutOutlineWithEditText, isEditable: Boolean) {
        val textField = input.edit
        // isValueValid is true when the field text is null or blank.
        val isValueValid = textField.text.isNullOrBlank()

        // A read-only field always gets getHintText(true) and no placeholder update.
        if (!isEditable) {
            input.hint = stringedValueViewModel.getHintText(true)
            return
        }

        // When focused, the placeholder appears only while the field is empty, and the hint always
        // uses true.
        if (textField.isFocused) {
            input.placeholderText = if (isValueValid) {
                stringedValueViewModel.getUnfilledHintText()
            } else {
                null
            }
            input.hint = stringedValueViewModel.getHintText(true)
        } else {
            // When unfocused, an empty field gets getHintText(false) and a filled one gets
            // getHintText(true).
            input.hint = stringedValueViewModel.getHintText(isValueValid.not())
        }
    }

    private fun onSaveTextString(currentText: String?) {
        // An empty string and null are both saved as null.
        if (currentText.isNullOrEmpty()) {
            stringedValueViewModel.saveString(null)
        } else {
            stringedValueViewModel.saveString(currentText)
        }
    }
}
