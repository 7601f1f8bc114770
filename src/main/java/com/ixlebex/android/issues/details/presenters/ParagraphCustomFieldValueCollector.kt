/*
 * Keeps a paragraph custom field's EditText in step with each emitted issue. On each emission it
 * shows the stored value, refreshes the hint and enables editing only when the issue permits
 * custom attributes. Edited text is passed out through onValueChanged.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.EditText
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.extensions.setOnFocusChangeListener
import com.ixlebex.android.components.issues.utils.setErrorStyleOnTextChanged
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.FlowCollector

internal class ParagraphCustomFieldValueCollector(
    private val presenter: IssueCustomFieldPresenter,
    private val editText: EditText,
    private val inputLayout: AlloyInputLayoutOutlineWithEditText,
    private val onValueChanged: (String) -> Unit
) : FlowCollector<IssueModel?> {

    override suspend fun emit(value: IssueModel?) {
        val fieldValue = value?.customFields?.get(presenter.customFieldDefinition.uid)?.value
        // isValueSetOnField lives on the presenter, so only the first emission for that presenter
        // writes the text unconditionally. Every later emission goes through setTextIfNotSame.
        if (presenter.isValueSetOnField.not()) {
            editText.setText(fieldValue)
            presenter.isValueSetOnField = true
        } else {
            editText.setTextIfNotSame(fieldValue)
        }
        inputLayout.setHint(
            presenter.customFieldDefinition.title,
            presenter.isRequiredField
        )
        // A null issue or a missing permission set yields false, which leaves the field read-only.
        editText.isEnabled = value
            ?.permittedAttributes
            ?.contains(GGIssueAttribute.CUSTOM_ATTRIBUTES)
            ?: false
        with(editText) {
            if (isEnabled) {
                // The listener captures this emission's fieldValue, so its comparison uses the
                // value from the issue that installed it.
                setOnFocusChangeListener(
                    currentValue = fieldValue,
                    listener = { value ->
                        // A change in surrounding whitespace only restores the stored value
                        if (value.trim() == fieldValue.orEmpty().trim()) {
                            // Example: stored " abc" and typed "abc " both trim to "abc", so "
                            // abc" is put back and onValueChanged is not called.
                            setText(fieldValue)
                        } else {
                            // Other input is checked against the stored value. The formatted
                            // result, not the raw text, is both reported and shown.
                            val formattedValue = presenter.validateAndFormatFieldValue(value, fieldValue)
                            onValueChanged(formattedValue)
                            setText(formattedValue)
                        }
                    },
                    onFocusAcquired = {
                        inputLayout.setErrorStyleOnTextChanged(presenter.isRequiredField)
                    }
                )
            }
        }
    }
}
