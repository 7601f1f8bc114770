package com.ixlebex.android.schedule.timeline.homepage.log

// Pager key: the ordinal of the tab shown at the given page.
internal object ScheduleTimelineTabKey : Function1<Int, Any> {
    /**
     * Since entries[i].ordinal equals i, the key always equals the page index.
     */
    override fun invoke(index: Int): Any =
        ScheduleTimelineLogView.TimelineTabType.entries[index].ordinal
}
