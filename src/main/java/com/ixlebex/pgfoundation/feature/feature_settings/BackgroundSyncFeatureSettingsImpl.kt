/*
 * Stores one project's Background Sync flag and last-opened time through a FeatureKeyValueStore,
 * which scopes the two keys below to this project and feature. The flag reads as false until
 * enableBackgroundSync stores a value. The timestamp is saved as Unix milliseconds and rebuilt
 * into an AbsoluteDateTime on read.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class BackgroundSyncFeatureSettingsImpl(
    private val keyValueStore: FeatureKeyValueStore,
) : BackgroundSyncFeatureSettings {

    private companion object {
        private const val BACKGROUND_SYNC_ENABLED = "background_sync_enabled"
        private const val PROJECT_LAST_OPENED_TIMESTAMP = "project_last_opened_timestamp"
    }

    override fun isBackgroundSyncEnabled(): Boolean {
        return keyValueStore.getBoolean(BACKGROUND_SYNC_ENABLED, false)
    }

    override fun enableBackgroundSync(enable: Boolean) {
        keyValueStore.putBoolean(BACKGROUND_SYNC_ENABLED, enable)
    }

    override fun getProjectLastOpenedTimestamp(): AbsoluteDateTime? {
        // -1 marks a timestamp that was never stored
        val number = keyValueStore.getLong(
            PROJECT_LAST_OPENED_TIMESTAMP,
            -1
        ).takeIf { it != -1L }

        // A stored value of exactly -1 cannot be told apart from a missing one, so a timestamp of
        // -1 ms reads back as null.
        return when (number != null) {
            true -> AbsoluteDateTime(number.toLong())
            else -> null
        }
    }

    override fun setProjectLastOpenedTimestamp(time: AbsoluteDateTime) {
        keyValueStore.putLong(PROJECT_LAST_OPENED_TIMESTAMP, time.unixMillis())
    }
}
