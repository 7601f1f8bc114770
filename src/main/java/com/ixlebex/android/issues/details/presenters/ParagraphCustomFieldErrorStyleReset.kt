/*
 * A no-argument callback that reapplies the text-change error style to a paragraph field's input
 * layout, reading isRequiredField at each call rather than once.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyleOnTextChanged

internal class ParagraphCustomFieldErrorStyleReset(
    private val inputLayout: AlloyInputLayoutOutlineWithEditText,
    private val presenter: IssueCustomFieldPresenter
) : () -> Unit {
    override fun invoke() =
        inputLayout.setErrorStyleOnTextChanged(presenter.isRequiredField)
}
