package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

// Keys for the assisted-injected parameters
private const val ASSISTED_NAVIGATION_VIEW_MODEL = "assisted_navigation_view_model"
/**
 * Each key must stay distinct so the two assisted parameters are never mixed up.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"
