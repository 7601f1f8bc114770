package com.ixlebex.android.acc.submittals.details.reviewer

/**
 * Three distinct string keys, one each for item, step and task.
 */
private const val ASSISTED_ITEM = "item"
private const val ASSISTED_STEP = "step"
private const val ASSISTED_TASK = "task"
