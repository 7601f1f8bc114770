/*
 * Common shape of a menu entry: a label and its click action.
 */
package com.pspdfkit.compose.ui

interface PopupMenuItem {
    val text: String
    val action: () -> Unit
}
