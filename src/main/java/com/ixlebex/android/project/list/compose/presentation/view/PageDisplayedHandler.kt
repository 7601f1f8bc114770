/*
 * Reports each displayed project list tab to the acc project list loop. Each call wraps the tab,
 * unchanged, in one OnPageDisplayed view action.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action

internal class PageDisplayedHandler(
    private val accMobius: AccProjectListMobius
) {

    operator fun invoke(projectListTab: ProjectListTab) {
        accMobius.onViewAction(Action.View.OnPageDisplayed(projectListTab))
    }

}
