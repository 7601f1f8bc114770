/*
 * Callback that ignores the project list item it receives, so it can fill an item-handler
 * parameter without side effects.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal object PreviewAccItemHandler : Function1<AccProjectListItem, Unit> {
    override fun invoke(it: AccProjectListItem) = Unit
}
