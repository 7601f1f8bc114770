package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

/**
 * Keys for the schedule uid and the activity unique id.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"

private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID = "assisted_schedule_activity_unique_id"
