package com.ixlebex.android.schedule.timeline.workplan.task.log

/**
 * Gives no value for any list item.
 */
private val TaskListNullKey: (Any?) -> Any? = { null }
