/*
 * Groups a project's per-feature settings objects. Each one gets its own FeatureKeyValueStore over
 * the same shared store, and delete removes the stored keys of all of them together.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

/**
 * Keeps track of feature settings for projects.
 */
class FeatureSettings(
    private val projectUid: ProjectUid,
    private val keyValueStore: KeyValueStore,
) {
    fun delete() {
        keyValueStore.getAllKeys().forEach {
            // Matching only the project-level prefix removes the keys of every feature of this
            // project, whichever feature wrote them.
            if (it.startsWith(projectUid.getFeatureSettingsPropertyPrefix())) {
                keyValueStore.remove(it)
            }
        }
    }

    companion object {
        const val PROPERTY_PREFIX = "featureSettings"
    }

    /**
     * featureKey becomes part of each stored key, so changing it leaves previously saved values
     * unreachable.
     */
    enum class Feature(val featureKey: String) {
        BackgroundSync("background_sync"),
        Submittals("submittals"),
    }

    val backgroundSync: BackgroundSyncFeatureSettings = BackgroundSyncFeatureSettingsImpl(
        FeatureKeyValueStore(Feature.BackgroundSync, projectUid, keyValueStore)
    )

    val submittals: SubmittalsFeatureSettings = SubmittalsFeatureSettingsImpl(
        FeatureKeyValueStore(Feature.Submittals, projectUid, keyValueStore)
    )
}
