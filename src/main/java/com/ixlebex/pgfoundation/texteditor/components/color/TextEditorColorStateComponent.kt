package com.ixlebex.pgfoundation.texteditor.components.color

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorColorMapper
import kotlinx.coroutines.flow.StateFlow

/**
 * [TextEditorColorComponent] implementation for colors
 *
 * @param componentContext The Decompose component context
 * @param colorMapper Mapper handed to the color handler
 * @param currentColor The current color
 * @param onColorSelectionChange Invoked with the selected color on each handler event
 */
class TextEditorColorStateComponent(
    componentContext: ComponentContext,
    colorMapper: TextEditorColorMapper,
    currentColor: TextEditorColorModel = TextEditorColorModel(),
    onColorSelectionChange: ((TextEditorColorModel) -> Unit)? = null
) : TextEditorColorComponent,
    ComponentContext by componentContext {

    /**
     * The handler is kept in the instance keeper under KEY, so it survives component recreation.
     * The factory runs only once, so colorMapper and currentColor from later constructions are
     * ignored.
     */
    private val handler =
        instanceKeeper.getOrCreate(
            KEY
        ) {
            TextEditorColorHandler(
                TextEditorColorState(),
                colorMapper,
                currentColor = currentColor
            )
        }

    init {
        // Fires on every handler event, not only on changes; with a null callback the events are
        // dropped.
        eventListener(handler) {
            onColorSelectionChange?.invoke(it.selectedColor)
        }
    }

    /**
     * Shares the retained handler's flow, so state outlives this component instance.
     */
    override val state: StateFlow<TextEditorColorState> = handler.state

    override fun onColorItemSelected(color: TextEditorColorModel) {
        handler.onColorSelectedItem(color)
    }

    companion object {
        const val KEY = "TEXT_EDITOR_COLOR_STATE_COMPONENT"
    }
}
