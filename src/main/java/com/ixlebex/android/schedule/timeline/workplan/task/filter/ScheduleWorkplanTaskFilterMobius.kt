package com.ixlebex.android.schedule.timeline.workplan.task.filter

/**
 * Name of the assisted plan uid value; visible only within this file.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
