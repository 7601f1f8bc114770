/*
 * Binds a single-line text custom field's EditText to each emitted issue. Each emission writes the
 * stored value, sets the hint from the field title and required flag, and allows editing only with
 * the custom-attributes permission. Edited text is sent back through onValueChanged.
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

internal class TextCustomFieldValueCollector(
    private val presenter: IssueCustomFieldPresenter,
    private val editText: EditText,
    private val inputLayout: AlloyInputLayoutOutlineWithEditText,
    private val onValueChanged: (String) -> Unit
) : FlowCollector<IssueModel?> {

    override suspend fun emit(value: IssueModel?) {
        val fieldValue = value?.customFields?.get(presenter.customFieldDefinition.uid)?.value
        // The presenter-owned flag means only the first emission for that presenter sets the text
        // outright. Later emissions go through setTextIfNotSame.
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
        // Both a null issue and null permittedAttributes fall back to false, so the field stays
        // disabled.
        editText.isEnabled = value
            ?.permittedAttributes
            ?.contains(GGIssueAttribute.CUSTOM_ATTRIBUTES)
            ?: false
        with(editText) {
            if (isEnabled) {
                // No listener is installed while disabled. Each installed listener holds the
                // fieldValue from its own emission.
                setOnFocusChangeListener(
                    currentValue = fieldValue,
                    listener = { value ->
                        // A change in surrounding whitespace only restores the stored value
                        if (value.trim() == fieldValue.orEmpty().trim()) {
                            // Example: stored "42" and typed " 42 " trim equal, so "42" is
                            // restored and nothing is reported.
                            setText(fieldValue)
                        } else {
                            // Otherwise the input and the stored value go to
                            // validateAndFormatFieldValue. Its output, not the typed text, is both
                            // reported and displayed.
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
