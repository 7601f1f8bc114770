/*
 * Contract for link settings: an observable link state, plus actions to edit text and href or to
 * remove the link.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkSettings

import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import kotlinx.coroutines.flow.StateFlow

interface TextEditorLinkSettingsComponent : TextEditorLinkUpdater {
    val state: StateFlow<TextEditorLinkState>
    fun onRemove()
}
