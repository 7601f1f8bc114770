package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.google.accompanist.pager.PagerState

/**
 * Suspends until the pager's scroll animation to tabIndex finishes.
 */
private suspend fun PagerState.animateToTab(
    tabIndex: Int
) = animateScrollToPage(tabIndex)
