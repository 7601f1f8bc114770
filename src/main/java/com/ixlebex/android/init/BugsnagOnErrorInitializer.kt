/*
 * Enriches each error report sent through the Bugsnag client with user, project, device and
 * Elephant viewer metadata. Impl.execute sets the user identity and some fixed metadata on the
 * client once, then registers one OnErrorCallback. That callback runs for every event and reads
 * preferences, file system state and project state at the time of the report. A companion-level
 * field remembers the registered callback, so a later execute, from this or another Impl,
 * unregisters it before adding its own. Vulkan device info is gathered once at construction and
 * reused for every event.
 */
package com.ixlebex.android.init

import com.bugsnag.android.Client
import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.flags.ProjectFlagStringEvaluator
import com.ixlebex.android.io.network.interceptors.LogUrlType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.Snag
import com.ixlebex.pgfoundation.projectContext
import dagger.Lazy
import timber.log.Timber
import javax.inject.Inject

/**
 * [BugsnagOnErrorInitializer] adds data to all exception reports sent to Bugsnag.
 */
interface BugsnagOnErrorInitializer : Initializer {

    class Impl @Inject constructor(
        private val bugsnagClient: Client,
        private val fileSystem: FileSystem,
        private val userFlags: UserFlags,
        private val projectFlags: ProjectFlagStringEvaluator,
        private val preferences: Preferences,
        private val pgFoundationContext: PGFoundationContext,
        analytics: AnalyticsFacade,
        elephantContext: Lazy<ElephantContext>
    ) : BugsnagOnErrorInitializer {

        /**
         * Function object built once from the foundation context; addProjectData calls it for each
         * event to name the mode of the last project.
         */
        private val getProjectMode = ProjectInteractors.provideGetProjectModeViaPGFContext(pgFoundationContext)

        /**
         * Read once when Impl is built, which forces the lazy ElephantContext. On any exception
         * the value stays null, and addElephantData then adds nothing, the beta viewer flags
         * included.
         */
        private val vulkanDeviceInfo: Map<String, String?>? = try {
            analytics.device.getVulkanDeviceInfo(elephantContext.get().vulkanDeviceSupport)
        } catch (e: Exception) {
            Timber.e(e, "Error getting vulkan device info")
            null
        }

        /**
         * Runs for each reported event, so the preference values reflect the moment of the error
         * rather than the moment of execute.
         */
        private val onErrorCallback: OnErrorCallback = OnErrorCallback { event ->
            val originalError = event.originalError

            if (originalError is Snag) {
                // Reading the Snag data may throw; falling back to an empty list keeps the rest of
                // the callback running. Each tuple maps to a section, a key and a value.
                val snagData = runCatching { originalError.data }.getOrDefault(emptyList())
                snagData.forEach { tuple -> event.addMetadata(tuple.first.toString(), tuple.second.toString(), tuple.third) }
            }

            val lastProjectUid = preferences.lastProjectUid

            // With no last project recorded, the whole Project section is skipped.
            if (lastProjectUid.isNotEmpty()) {
                addProjectData(event, ProjectUid(lastProjectUid))
            }

            event.addMetadata("User", "App Mode", preferences.appMode.name)
            event.addMetadata("User", "userFlags", userFlags.allFlags())
            event.addMetadata("User Global Responses", "Subscriptions Response", preferences.getResponseForType(LogUrlType.SUBSCRIPTIONS))
            event.addMetadata("User Global Responses", "Licenses Response", preferences.getResponseForType(LogUrlType.LICENSES))
            event.addMetadata("Device", "Storage Type", preferences.storagePreference)
            event.addMetadata("Device", "isSdCardAvailable", fileSystem.isSdAvailableAndWritable())
            event.addMetadata("Device", "totalAvailableBytes", getAvailableByteString())

            addElephantData(event)
            // Returning true tells Bugsnag to keep the event and send it.
            true
        }

        override fun execute() {
            // previousCallback lives in the companion object and is shared by all Impl instances.
            // Removing it first keeps repeated execute calls from stacking callbacks on the same
            // client.
            Impl.previousCallback?.run {
                bugsnagClient.removeOnError(this)
            }

            // The user identity and these two values are set on the client once, here, unlike the
            // per-event data that the callback adds.
            bugsnagClient.setUser(preferences.currentUserId, preferences.currentUserEmail, preferences.currentUserName)
            bugsnagClient.addMetadata("User", "oxygenUid", preferences.oxygenUserId)
            bugsnagClient.addMetadata("User", "oxygenAnalyticsId", preferences.oxygenAnalyticsId)

            bugsnagClient.addOnError(onErrorCallback)
            // Stored after registration so that the next execute can remove exactly this callback.
            Impl.previousCallback = onErrorCallback
        }

        private fun addProjectData(event: Event, projectUid: ProjectUid) {
            event.apply {
                addMetadata("Project", "Project UID", projectUid.uidString)
                addMetadataIfNotEmpty("Project", "lastProjectRole", preferences.lastRole)
                addMetadataIfNotEmpty("Project", "lastSheetUid", preferences.lastSheetUid)
                addMetadata("Project", "Project Mode", getProjectMode(projectUid).name)
                addMetadata("Project", "projectFlags", projectFlags.getAllProjectFlags(projectUid.uidString))
            }

            // The project context supplies the sync state and the push queue. Failed operations
            // are joined into one value, separated by a comma and a line separator.
            with(pgFoundationContext.projectContext(projectUid)) {
                with(event) {
                    addMetadata("Project", "isProjectSyncing", projectSync.isSyncing())
                    addMetadata("Project", "isFullProjectSync", projectSync.isFullSync())
                    addMetadata("Project", "pushOperationsNumFailed", pushQueue.failedOperationCount())
                    addMetadata("Project", "pushOperationsNumTotal", pushQueue.operationCount())
                    addMetadata("Project", "pushOperationsFailed", pushQueue.failedOperations().joinToString(", ${System.lineSeparator()}"))
                }
            }
        }

        private fun addElephantData(event: Event) {
            vulkanDeviceInfo?.run {
                with(event) {
                    // Keys missing from the map give null values, which are passed through as they
                    // are.
                    addMetadata("Elephant Viewer", "vulkanMajorVersion", get("major_version"))
                    addMetadata("Elephant Viewer", "vulkanMinorVersion", get("minor_version"))
                    addMetadata("Elephant Viewer", "vulkanDeviceName", get("device_name"))
                    addMetadata("Elephant Viewer", "vulkanVendorId", get("vendor_id"))
                    addMetadata("Elephant Viewer", "vulkanDeviceId", get("device_id"))
                    addMetadata("Elephant Viewer", "isSheetsBetaEnabled", preferences.isBetaViewerSheetsEnabled)
                    addMetadata("Elephant Viewer", "isSheetsBetaOpened", preferences.isBetaViewerSheetsOpened)
                    addMetadata("Elephant Viewer", "isFilesBetaEnabled", preferences.isBetaViewerFilesEnabled)
                    addMetadata("Elephant Viewer", "isFilesBetaOpened", preferences.isBetaViewerFilesOpened)
                }
            }
        }

        /**
         * Any exception becomes a fixed message, so a failed storage query cannot abort the
         * callback.
         */
        private fun getAvailableByteString(): String = try {
            fileSystem.getAvailableBytes(true).toString()
        } catch (e: Exception) {
            "Error getting available space on device"
        }

        /**
         * Adds [value] to the [Event.addMetadata] with the [section] and [key] arguments only if [value] is not empty.
         */
        private fun Event.addMetadataIfNotEmpty(section: String, key: String, value: String) {
            // Keeps empty role or sheet strings out of the report instead of adding blank entries.
            if (value.isNotEmpty()) {
                addMetadata(section, key, value)
            }
        }

        companion object {
            var previousCallback: OnErrorCallback? = null
        }
    }
}
