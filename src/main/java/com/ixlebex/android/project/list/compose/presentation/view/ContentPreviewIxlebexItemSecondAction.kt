/*
 * Singleton (IxlebexProjectListItem) -> Unit that discards whatever item it receives, so every
 * call has no effect.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

internal object ContentPreviewIxlebexItemSecondAction : (IxlebexProjectListItem) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: IxlebexProjectListItem) {
    }
}
