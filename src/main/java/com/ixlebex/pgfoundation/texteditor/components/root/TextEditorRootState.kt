/*
 * Serializable root state whose only property is the toolbar, which defaults to
 * RootToolbar.Default().
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import kotlinx.serialization.Serializable

@Serializable
data class TextEditorRootState(
    val toolbar: RootToolbar = RootToolbar.Default()
)
