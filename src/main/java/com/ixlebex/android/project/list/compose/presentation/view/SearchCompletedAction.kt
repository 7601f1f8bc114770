package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius

internal class SearchCompletedAction(
    private val accMobius: AccProjectListMobius
) : Function1<String, Unit> {
    /**
     * Only the ACC list is told that the search completed; the IxleBex list gets nothing here.
     */
    override fun invoke(query: String) {
        accMobius.onViewAction(
            AccProjectListMobius.Action.View.AppBar.OnSearchCompleted(query)
        )
    }
}
