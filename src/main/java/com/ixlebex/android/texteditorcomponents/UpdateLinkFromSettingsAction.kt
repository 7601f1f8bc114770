/*
 * No-argument callback that applies the link settings component's current state to the link in the
 * rich text state.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.pgfoundation.texteditor.components.link.linkSettings.TextEditorLinkSettingsComponent

private class UpdateLinkFromSettingsAction(
    private val state: RichTextState,
    private val component: TextEditorLinkSettingsComponent
) : () -> Unit {
    /**
     * The state value is read on each call, so edits made after construction are included.
     */
    override fun invoke() = state.updateLink(component.state.value)
}
