/*
 * Maps each TeamManagementAnalytics.Source to its TeamSource in the analytics library. The when
 * has no else, so new constants need a branch.
 */
@file:JvmName("TeamManagementAnalyticsKt")

package com.ixlebex.android.components.team

import com.evrinex.analyticslib.TeamSource

internal val TeamManagementAnalytics.Source.analyticSource
    get() = when (this) {
        TeamManagementAnalytics.Source.team_list -> TeamSource.TEAM_LIST
        TeamManagementAnalytics.Source.mention -> TeamSource.MENTION
    }
