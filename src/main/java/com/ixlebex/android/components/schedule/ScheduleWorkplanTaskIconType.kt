/*
 * Pairs each workplan task icon kind with an optional drawable; a plain TASK shows no icon.
 */
package com.ixlebex.android.components.schedule

import androidx.annotation.DrawableRes
import com.ixlebex.android.components.R

enum class ScheduleWorkplanTaskIconType(@DrawableRes val icon: Int?){
    TASK(null),
    MILESTONE(R.drawable.ic_shape_diamond),
    SUBTASK(R.drawable.ic_list_nested)
}
