/*
 * Holds the two assisted key names as file-private string constants.
 */
@file:JvmName("ScheduleActivityDetailContainerMobiusKt")

package com.ixlebex.android.schedule.timeline.schedule.activity.detail

private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"
private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID = "assisted_schedule_activity_unique_id"
