/*
 * ViewModel holding whether the log banner was dismissed; the relay starts at false and replays
 * its latest value to each new subscriber.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay

class ScheduleLogBannerStateViewModel : ViewModel() {
    val bannerDismissed = BehaviorRelay.createDefault(false)
}
