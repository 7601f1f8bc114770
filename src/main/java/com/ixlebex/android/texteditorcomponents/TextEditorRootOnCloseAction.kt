/*
 * Adapts the held root component's onClose call to a () -> Unit callback.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootComponent

private class TextEditorRootOnCloseAction(private val component: TextEditorRootComponent) :
    () -> Unit {
    override fun invoke() {
        component.onClose()
    }
}
