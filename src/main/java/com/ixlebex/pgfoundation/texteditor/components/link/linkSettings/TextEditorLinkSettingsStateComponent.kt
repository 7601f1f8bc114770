/*
 * Binds the link settings contract to a kept TextEditorLinkSettingsHandler, and passes each call
 * and the state flow to it unchanged.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkSettings

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import kotlinx.coroutines.flow.StateFlow

class TextEditorLinkSettingsStateComponent(
    componentContext: ComponentContext,
    initialState: TextEditorLinkState,
) : TextEditorLinkSettingsComponent,
    TextEditorLinkUpdater,
    ComponentContext by componentContext {
    /**
     * Fetched from instanceKeeper by KEY, so the handler outlives a recreated component, and
     * initialState is used only when no handler is stored yet.
     */
    private val handler: TextEditorLinkSettingsHandler =
        instanceKeeper.getOrCreate(
            key = KEY,
        ) {
            TextEditorLinkSettingsHandler(
                initialState = initialState,
            )
        }

    override val state: StateFlow<TextEditorLinkState> = handler.state

    override fun onRemove() {
        handler.onRemove()
    }

    override fun updateLink(href: String): Unit = handler.updateLink(href)

    override fun updateText(text: String): Unit = handler.updateText(text)

    companion object {
        // Must not be shared with any other instance kept in the same instanceKeeper.
        const val KEY = "TEXTEDITOR_LINKSETTINGS_STATE_COMPONENT"
    }
}
