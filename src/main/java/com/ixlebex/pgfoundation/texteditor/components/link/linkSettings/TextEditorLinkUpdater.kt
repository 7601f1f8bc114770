/*
 * Two setters shared by the handler and by the component that forwards to it.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkSettings

interface TextEditorLinkUpdater {
    fun updateText(text: String)
    fun updateLink(href: String)
}
