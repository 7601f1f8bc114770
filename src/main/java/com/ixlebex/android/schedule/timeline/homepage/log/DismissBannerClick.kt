/*
 * Builds a click handler that asks the banner manager to dismiss its current banner, then sets the
 * shared banner content to null so nothing remains to show.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixlebex.android.schedule.timeline.homepage.banner.ScheduleTimelineBannerManager

@Composable
private fun DismissBannerClick(
    timelineBannerManager: ScheduleTimelineBannerManager,
    bannerContent: MutableState<BannerContent?>
): () -> Unit =
    {
        timelineBannerManager.dismissCurrentBanner()
        bannerContent.value = null
    }
