/*
 * Holds a link's text, target and the editor range it covers as serializable data, and converts
 * that value into a link-settings bottom configuration or into a link-updated event that carries
 * an action.
 */
package com.ixlebex.pgfoundation.texteditor.components.link

import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootConfiguration
import com.ixlebex.pgfoundation.texteditor.events.TextEditorEvent
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import kotlinx.serialization.Serializable

@Serializable
data class TextEditorLinkState
constructor(
    val text: String = "",
    val href: String = "",
    val selection: TextEditorRange = TextEditorRange.zero,
) {
    // Computed from selection on every read, so it never has to be kept in step with it.
    val offset
        get() = selection.min

    companion object {
        internal fun TextEditorLinkState.toLinkSettingsConfiguration() =
            TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings(
                currentLinkState = this,
            )

        internal fun TextEditorLinkState.toLinkUpdatedEvent(action: TextEditorEvent.LinkUpdatedEvent.LinkEventAction) =
            TextEditorEvent.LinkUpdatedEvent(action = action, state = this)
    }
}
