/*
 * Backs a Decompose component with a handler held by the instance keeper, so the link state
 * outlives component recreation, and passes the current state to an optional callback when link
 * settings are requested.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkMain

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import kotlinx.coroutines.flow.StateFlow

class TextEditorLinkStateComponent(
    componentContext: ComponentContext,
    initialState: TextEditorLinkState,
    private val onLinkSettingNavigate: ((TextEditorLinkState) -> Unit)? = null,
) : TextEditorLinkComponent, ComponentContext by componentContext {

    companion object {
        const val KEY = "TEXT_EDITOR_LINK_STATE_COMPONENT"
    }

    /**
     * Created only once per KEY; later instances reuse the kept handler, and their initialState is
     * ignored.
     */
    private val handler: TextEditorLinkHandler =
        instanceKeeper.getOrCreate(KEY) { TextEditorLinkHandler(initialState) }

    override val state: StateFlow<TextEditorLinkState> = handler.state

    override fun navigateToLinkSettings() {
        // Does nothing when no callback was given.
        onLinkSettingNavigate?.invoke(handler.state.value)
    }
}
