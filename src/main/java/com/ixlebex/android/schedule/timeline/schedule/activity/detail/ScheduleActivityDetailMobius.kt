package com.ixlebex.android.schedule.timeline.schedule.activity.detail

/**
 * One distinct key per caller-supplied id. Values must stay unique so the keys never collide.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"
private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID  = "assisted_schedule_activity_unique_id"
private const val ASSISTED_SCHEDULE_ACTIVITY_UID = "assisted_schedule_activity_uid"
