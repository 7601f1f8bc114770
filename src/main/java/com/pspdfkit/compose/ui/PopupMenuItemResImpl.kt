/*
 * Menu entry whose label comes from a string resource.
 */
package com.pspdfkit.compose.ui

import android.content.Context
import androidx.annotation.StringRes

data class PopupMenuItemResImpl(
    val context: Context,
    @StringRes val textId: Int,
    override val action: () -> Unit,
) : PopupMenuItem {
    /**
     * Resolved once at construction, not on each read of text.
     */
    override val text: String = context.getString(textId)
}
