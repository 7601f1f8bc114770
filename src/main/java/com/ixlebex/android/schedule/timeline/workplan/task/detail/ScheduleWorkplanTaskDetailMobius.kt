package com.ixlebex.android.schedule.timeline.workplan.task.detail

/**
 * The two key names must stay distinct from each other.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

private const val ASSISTED_TASK_UID = "assisted_task_uid"
