/*
 * Menu entry whose label is given directly as a string.
 */
package com.pspdfkit.compose.ui

data class PopupMenuItemImpl(
    override val text: String,
    override val action: () -> Unit,
) : PopupMenuItem
