/*
 * Holds list scroll state in a ViewModel; the setters raise flags when values change.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.ViewModel

class ScheduleActivityLogScrollViewModel : ViewModel() {

    var shouldScroll: Boolean = false

    var selectedPosition: Int = -1
        set(value) {
            // The comparison runs before field is assigned, so it sees the old value: setting 3
            // twice leaves shouldScroll false.
            shouldScroll = (value != selectedPosition)
            field = value
        }

    var shouldScrollToTop: Boolean = false

    var lastFilterChangedCount: Int = 0
        set(value) {
            shouldScrollToTop = (value > lastFilterChangedCount)
            field = value
        }
}
