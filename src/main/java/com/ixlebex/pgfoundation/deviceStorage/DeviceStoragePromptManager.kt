/*
 * Decides whether to show a low device storage warning and records when the user dismissed it. The
 * public getter first checks the dismissal time kept in the key-value store. It suppresses the
 * warning for seven days after that time, and only then compares available storage against the
 * threshold from the storage utilities. Calling didDismissLowDeviceStorageWarning stores the
 * current time, which starts the window again.
 */
package com.ixlebex.pgfoundation.deviceStorage

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.deviceStorage.DeviceStorageUtils
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

class DeviceStoragePromptManager(
    private val keyValueStore: KeyValueStore,
    private val deviceStorageUtils: DeviceStorageUtils,
) {
    val shouldShowLowDeviceStorageWarning: Boolean
        get() {
            if (lowDeviceStorageWarningDismissedRecently) {
                return false
            }
            val availableBytes = deviceStorageUtils.getTotalAvailableStorageInBytes()
            val totalBytes = deviceStorageUtils.getStorageThresholdForLowSpaceWarningInBytes()
            // The comparison is strict, so available storage exactly equal to the threshold shows
            // no warning.
            return availableBytes < totalBytes
        }

    /**
     * Overwrites any earlier dismissal time, so the suppression window always counts from the
     * latest dismissal.
     */
    fun didDismissLowDeviceStorageWarning() {
        keyValueStore.putLong(
            lowDeviceStorageWarningPromptLastDismissedKey,
            AbsoluteDateTime.now().unixMillis()
        )
    }

    private val lowDeviceStorageWarningDismissedRecently: Boolean
        get() {
            val promptLastDismissedDate = keyValueStore.hasKey(
                lowDeviceStorageWarningPromptLastDismissedKey
            )
            // When no dismissal was ever stored, the warning is not suppressed.
            if (!promptLastDismissedDate) {
                return false
            }
            // For example, a dismissal at time t suppresses the warning until t + 7 × 86,400,000 =
            // t + 604,800,000 ms.
            val lastDismissedTime = keyValueStore.getLong(
                lowDeviceStorageWarningPromptLastDismissedKey
            )
            // Threshold in days converted to milliseconds
            return AbsoluteDateTime.now().unixMillis() < lastDismissedTime +
                timeThresholdShowLowStorageWarningPromptInDays * 24L * 60 * 60 * 1000
        }

    private companion object {
        const val lowDeviceStorageWarningPromptLastDismissedKey =
            "LowDeviceStorageWarningPromptLastDismissedKey"
        /**
         * Length of the suppression window after a dismissal, in days.
         */
        const val timeThresholdShowLowStorageWarningPromptInDays = 7
    }
}
