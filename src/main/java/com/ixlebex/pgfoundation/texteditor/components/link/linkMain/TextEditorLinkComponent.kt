/*
 * Exposes observable link state and a request to open link settings with that state.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkMain

import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import kotlinx.coroutines.flow.StateFlow

interface TextEditorLinkComponent {
    val state: StateFlow<TextEditorLinkState>

    fun navigateToLinkSettings()
}
