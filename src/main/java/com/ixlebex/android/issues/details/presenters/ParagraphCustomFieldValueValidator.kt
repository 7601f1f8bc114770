/*
 * Commits a paragraph field edit: text that matches the current value after trimming restores the
 * current text, and any other text is reported and shown as the presenter's validated, formatted
 * result.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.EditText

internal class ParagraphCustomFieldValueValidator(
    private val currentCustomFieldValue: String?,
    private val editText: EditText,
    private val presenter: IssueCustomFieldPresenter,
    private val onValueChanged: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(newValue: String) {
        // A null current value compares as empty, so blank input then counts as unchanged.
        if (newValue.trim() == (currentCustomFieldValue ?: "").trim()) {
            editText.setText(currentCustomFieldValue)
        } else {
            presenter.validateAndFormatFieldValue(newValue, currentCustomFieldValue)
                .also(onValueChanged)
                .also(editText::setText)
        }
    }
}
