/*
 * Keeps the current search text and a count of schedule views in relays seeded with empty text and
 * zero, each exposed as a Flowable that keeps only the newest value when subscribers lag.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ScheduleTimelineDataHolder {

    private val searchRelay = BehaviorRelay.createDefault("")
    val searchQuery: Flowable<String> = searchRelay.toFlowable(BackpressureStrategy.LATEST)

    private val scheduleViewed = BehaviorRelay.createDefault(0)
    val scheduleViewedCount: Flowable<Int> = scheduleViewed.toFlowable(BackpressureStrategy.LATEST)

    fun search(query: String) {
        searchRelay.accept(query)
    }

    fun clearSearch() {
        search("")
    }

    fun scheduleViewed() {
        // The relay always starts with 0, so value is never null here and the first call emits 1.
        scheduleViewed.accept(scheduleViewed.value!! + 1)
    }
}
