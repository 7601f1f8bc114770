package com.ixlebex.android.schedule.timeline.workplan.task.detail

/**
 * String keys for the plan uid and task uid.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
private const val ASSISTED_TASK_UID = "assisted_task_uid"
