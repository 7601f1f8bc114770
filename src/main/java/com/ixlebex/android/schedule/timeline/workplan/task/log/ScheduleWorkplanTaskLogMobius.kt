package com.ixlebex.android.schedule.timeline.workplan.task.log

/**
 * Private, so no other file can read this key.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
