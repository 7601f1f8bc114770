/*
 * Holds per-project settings in thread-safe storage. The two boolean flags are atomic values, and
 * the cached download policies live in a map guarded by its own lock. The sheets values prefer a
 * model pushed in through updateSheetsSetting; until one arrives, they fall back to the lazily
 * supplied model given at construction.
 */
package com.ixlebex.pgfoundation

import co.touchlab.stately.concurrency.AtomicBoolean
import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.domain_internal.interfaces.SheetsSettings
import com.ixlebex.pgfoundation.feature.sheets.models.ProjectSheetsSettingsModel
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings

import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ProjectSettingsImpl(
    private val sheetSettings: Lazy<ProjectSheetsSettingsModel?>
) : ProjectSettings, ProjectSettingsInternal {
    companion object {
        const val TAG = "ProjectSettings"
    }

    private val sheetsSettingsModel = AtomicReference<ProjectSheetsSettings?>(null)
    private val hasSubmittalsEntitlementFlagStorage = AtomicBoolean(false)
    private val cachedBinaryDownloadPreferenceOptionPoliciesLock = ReentrantLock()
    /**
     * Only read or written inside cachedBinaryDownloadPreferenceOptionPoliciesLock.
     */
    private val cachedBinaryDownloadPreferenceOptionPolicies = mutableMapOf<BinaryDownloadOptionType, String>()
    private val isRfiInMaintenanaceModeStorage = AtomicBoolean(false)

    /**
     * put replaces any policy already cached for the same option type.
     */
    override fun resetCachedBinaryDownloadPreferenceOptionPolicy(optionType: BinaryDownloadOptionType, policy: String) {
        cachedBinaryDownloadPreferenceOptionPoliciesLock.withLock {
            cachedBinaryDownloadPreferenceOptionPolicies.put(optionType, policy)
        }
    }

    override fun updateSheetsSetting(sheetsSettings: SheetsSettings) {
        sheetsSettingsModel.value = sheetsSettings.toProjectSheetSettings()
    }

    /**
     * A stored update wins; the lazy model is only evaluated when no update is stored, and the
     * result is false when neither model exists.
     */
    override val sheetsCollectionEnabled: Boolean
        get() = sheetsSettingsModel.value?.let {
            it.collectionsEnabled
        } ?: sheetSettings.value?.collectionsEnabled ?: false

    /**
     * This follows the same precedence as sheetsCollectionEnabled: for example, with no update and
     * a null lazy model, the count is 0.
     */
    override val sheetCollectionsCount: Int
        get() = sheetsSettingsModel.value?.let {
            it.collectionsCount
        } ?: sheetSettings.value?.collectionsCount ?: 0

    override var hasSubmittalsEntitlement: Boolean
        get() = hasSubmittalsEntitlementFlagStorage.value
        set(value) { hasSubmittalsEntitlementFlagStorage.value = value }

    /**
     * The result is null for an option type that has never been reset.
     */
    override fun getCachedBinaryDownloadPreferenceOptionPolicy(optionType: BinaryDownloadOptionType): String? {
        return cachedBinaryDownloadPreferenceOptionPoliciesLock.withLock {
            cachedBinaryDownloadPreferenceOptionPolicies[optionType]
        }
    }

    override var isRfiInMaintenanaceMode: Boolean
        get() = isRfiInMaintenanaceModeStorage.value
        set(value) { isRfiInMaintenanaceModeStorage.value = value }
}
