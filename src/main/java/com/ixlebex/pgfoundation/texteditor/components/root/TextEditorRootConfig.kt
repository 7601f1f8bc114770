/*
 * Adds nothing of its own and inherits only the toolbar update from TextEditorRootHeader.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

interface TextEditorRootConfig: TextEditorRootHeader {
}
