/*
 * Renders one pager page by choosing the Ixlebex or the Acc project list from the page index. Each
 * page reads its own render data, item callbacks and LazyListState, so scroll position is held
 * separately per tab. The pull-refresh flag and its handler are shared by both pages. Page indices
 * are matched against ProjectListTab ordinals, the same mapping PageDisplayedCollector uses, so
 * the pager order and the enum order must agree.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.acc.AccContent
import com.ixlebex.android.project.list.compose.presentation.view.ixlebex.IxlebexContent

/**
 * Creates the content for each page of the horizontal pager.
 */
internal class ProjectListPagerPage(
    private val ixlebexState: IxlebexProjectListMobius.RenderData,
    private val ixlebexItemCallbacks: IxlebexItemCallbacks,
    private val isPullRefreshing: Boolean,
    private val onPullRefresh: () -> Unit,
    private val ixlebexListState: LazyListState,

    private val accState: AccProjectListMobius.RenderData,
    private val accItemCallbacks: AccItemCallbacks,
    private val onMfaAction: (Action) -> Unit,
    private val accListState: LazyListState,
) {
    /**
     * The pager calls this for each page it composes, and an index matching neither tab's ordinal
     * composes nothing.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) = when (page) {
        // The Ixlebex page shows ixlebexState's projects and search-query flag, tagged with
        // IxlebexContentTestTag for UI tests.
        ProjectListTab.IXLEBEX.ordinal -> {
            IxlebexContent(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(properties = IxlebexContentTestTag),
                projects = ixlebexState.projects,
                projectItemCallbacks = ixlebexItemCallbacks,
                hasSearchQuery = ixlebexState.hasSearchQuery,
                isPullRefreshing = isPullRefreshing,
                onPullRefresh = onPullRefresh,
                lazyListState = ixlebexListState,
            )
        }
        // The BUILD tab shows AccContent, and of the two branches only this one receives the MFA
        // visibility from accState and the onMfaAction handler.
        ProjectListTab.BUILD.ordinal -> {
            AccContent(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(properties = AccContentTestTag),
                projects = accState.projects,
                hasSearchQuery = accState.hasSearchQuery,
                projectItemCallbacks = accItemCallbacks,
                isPullRefreshing = isPullRefreshing,
                onPullRefresh = onPullRefresh,
                isMfaVisible = accState.isMfaVisible,
                onMfaAction = onMfaAction,
                accListState = accListState,
            )
        }
        else -> Unit
    }
}
