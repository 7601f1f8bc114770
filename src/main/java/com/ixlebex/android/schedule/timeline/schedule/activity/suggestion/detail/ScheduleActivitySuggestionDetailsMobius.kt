package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

/**
 * Keys for the three per-screen values; each string must be distinct.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"

private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID = "assisted_schedule_activity_unique_id"

private const val ASSISTED_SUGGESTION_UID = "assisted_suggestion_uid"
