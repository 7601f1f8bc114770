/*
 * Callback that tells the format component to update the text list item at a selected index.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatComponent
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatState

class FormatContentListItemUpdate(
    private val component: TextEditorFormatComponent,
    private val prevState: TextEditorFormatState
) : () -> Unit {
    /**
     * The index is read from the state object given at construction, not from any newer state.
     */
    override fun invoke() = component.updateTextListItemAt(prevState.listBarItemSelectedIndex)
}
