/*
 * A single-method interface through which a new toolbar is handed to the root.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

interface TextEditorRootHeader {
    fun updateToolbar(toolbar: RootToolbar)
}
