package com.ixlebex.android.domain.flags

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag

interface UserFlags : FlagEvaluator<UserFeatureFlag> {
    /**
     * Whether the analytics kill switch is enabled.
     */
    fun isAnalyticsKillSwitchEnabled(): Boolean

    /**
     * Returns all the flags as strings.
     */
    fun allFlags(): List<String>

    /**
     * Non-boolean user flag values; isEnabled from FlagEvaluator covers the boolean ones.
     */
    fun numValue(flag: UserFeatureFlag): Double

    fun stringValue(flag: UserFeatureFlag): String
}
