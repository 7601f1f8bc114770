/*
 * Holds whether the remove dialog is hidden or visible, with Visible carrying the names it shows.
 */
package com.ixlebex.android.components.attachments.common.view.remove

sealed class RemoveDialogState {
    object Hidden : RemoveDialogState()

    data class Visible(
        val fileName: String,
        val entityName: String? = null
    ) : RemoveDialogState()
}
