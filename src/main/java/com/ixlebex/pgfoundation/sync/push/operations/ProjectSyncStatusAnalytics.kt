/*
 * Turns one sync status response into a list of network log entries named "sync_status_task", one
 * entry per result item followed by one per error. createForResponse is the only entry point: it
 * hands each result to createForItem and each error to createForError. Both builders share the
 * same project, analytics, sync option and action ids. Both resolve a service owner from the
 * item's reference id before building the attribute list. Result entries carry has_any_error false
 * plus more_data, and error entries carry has_any_error true plus the error's type, detail and
 * title.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusResponse
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusResponseError
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusResponseItem

internal class ProjectSyncStatusAnalytics(
    override val attributes: List<EncodableAttribute>
): NetworkLog() {

    /**
     * Resolves to the companion's private constant "sync_status_task", so every instance reports
     * the same log name.
     */
    override val name = ProjectSyncStatusAnalytics.name

    companion object {

        private const val name = "sync_status_task"
        private const val serviceOwnerKey = "service_owner"
        private const val referenceIdKey = "task_name"
        private const val projectIdKey = "project_id"
        private const val analyticsIdKey = "analytics_id"
        private const val syncOptionKey = "sync_option"
        private const val hasAnyErrorKey = "has_any_error"
        private const val errorTypeKey = "error_type"
        private const val errorDetailKey = "error_detail"
        private const val errorTitleKey = "error_title"
        private const val actionIdKey = "action_id"
        private const val moreDataKey = "more_data"

        /**
         * These overloads pass the log name as the first argument, so the builders below only
         * supply a key and a typed value.
         */
        private fun attribute(key: String, value: Boolean) = attribute(name, key, value)
        private fun attribute(key: String, value: Int) = attribute(name, key, value)
        private fun attribute(key: String, value: String) = attribute(name, key, value)

        internal fun createForResponse(
            response: SyncStatusResponse,
            projectId: ProjectUid,
            analyticsId: String,
            syncOption: SyncOption?,
            actionId: String
        ): List<ProjectSyncStatusAnalytics> = with (response) {

            // Results are added before errors, so result entries always come first in the returned
            // list. A response with no results and no errors yields an empty list.
            arrayListOf<ProjectSyncStatusAnalytics>().apply {

                results.forEach { item ->
                    add(createForItem(
                        item = item,
                        projectId = projectId,
                        analyticsId = analyticsId,
                        syncOption = syncOption,
                        actionId = actionId))
                }

                errors.forEach { error ->
                    add(createForError(
                        error = error,
                        projectId = projectId,
                        analyticsId = analyticsId,
                        syncOption = syncOption,
                        actionId = actionId))
                }
            }
        }

        private fun createForItem(
            item: SyncStatusResponseItem,
            projectId: ProjectUid,
            analyticsId: String,
            syncOption: SyncOption?,
            actionId: String
        ): ProjectSyncStatusAnalytics {

            // The reference id is matched by exact, case-sensitive comparison with the enum
            // constant names. An unmatched id leaves key null, and the owner then becomes just
            // "_unknown".
            val key = DownloadSyncStateKey.values().firstOrNull { it.name == item.referenceId }

            // Without a known service owner, the sync group name is reported with an "_unknown" suffix
            return with (key?.syncGroup?.serviceOwner?.name ?: ("${key?.syncGroup?.name ?: ""}_unknown")) {
                // A null sync option is reported as an empty string rather than being omitted, so
                // the attribute list always holds eight entries for a result.
                ProjectSyncStatusAnalytics(listOf(
                    attribute(referenceIdKey, item.referenceId),
                    attribute(serviceOwnerKey, this),
                    attribute(projectIdKey, projectId.uidString),
                    attribute(analyticsIdKey, analyticsId),
                    attribute(syncOptionKey, syncOption?.name ?: ""),
                    attribute(hasAnyErrorKey, false),
                    attribute(moreDataKey, item.moreData),
                    attribute(actionIdKey, actionId)))
            }
        }

        private fun createForError(
            error: SyncStatusResponseError,
            projectId: ProjectUid,
            analyticsId: String,
            syncOption: SyncOption?,
            actionId: String
        ): ProjectSyncStatusAnalytics {

            // Uses the same lookup as createForItem, so a result and an error with the same
            // reference id report the same service owner.
            val key = DownloadSyncStateKey.values().firstOrNull { it.name == error.referenceId }

            // Without a known service owner, the sync group name is reported with an "_unknown" suffix
            return with (key?.syncGroup?.serviceOwner?.name ?: ("${key?.syncGroup?.name ?: ""}_unknown")) {
                // Error entries hold ten attributes, replacing more_data with the three error
                // fields taken directly from the response error.
                ProjectSyncStatusAnalytics(listOf(
                    attribute(referenceIdKey, error.referenceId),
                    attribute(serviceOwnerKey, this),
                    attribute(projectIdKey, projectId.uidString),
                    attribute(analyticsIdKey, analyticsId),
                    attribute(syncOptionKey, syncOption?.name ?: ""),
                    attribute(hasAnyErrorKey, true),
                    attribute(errorTypeKey, error.type),
                    attribute(errorDetailKey, error.detail),
                    attribute(errorTitleKey, error.title),
                    attribute(actionIdKey, actionId)))
            }
        }
    }
}
