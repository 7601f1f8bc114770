/*
 * Singleton click handler for in-progress on-device items that ignores its argument and has no
 * effect.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal object ContentPreviewInProgressItemClick : (AccProjectListItem.OnDevice.InProgress) -> Unit {
    /**
     * The item parameter exists only to satisfy the function type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: AccProjectListItem.OnDevice.InProgress) {
    }
}
