/*
 * Wraps a shared KeyValueStore so that every key a feature uses is stored under a prefix built
 * from the project UID and the feature key. Different projects and features can therefore reuse
 * short key names without clashing. Each get, put, remove and hasKey call adds the prefix and
 * otherwise forwards its arguments unchanged.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

class FeatureKeyValueStore(feature: FeatureSettings.Feature,
                           projectUid: ProjectUid,
                           private val keyValueStore: KeyValueStore,
) : KeyValueStore {
    override fun remove(key: String) {
        keyValueStore.remove("$keyPrefix$key")
    }

    override fun hasKey(key: String): Boolean {
        return keyValueStore.hasKey("$keyPrefix$key")
    }
    override fun putInt(key: String, value: Int) {
        keyValueStore.putInt("$keyPrefix$key", value)
    }
    override fun getInt(key: String, defaultValue: Int): Int {
        return keyValueStore.getInt("$keyPrefix$key", defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        keyValueStore.putLong("$keyPrefix$key", value)
    }
    override fun getLong(key: String, defaultValue: Long): Long {
        return keyValueStore.getLong("$keyPrefix$key", defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        keyValueStore.putBoolean("$keyPrefix$key", value)
    }
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return keyValueStore.getBoolean("$keyPrefix$key", defaultValue)
    }

    override fun putString(key: String, value: String) {
        keyValueStore.putString("$keyPrefix$key", value)
    }
    override fun getString(key: String, defaultValue: String): String {
        return keyValueStore.getString("$keyPrefix$key", defaultValue)
    }

    /**
     * Unlike the other methods, this returns the underlying store's full key list with prefixes
     * intact and not filtered by project or feature.
     */
    override fun getAllKeys(): List<String> {
        return keyValueStore.getAllKeys()
    }

    /**
     * For a uidString of abc and the BackgroundSync feature, a key k is stored as
     * featureSettings_abc_background_sync_k.
     */
    private val keyPrefix = "${projectUid.getFeatureSettingsPropertyPrefix()}_${feature.featureKey}_"
}
