package com.evrinex.analyticslib

class AnalyticsEvents {

    // Schedule screen events: each one builds its parameter map and is frozen once it is set up.
    data class ScheduleActivityView(override val name: String, val scheduleId: String, val activityId: String, val linkSource: String?): AnalyticsEvent {
        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this map must
         * stay above init; moving init higher would freeze the object before parameters is set.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "activity_id" to activityId,
            "link_source" to linkSource,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        /**
         * This constructor fixes the event name. The primary one accepts any name, and name takes
         * part in equals, so events that differ only in name are unequal.
         */
        constructor(scheduleId: String, activityId: String, linkSource: String?): this(name = "schedule.activity.view", scheduleId, activityId, linkSource)
    }
    data class ScheduleGanttView(override val name: String, val scheduleId: String): AnalyticsEvent {
        /**
         * parameters is not a primary-constructor property, so equals, hashCode and copy ignore
         * it. copy rebuilds the map from the new values and runs init again.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String): this(name = "schedule.gantt.view", scheduleId)
    }
    data class ScheduleGanttFilter(override val name: String, val scheduleId: String, val attribute: ScheduleActivitiesFilterAttribute, val activityCodeName: String?): AnalyticsEvent {
        /**
         * The enum's rawValue is sent, not its Kotlin name. A null activityCodeName stays in the
         * map as a key with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "attribute" to attribute.rawValue,
            "activity_code_name" to activityCodeName,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String, attribute: ScheduleActivitiesFilterAttribute, activityCodeName: String?): this(name = "schedule.gantt.filter", scheduleId, attribute, activityCodeName)
    }
    data class ScheduleGanttSearch(override val name: String, val scheduleId: String): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String): this(name = "schedule.gantt.search", scheduleId)
    }
    data class ScheduleGanttTimeframe(override val name: String, val scheduleId: String, val timeFrame: ScheduleActivitiesTimeFrame): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "time_frame" to timeFrame.rawValue,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String, timeFrame: ScheduleActivitiesTimeFrame): this(name = "schedule.gantt.timeframe", scheduleId, timeFrame)
    }
    data class ScheduleHomepageView(override val name: String, val tab: ScheduleHomepageTab): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "tab" to tab.rawValue,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(tab: ScheduleHomepageTab): this(name = "schedule.homepage.view", tab)
    }
    /**
     * The "analyticsLib" literal repeats in every event, so change every copy together.
     */
    data class ScheduleHomepageSearch(override val name: String): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(): this(name = "schedule.homepage.search")
    }
}
