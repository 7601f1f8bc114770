/*
 * Sends each search query to both list loops as an OnSearch view action, ACC first and then
 * IxleBex, so both lists receive the same text.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius

internal class SearchQueryAction(
    private val accMobius: AccProjectListMobius,
    private val ixlebexMobius: IxlebexProjectListMobius
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        accMobius.onViewAction(
            AccProjectListMobius.Action.View.AppBar.OnSearch(query)
        )
        // This runs after the ACC call, so if that call throws, IxleBex gets nothing.
        ixlebexMobius.onViewAction(
            IxlebexProjectListMobius.Action.View.AppBar.OnSearch(query)
        )
    }
}
