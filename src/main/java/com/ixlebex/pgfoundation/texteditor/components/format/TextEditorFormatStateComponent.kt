/*
 * Connects a Decompose component to a format handler held by the instance keeper, so format state
 * outlives re-creation of the component. The public constructor looks up the handler under KEY and
 * only creates and stores one, seeded with initialState, when none exists; a later initialState is
 * then ignored. On init, incoming color events are collected and forwarded to the handler.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import com.arkivanov.decompose.ComponentContext
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.texteditor.events.TextEditorEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Takes the handler directly; the public constructor below resolves it from the instance keeper.
 */
internal class TextEditorFormatStateComponent private constructor(
    componentContext: ComponentContext,
    private val events: Flow<TextEditorEvent.ColorChangedEvent>,
    private val onTextColorNavigate: ((TextEditorColorModel) -> Unit)? = null,
    private val handler: TextEditorFormatHandler,
) : TextEditorFormatComponent, TextEditorConfigUpdater, ComponentContext by componentContext {
    constructor(
        componentContext: ComponentContext,
        initialState: TextEditorFormatState = TextEditorFormatState(),
        events: Flow<TextEditorEvent.ColorChangedEvent>,
        onTextColorNavigate: ((TextEditorColorModel) -> Unit)? = null,
    ) : this(
        componentContext = componentContext,
        events = events,
        onTextColorNavigate = onTextColorNavigate,
        // Reuse the handler retained by the instance keeper, creating it on first use
        handler = componentContext.instanceKeeper.let { keeper ->
            (keeper.get(KEY) ?: TextEditorFormatHandler(initialState = initialState).also { keeper.put(KEY, it) })
                as TextEditorFormatHandler
        },
    )

    companion object {
        // Instance keeper key for the shared handler; two components on one keeper would share it.
        internal const val KEY = "TEXT_EDITOR_FORMAT_STATE_COMPONENT"
    }

    init {
        observeInputChanges()
    }

    /**
     * Exposes the handler's flow, so observers keep its state across component re-creation.
     */
    override val state: StateFlow<TextEditorFormatState> = handler.state

    private fun observeInputChanges() {

        componentScope.launch {
            // Events whose color is null are skipped rather than clearing the current color.
            events.collectLatest { colorItem ->
                colorItem.color?.let { color ->
                    handler.onTextColorChange(color)
                }
            }
        }
    }

    /**
     * Does nothing when no navigation callback was supplied.
     */
    override fun onTextColorNavigate() {
        onTextColorNavigate?.invoke(handler.getCurrentTextColor())
    }

    override fun onTextColorChange(item: TextEditorColorModel) {
        handler.onTextColorChange(item)
    }

    override fun onTextSizeChange(size: Int) {
        handler.onTextSizeChange(size)
    }

    override fun updateStyleBarItemAt(index: Int) {
        handler.updateStyleBarItemAt(index)
    }

    override fun updateTextListItemAt(index: Int) {
        handler.updateTextListItemAt(index)
    }
}
