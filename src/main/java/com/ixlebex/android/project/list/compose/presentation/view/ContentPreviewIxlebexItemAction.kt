package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

/**
 * Takes any IxlebexProjectListItem and does nothing, so repeated calls change nothing.
 */
internal object ContentPreviewIxlebexItemAction : (IxlebexProjectListItem) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: IxlebexProjectListItem) {
    }
}
