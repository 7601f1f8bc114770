package com.ixlebex.android.issues.utils

import android.text.Editable
import android.text.TextWatcher

class IssueTextWatcher(
    private val isListField: Boolean,
    private val onEmptyText: (emptyText: Boolean) -> Unit,
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isListField) {
            validateTextInListField(s)
        } else {
            validateTextInTextField(s, count)
        }
    }

    private fun validateTextInListField(s: CharSequence?) {
        // Reports on every change, false for any non-empty text.
        onEmptyText(s.isNullOrEmpty())
    }

    // Only reports while the text is shorter than two characters or when the change wrote the whole
    // text (as pasting into an empty field does); other changes leave the state unchanged.
    private fun validateTextInTextField(s: CharSequence?, count: Int) {
        s?.let {
            if (s.length < 2 || s.length == count) {
                onEmptyText(s.isEmpty())
            }
        } ?: run {
            // Null text counts as empty.
            onEmptyText(true)
        }
    }

    /**
     * Left empty because TextWatcher requires all three callbacks; only onTextChanged is used.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
