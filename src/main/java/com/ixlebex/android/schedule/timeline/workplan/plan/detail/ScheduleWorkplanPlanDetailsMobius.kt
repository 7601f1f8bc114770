package com.ixlebex.android.schedule.timeline.workplan.plan.detail

/**
 * Private to this file, so no other file can refer to this name.
 */
private const val ASSISTED_PLAN_UID = "assisted_plan_uid"
