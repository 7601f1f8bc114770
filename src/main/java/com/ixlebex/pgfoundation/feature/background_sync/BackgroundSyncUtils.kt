/*
 * Decides whether background sync may run and which on-device projects it should sync, and works
 * out the state of each project's background sync toggle row. Persisted inputs live in the
 * key-value store: one global last-backgrounded timestamp, plus a per-project last-opened
 * timestamp and opt-in preference reached through FeatureSettings. Until
 * setLastAppBackgroundedTimestampToCurrentTime and setProjectLastOpenedTimestamp have been called,
 * the runnable check refuses to sync, because missing timestamps block it. Global gates run first
 * in a fixed order, then each project is judged on its own, and projects that can sync are ordered
 * by most recent use. User feature flags act as an enable flag, a kill switch and test-mode
 * overrides.
 */
package com.ixlebex.pgfoundation.feature.background_sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.deviceStorage.DeviceStorageUtils
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.GlobalKeyValueStoreKey
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.feature_settings.BackgroundSyncFeatureSettings
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings

/**
 * Keeps no state of its own besides its three dependencies, so every answer reflects the flag,
 * storage and key-value values read at call time.
 */
class BackgroundSyncUtils(
    private val userFeatureFlagsStore: UserFeatureFlagsStore,
    private val keyValueStore: KeyValueStore,
    private val deviceStorageUtils: DeviceStorageUtils,
) {

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes. Both storage checks use <=, so having exactly
         * this much free still counts as insufficient.
         */
        private const val MINIMUM_DEVICE_STORAGE_TO_SYNC_BYTES = 100 * 1024 * 1024L
        /**
         * The too-recently message also spells out this value as literal text ("15 minutes").
         */
        private const val MINIMUM_MINUTES_SINCE_APP_BACKGROUNDED_TO_SYNC = 15
        /**
         * Multiplied by ONE_DAY_IN_MILLISECONDS (a Long), 30 days becomes 2,592,000,000 ms. That
         * is above Int's maximum, so the Long operand matters.
         */
        private const val MAXIMUM_DAYS_SINCE_PROJECT_LAST_OPENED_TO_SYNC = 30

        /**
         * Chain of 60,000 ms, then 3,600,000 ms for an hour, then 86,400,000 ms for a day.
         */
        private const val ONE_MINUTE_IN_MILLISECONDS = 60 * 1000L
        private const val ONE_HOUR_IN_MILLISECONDS = 60 * ONE_MINUTE_IN_MILLISECONDS
        private const val ONE_DAY_IN_MILLISECONDS = 24 * ONE_HOUR_IN_MILLISECONDS
    }

    // MARK: App Backgrounded Timestamp -------------------------------------------------------------

    private var lastAppBackgroundedTimestamp: AbsoluteDateTime?
        get() {
            // 0L is the "never recorded" sentinel, so a stored value of exactly epoch zero also
            // reads back as null.
            val millis = keyValueStore.getLong(GlobalKeyValueStoreKey.LAST_APP_BACKGROUNDED_TIMESTAMP.key, 0L)
            return if (millis != 0L) AbsoluteDateTime(millis) else null
        }
        set(value) {
            // Assigning null writes 0L, which the getter turns back into null.
            keyValueStore.putLong(GlobalKeyValueStoreKey.LAST_APP_BACKGROUNDED_TIMESTAMP.key, value?.unixMillis() ?: 0L)
        }

    /**
     * Each call overwrites the previous value, so the waiting period restarts from the latest
     * call.
     */
    fun setLastAppBackgroundedTimestampToCurrentTime() {
        lastAppBackgroundedTimestamp = AbsoluteDateTime.now()
    }

    // MARK: Check Background Sync Status -----------------------------------------------------------

    fun getBackgroundSyncRunnableStatus(
        isMaintenenceMode: Boolean,
        userIsLoggedIn: Boolean,
        onDeviceBuildProjectUids: List<ProjectUid>,
        openProjectUid: ProjectUid?,
    ): BackgroundSyncRunnable {

        // USER IS MAINTENANCE MODE CHECK

        if (isMaintenenceMode) {
            // Gates are checked in this order and the first one that fails decides the reason. For
            // example, a logged-out device in maintenance mode reports MAINTENANCE_MODE.
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.MAINTENANCE_MODE,
                "Maintenance mode is enabled",
            )
        }

        // USER IS LOGGED IN CHECK

        if (!userIsLoggedIn) {
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.USER_NOT_LOGGED_IN,
                "User is not logged in",
            )
        }

        // KILL SWITCH CHECK

        if (userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.DISABLE_BACKGROUND_SYNC)) {
            // The kill switch is checked before the enable flag, so with both flags on the result
            // is KILL_SWITCH_ENABLED.
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.KILL_SWITCH_ENABLED,
                "Background sync is disabled by kill switch '$IxleBexUserFeatureFlag.DISABLE_BACKGROUND_SYNC'",
            )
        }

        // FEATURE FLAG CHECK

        if (!userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.BACKGROUND_SYNC)) {
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.FEATURE_FLAG_DISABLED,
                "Background sync is disabled by feature flag '$IxleBexUserFeatureFlag.BACKGROUND_SYNC'",
            )
        }

        // AVAILABLE STORAGE CHECK

        if (deviceStorageUtils.getTotalAvailableStorageInBytes() <= MINIMUM_DEVICE_STORAGE_TO_SYNC_BYTES) {
            // At or below 104,857,600 bytes free, sync is refused.
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.INSUFFICIENT_STORAGE,
                "Insufficient storage space available, minimum threshold is $MINIMUM_DEVICE_STORAGE_TO_SYNC_BYTES bytes and current available storage is ${deviceStorageUtils.getTotalAvailableStorageInBytes()} bytes",
            )
        }

        // APP BACKGROUND TIMESTAMP CHECK

        val lastAppBackgroundedTimestampValue = lastAppBackgroundedTimestamp

        // Null means no backgrounding has ever been recorded, or it was cleared to 0.
        if (lastAppBackgroundedTimestampValue == null) {
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND,
                "Cannot determine when the app was last backgrounded, the app must be backgrounded at least once before background sync can run",
            )
        }

        // Test mode only shortens the wait. Every other gate still applies.
        val isBackgroundSyncTestModeEnabled = userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.BACKGROUND_SYNC_TEST_MODE)

        // Waiting period in minutes: 1 in test mode, otherwise 15.
        val minutesSinceAppBackgrounded = if (isBackgroundSyncTestModeEnabled) {
            1L
        } else {
            MINIMUM_MINUTES_SINCE_APP_BACKGROUNDED_TO_SYNC.toLong()
        }

        // Converts minutes to milliseconds: 15 * 60 * 1000 = 900,000 ms, and 1 minute gives 60,000
        // ms.
        val millisecondsSinceAppHasBeenBackgrounded = minutesSinceAppBackgrounded * 60 * 1000

        // Latest backgrounding time that is still old enough, computed as now minus the wait.
        val thresholdDate = AbsoluteDateTime(AbsoluteDateTime.now().unixMillis() - millisecondsSinceAppHasBeenBackgrounded)

        // A strictly later timestamp means the wait has not passed. Example: now 10:00 with a
        // 15-minute wait gives a threshold of 9:45. Backgrounding at 9:50 is refused, while
        // exactly 9:45 passes.
        if (lastAppBackgroundedTimestampValue > thresholdDate) {
            // Picks the wait for the message text only; the actual wait was already chosen above.
            val thresholdMessage = if (isBackgroundSyncTestModeEnabled) "1 minute" else "15 minutes"
            return BackgroundSyncRunnable.CannotRun(
                BackgroundSyncCannotRunReason.APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY,
                "The app has been backgrounded too recently. Background sync can only run if the app has been backgrounded at least $thresholdMessage ago. The last backgrounded timestamp is $lastAppBackgroundedTimestampValue while the threshold is $thresholdDate",
            )
        }

        // CHECK BACKGROUND SYNC RUNNABLE STATUS FOR ALL LOCALLY DOWNLOADED PROJECTS

        val runnableProjects = onDeviceBuildProjectUids.map { projectUid ->

            val isOpenProject = projectUid == openProjectUid

            // A null openProjectUid matches no project, so then none is treated as open.
            getBackgroundSyncProjectRunnableStatus(
                projectUid = projectUid,
                isProjectOpen = isOpenProject,
            )
        }

        // CanRun is returned even when this list is empty, so callers must handle having zero
        // projects to sync.
        val canSyncProjects = runnableProjects.filterIsInstance<BackgroundSyncProjectRunnable.CanSync>()

        // Most recently opened comes first. Equal timestamps are ordered by uid string ascending,
        // which makes the order deterministic.
        val sortedCanSyncProjects = canSyncProjects.sortedWith(
            compareByDescending<BackgroundSyncProjectRunnable.CanSync> { it.lastOpenedTimestamp }
                .thenBy { it.projectUid.uidString }
        )

        // Projects that cannot sync keep the order of onDeviceBuildProjectUids.
        val cannotSyncProjects = runnableProjects.filterIsInstance<BackgroundSyncProjectRunnable.CannotSync>()

        return BackgroundSyncRunnable.CanRun(sortedCanSyncProjects, cannotSyncProjects)
    }

    /**
     * Project gates, in order: open-project flag, user opt-in, a recorded last-opened time, then
     * opened within 30 days. The first one that fails is reported.
     */
    private fun getBackgroundSyncProjectRunnableStatus(
        projectUid: ProjectUid,
        isProjectOpen: Boolean,
    ): BackgroundSyncProjectRunnable {

        // OPEN PROJECT FEATURE FLAG CHECK

        if (isProjectOpen && !userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.BACKGROUND_SYNC_SUPPORTS_OPEN_PROJECT)) {
            return BackgroundSyncProjectRunnable.CannotSync(
                projectUid = projectUid,
                reason = BackgroundSyncProjectCannotSyncReason.OPEN_PROJECT_FLAG_DISABLED,
                debugDescription = "Background sync is disabled for open project '$projectUid' by feature flag '$IxleBexUserFeatureFlag.BACKGROUND_SYNC_SUPPORTS_OPEN_PROJECT'", // ktlint-disable max-line-length
            )
        }

        // PROJECT OPT IN CHECK

        if (!getBackgroundSyncPreference(projectUid)) {
            return BackgroundSyncProjectRunnable.CannotSync(
                projectUid = projectUid,
                reason = BackgroundSyncProjectCannotSyncReason.BACKGROUND_SYNC_TOGGLE_DISABLED,
                debugDescription = "Background sync is disabled for project '$projectUid' by user preference",
            )
        }

        // PROJECT LAST OPENED CHECK

        val projectLastOpenedTimestampValue = getProjectLastOpenedTimestamp(projectUid)

        // Projects never stamped by setProjectLastOpenedTimestamp stop here.
        if (projectLastOpenedTimestampValue == null) {
            return BackgroundSyncProjectRunnable.CannotSync(
                projectUid = projectUid,
                reason = BackgroundSyncProjectCannotSyncReason.LAST_OPENED_TIMESTAMP_NOT_FOUND,
                debugDescription = "Last opened timestamp not found for project '$projectUid' the project needs to be opened at least once before background sync can run",
            )
        }

        // Now minus 2,592,000,000 ms, which is 30 days.
        val thresholdDate = thresholdDateToConsiderProjectInactive()

        // Only strictly older timestamps are refused, so a project opened exactly 30 days ago
        // still passes.
        if (projectLastOpenedTimestampValue < thresholdDate) {
            return BackgroundSyncProjectRunnable.CannotSync(
                projectUid = projectUid,
                reason = BackgroundSyncProjectCannotSyncReason.LAST_OPENED_TIMESTAMP_TOO_OLD,
                debugDescription = "Last opened timestamp is too old for project '$projectUid' the project needs to be opened within the last $MAXIMUM_DAYS_SINCE_PROJECT_LAST_OPENED_TO_SYNC days before background sync can run" +
                    "Project can only be synced if the project has been opened at least $MAXIMUM_DAYS_SINCE_PROJECT_LAST_OPENED_TO_SYNC days ago. The last backgrounded timestamp is $lastAppBackgroundedTimestamp milliseconds ago while the threshold is $thresholdDate.", // ktlint-disable max-line-length
            )
        }

        // The timestamp carried here is the key used to sort the CanSync list.
        return BackgroundSyncProjectRunnable.CanSync(
            projectUid = projectUid,
            lastOpenedTimestamp = projectLastOpenedTimestampValue,
        )
    }

    // MARK: Download Options Row UI Check ----------------------------------------------------------

    fun getDownloadOptionsUIState(
        projectUid: ProjectUid,
        isProjectLocal: Boolean,
        loadState: BackgroundSyncDownloadOptionLoadState,
        isBackgroundSyncAllowedByOperatingSystem: Boolean,
    ): BackgroundSyncDownloadOptionState? {

        // FEATURE FLAG CHECK

        if (!userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.BACKGROUND_SYNC)) {
            // Null means no row is shown when the enable flag is off. The kill switch instead
            // keeps the row and reports an error below.
            return null
        }

        // TOGGLE STATE CHECK

        val toggleState = when (loadState) {
            is BackgroundSyncDownloadOptionLoadState.Loading -> {

                // While loading, the stored preference is used only for local projects; a
                // non-local project shows OFF.
                if (isProjectLocal) {

                    val isBackgroundSyncEnabled = getBackgroundSyncPreference(projectUid)

                    if (isBackgroundSyncEnabled) {
                        BackgroundSyncToggleState.ON
                    } else {
                        BackgroundSyncToggleState.OFF
                    }
                } else {

                    BackgroundSyncToggleState.OFF
                }
            }
            is BackgroundSyncDownloadOptionLoadState.Loaded -> {
                // Once loaded, the caller's value wins over the stored preference.
                if (loadState.isBackgroundSyncToggleOn) {
                    BackgroundSyncToggleState.ON
                } else {
                    BackgroundSyncToggleState.OFF
                }
            }
        }

        // Flags are read up front. The kill switch and storage override only affect the ON branch.
        val isKillSwitchEnabled = userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.DISABLE_BACKGROUND_SYNC)

        val isTestModeOnAndForcingInsufficientStorageError =
            userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.BACKGROUND_SYNC_TEST_MODE_FORCE_INSUFFICENT_STORAGE_ERROR_MESSAGE)

        // ENABLED TOGGLE SUBSTATE CHECK

        if (toggleState == BackgroundSyncToggleState.ON) {
            // Errors are ranked: kill switch, then inactivity, then storage. A toggle that is OFF
            // skips all three and goes straight to the OS check.
            if (isKillSwitchEnabled) {
                return BackgroundSyncDownloadOptionState(
                    toggleState = BackgroundSyncToggleState.ON,
                    toggleInteractionStatus = BackgroundSyncToggleInteractionStatus.DISABLED,
                    error = BackgroundSyncDownloadOptionError.KILL_SWITCH_ENABLED,
                )
            }

            // Non-local projects skip the inactivity check. A local project with no recorded open
            // time counts as inactive.
            if (isProjectLocal && isProjectInactive(projectUid)) {
                return BackgroundSyncDownloadOptionState(
                    toggleState = BackgroundSyncToggleState.ON,
                    toggleInteractionStatus = BackgroundSyncToggleInteractionStatus.DISABLED,
                    error = BackgroundSyncDownloadOptionError.PROJECT_INACTIVE,
                )
            }

            // The test flag forces the storage error whatever the real free space is.
            if (isTestModeOnAndForcingInsufficientStorageError || isInsufficientStorage()) {
                return BackgroundSyncDownloadOptionState(
                    toggleState = BackgroundSyncToggleState.ON,
                    toggleInteractionStatus = BackgroundSyncToggleInteractionStatus.DISABLED,
                    error = BackgroundSyncDownloadOptionError.INSUFFICIENT_STORAGE,
                )
            }
        }

        // OS SETTINGS SUBSTATE CHECK

        if (!isBackgroundSyncAllowedByOperatingSystem) {
            // Applies to both ON and OFF. The shown state is kept, but the user cannot change it.
            return BackgroundSyncDownloadOptionState(
                toggleState = toggleState,
                toggleInteractionStatus = BackgroundSyncToggleInteractionStatus.DISABLED,
                error = BackgroundSyncDownloadOptionError.OS_SETTINGS_DISABLED,
            )
        }

        // Reached only when no error applies, so the toggle can be changed.
        return BackgroundSyncDownloadOptionState(
            toggleState = toggleState,
            toggleInteractionStatus = BackgroundSyncToggleInteractionStatus.ENABLED,
            error = null,
        )
    }

    // MARK: Project Last Opened Timestamp ----------------------------------------------------------

    private fun getProjectLastOpenedTimestamp(projectId: ProjectUid): AbsoluteDateTime? =
        getFeatureSettings(projectId).getProjectLastOpenedTimestamp()

    /**
     * Records the current time. This time feeds both the per-project 30-day gate and the inactive
     * error on the toggle row.
     */
    fun setProjectLastOpenedTimestamp(projectId: ProjectUid) {
        getFeatureSettings(projectId).setProjectLastOpenedTimestamp(AbsoluteDateTime.now())
    }

    // MARK: Background Sync Toggle State -----------------------------------------------------------

    fun getBackgroundSyncPreference(projectId: ProjectUid): Boolean =
        getFeatureSettings(projectId).isBackgroundSyncEnabled()

    /**
     * The value written here is read by the per-project opt-in gate and by the Loading branch of
     * the toggle state.
     */
    fun setBackgroundSyncPreference(projectId: ProjectUid, isEnabled: Boolean) {
        getFeatureSettings(projectId).enableBackgroundSync(isEnabled)
    }

    // MARK: Private --------------------------------------------------------------------------------

    private fun thresholdDateToConsiderProjectInactive(): AbsoluteDateTime {
        // 30 * 86,400,000 = 2,592,000,000 ms, computed as a Long.
        val maximumMillisecondsSinceProjectLastOpenedToSync = MAXIMUM_DAYS_SINCE_PROJECT_LAST_OPENED_TO_SYNC * ONE_DAY_IN_MILLISECONDS
        return AbsoluteDateTime(AbsoluteDateTime.now().unixMillis() - maximumMillisecondsSinceProjectLastOpenedToSync)
    }

    private fun isProjectInactive(projectId: ProjectUid): Boolean {
        // A missing timestamp counts as inactive, which matches the runnable check refusing such
        // projects.
        val lastOpenedTimestamp = getProjectLastOpenedTimestamp(projectId) ?: return true
        return lastOpenedTimestamp < thresholdDateToConsiderProjectInactive()
    }

    private fun isInsufficientStorage(): Boolean {
        // Same threshold and <= comparison as the runnable status check, so the row error and the
        // sync decision agree.
        return deviceStorageUtils.getTotalAvailableStorageInBytes() <= MINIMUM_DEVICE_STORAGE_TO_SYNC_BYTES
    }

    /**
     * A new FeatureSettings is built on every call from the project uid and the shared key-value
     * store.
     */
    private fun getFeatureSettings(projectId: ProjectUid): BackgroundSyncFeatureSettings = FeatureSettings(
        projectUid = projectId,
        keyValueStore = keyValueStore,
    ).backgroundSync
}
