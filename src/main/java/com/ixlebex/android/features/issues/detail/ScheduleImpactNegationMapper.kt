/*
 * Negates the schedule impact flag: true gives false, false gives true.
 */
package com.ixlebex.android.features.issues.detail

internal object ScheduleImpactNegationMapper : (Boolean) -> Boolean {
    override fun invoke(hasScheduleImpact: Boolean) = !hasScheduleImpact
}
