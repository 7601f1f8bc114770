/*
 * Renders each emitted issue model into a numeric custom field. It looks up the stored value by
 * the definition's uid, optionally formats it for the locale, writes it into the EditText and
 * refreshes the hint. Editing is enabled only when the model permits custom attributes. When
 * editable, a focus listener handles the typed text: valid text is reported unformatted through
 * onValueChanged and shown formatted, and invalid text is replaced by the previous value.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.EditText

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.extensions.setOnFocusChangeListener
import com.ixlebex.android.components.issues.utils.parseAndFormatNumberString
import com.ixlebex.android.components.issues.utils.removeLocaleFormat
import com.ixlebex.android.components.issues.utils.setErrorStyleOnTextChanged
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute

import kotlinx.coroutines.flow.FlowCollector

class NumericCustomFieldValueCollector(
    private val presenter: IssueCustomFieldPresenter,
    private val formatByLocale: Boolean,
    private val editText: EditText,
    private val inputLayout: AlloyInputLayoutOutlineWithEditText,
    private val onValueChanged: (String) -> Unit
) : FlowCollector<IssueModel?> {

    override suspend fun emit(model: IssueModel?) {
        // A null model, a missing field or a null value each become an empty string, so the field
        // is shown blank.
        var fieldValue = model?.customFields
            ?.get(presenter.customFieldDefinition.uid)
            ?.value
            .orEmpty()
        if (fieldValue.isNotEmpty()) {
            // If the stored text cannot be parsed, it is kept exactly as stored.
            fieldValue = fieldValue.parseAndFormatNumberString(formatByLocale) ?: fieldValue
            if (formatByLocale)
                presenter.handleInputTypeByLocale(editText)
        }

        //setting value for the first time before value changed listener
        if (!presenter.isValueSetOnField) {
            editText.setText(fieldValue)
            presenter.isValueSetOnField = true
        } else {
            editText.setTextIfNotSame(fieldValue)
        }

        inputLayout.setHint(
            hintText = presenter.customFieldDefinition.title,
            isRequiredField = presenter.isRequiredField
        )

        // A null model or null permission set leaves the field disabled.
        editText.isEnabled = model
            ?.permittedAttributes
            ?.contains(GGIssueAttribute.CUSTOM_ATTRIBUTES) == true
        if (editText.isEnabled) {
            editText.setOnFocusChangeListener(fieldValue,
                listener = {
                    if (presenter.isFieldValueValid(it)) {
                        onValueChanged(it.removeLocaleFormat())
                        editText.setText(it.parseAndFormatNumberString(formatByLocale))
                    } else {
                        // Invalid input reverts to the value from this emission, which the
                        // listener captured when it was set.
                        editText.setText(fieldValue)
                    }
                    editText.hideKeyboard()
                },
                onFocusAcquired = {
                    inputLayout.setErrorStyleOnTextChanged(presenter.isRequiredField)
                }
            )
        }
    }
}
