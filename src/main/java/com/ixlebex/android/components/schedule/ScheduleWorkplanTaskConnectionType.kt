/*
 * Pairs each workplan task link state with an optional drawable; NOT_CONNECTED shows no icon.
 */
package com.ixlebex.android.components.schedule

import androidx.annotation.DrawableRes
import com.ixlebex.android.components.R

enum class ScheduleWorkplanTaskConnectionType(@DrawableRes val icon: Int?) {
    NOT_CONNECTED(null),
    CONNECTED(R.drawable.ic_link),
    DISCONNECTED(R.drawable.ic_link_broken)
}
