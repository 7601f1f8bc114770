package com.ixlebex.pgfoundation.feature.feature_settings

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Settings for the Background Sync feature of a project.
 */
interface BackgroundSyncFeatureSettings {
    /**
     * Whether or not a specific project should run Background Sync.
     */
    fun isBackgroundSyncEnabled(): Boolean
    fun enableBackgroundSync(enable: Boolean)
    /**
     * Null means no timestamp has been stored for this project yet.
     */
    fun getProjectLastOpenedTimestamp(): AbsoluteDateTime?
    fun setProjectLastOpenedTimestamp(time: AbsoluteDateTime)
}
