/*
 * Singleton click handler for on-device items with sync errors that ignores its argument and has
 * no effect.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal object ContentPreviewSyncErrorsItemClick : (AccProjectListItem.OnDevice.SyncErrors) -> Unit {
    /**
     * The item parameter exists only to satisfy the function type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: AccProjectListItem.OnDevice.SyncErrors) {
    }
}
