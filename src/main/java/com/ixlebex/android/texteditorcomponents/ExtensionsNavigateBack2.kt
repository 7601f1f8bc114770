/*
 * Callback that asks the held root component to navigate back on every invocation.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootComponent

class ExtensionsNavigateBack2(
    private val component: TextEditorRootComponent
) : () -> Unit {
    override fun invoke() = component.navigateBack()
}
