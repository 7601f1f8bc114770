/*
 * Maps a pager page index to a ProjectListTab by comparing it with each tab's ordinal, so the
 * pager's page order must match the enum's declaration order.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.ProjectListTab

import kotlinx.coroutines.flow.FlowCollector

internal class PageDisplayedCollector(
    private val onPageDisplayed: (ProjectListTab) -> Unit
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index equal to BUILD.ordinal calls back with BUILD, and an index matching neither
        // ordinal returns without calling onPageDisplayed.
        when (value) {
            ProjectListTab.IXLEBEX.ordinal -> {
                onPageDisplayed(ProjectListTab.IXLEBEX)
            }
            ProjectListTab.BUILD.ordinal -> {
                onPageDisplayed(ProjectListTab.BUILD)
            }
        }
    }
}
