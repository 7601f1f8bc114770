/*
 * Binds one plan to the shared plan-click callback, giving a no-argument handler that passes that
 * plan on.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel

@Composable
private fun TimelinePlanListItemClick(
    plan: ScheduleWorkplanPlanLogModel,
    onPlanClick: (ScheduleWorkplanPlanLogModel) -> Unit,
): () -> Unit = { onPlanClick(plan) }
