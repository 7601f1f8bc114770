/*
 * Exposes format state as a StateFlow alongside the inherited update operations and color
 * navigation.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

import kotlinx.coroutines.flow.StateFlow

interface TextEditorFormatComponent : TextEditorConfigUpdater {

    val state: StateFlow<TextEditorFormatState>

    fun onTextColorNavigate()

    sealed interface Input {
        // Input carrying a newly picked color.
        class ColorChanged(val color: TextEditorColorModel) : Input
    }
}
