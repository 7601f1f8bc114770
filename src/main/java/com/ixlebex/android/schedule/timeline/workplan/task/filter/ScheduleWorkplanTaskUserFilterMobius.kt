package com.ixlebex.android.schedule.timeline.workplan.task.filter

/**
 * Key name for the plan UID; private, so only this file can refer to it.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
