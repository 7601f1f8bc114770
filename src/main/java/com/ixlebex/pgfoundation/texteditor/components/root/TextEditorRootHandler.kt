/*
 * Keeps the root state in ComponentStateBaseHandler, seeded with the given initial state, and
 * serves as the TextEditorRootConfig implementation for toolbar changes.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent

class TextEditorRootHandler(
    initialState: TextEditorRootState,
) : ComponentStateBaseHandler<TextEditorRootState, HandlerEvent>(initialState), TextEditorRootConfig {
    override fun updateToolbar(toolbar: RootToolbar) {
        // The positional copy argument replaces the state's only property, toolbar.
        setState { copy(toolbar)  }
    }
}
