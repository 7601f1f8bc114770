/*
 * Scrolls the pager to a tapped tab index; each call launches its own coroutine in the given scope
 * because the animated scroll suspends.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScheduleTimelinePagerScrollCallback(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : Function1<Int, Unit> {
    override fun invoke(tabIndex: Int) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(tabIndex)
        }
    }
}
