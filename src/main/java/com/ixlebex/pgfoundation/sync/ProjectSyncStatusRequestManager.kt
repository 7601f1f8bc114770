/*
 * Builds the project sync-status request and chooses which download sync state keys it covers. The
 * manager gives the base SyncStatusRequestManager a POST to the CAPI host, a path scoped to this
 * project, query parameters partly driven by project feature flags, and a JSON body built from the
 * stored sync tokens of its keys. The companion maps groups of keys to the entitlements and run
 * permissions that gate them. runnableSyncOperations filters those groups for the current project,
 * drops dirty keys and returns a key list of the same type the constructor takes as keys. The body
 * is read from the repository when the request is built, so sync states must already be stored.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.sync.SyncStatusReferenceId
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncState
import com.ixlebex.pgfoundation.sync.project.AlwaysRunPermission
import com.ixlebex.pgfoundation.sync.project.AssetsRunPermission
import com.ixlebex.pgfoundation.sync.project.AssetsSystemRunPermission
import com.ixlebex.pgfoundation.sync.project.CorrespondenceNonMembersRunPermission
import com.ixlebex.pgfoundation.sync.project.CorrespondenceRunPermission
import com.ixlebex.pgfoundation.sync.project.CorrespondenceTypesRunPermission
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunPermission
import com.ixlebex.pgfoundation.sync.project.FileTypesSyncRunPermission
import com.ixlebex.pgfoundation.sync.project.GGSubmittalsV2RunPermission
import com.ixlebex.pgfoundation.sync.project.IssuesAttachmentsSyncRunPermission
import com.ixlebex.pgfoundation.sync.project.IssuesProjectViewersSyncRunPermission
import com.ixlebex.pgfoundation.sync.project.IssuesRunPermission
import com.ixlebex.pgfoundation.sync.project.LocationDocumentsRunPermission
import com.ixlebex.pgfoundation.sync.project.MeetingsRunPermission
import com.ixlebex.pgfoundation.sync.project.PackageRunPermission
import com.ixlebex.pgfoundation.sync.project.ProgressTrackingRunPermission
import com.ixlebex.pgfoundation.sync.project.ProjectFlaggedDownloadTaskRunPermission
import com.ixlebex.pgfoundation.sync.project.RfiAttachmentsPermission
import com.ixlebex.pgfoundation.sync.project.RfiCommentsRunPermission
import com.ixlebex.pgfoundation.sync.project.RfiCustomAttributeRunPermission
import com.ixlebex.pgfoundation.sync.project.RfiPostUsersMeRunPermission
import com.ixlebex.pgfoundation.sync.project.RfiRunV3Permission
import com.ixlebex.pgfoundation.sync.project.ScheduleActivityCodesKeyValueRunPermission
import com.ixlebex.pgfoundation.sync.project.ScheduleActivityCodesRunPermission
import com.ixlebex.pgfoundation.sync.project.ScheduleRunPermission
import com.ixlebex.pgfoundation.sync.project.ScheduleWorkplanRunPermission
import com.ixlebex.pgfoundation.sync.project.SpecsRunPermission
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.sync.project.formAttachmentPermissionsRunPermission
import com.ixlebex.pgfoundation.sync.project.formCommentPermissionsRunPermission
import com.ixlebex.pgfoundation.sync.project.formSectionsPermissionsRunPermission
import com.ixlebex.pgfoundation.sync.project.formsPGFSyncRunPermission
import com.ixlebex.pgfoundation.syncStatus.SyncStatusRequestManager
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

/**
 * Concrete class - gets the project sync status for a specific project
 * @param projectFeatureFlagsStore - the feature flags store instance for the project
 * @param repository - the repository instance
 */
class ProjectSyncStatusRequestManager(
        val projectUid: ProjectUid,
        repository: ProjectDownloadSyncStateRepositoryImpl,
        override val keys: List<DownloadSyncStateKey>,
        private val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
        private val appBuildFlags: AppBuildFlags
) : SyncStatusRequestManager(repository) {


    /**
     * Creates a fresh OperationData tagged with the PROJECT_SYNC_STATUS download task on each
     * call, so requests never share one instance.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.PROJECT_SYNC_STATUS)

    /**
     * Host and method are plain values set once per instance, unlike path and defaultQueryParams,
     * which are getters recomputed on every read.
     */
    override val host: APIHost = APIHost.CAPI

    /**
     * POST fits requestBody, which returns a JSON list to send as the body.
     */
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * Built from projectUid on each read, so every request targets the sync-status endpoint of
     * this manager's project.
     */
    override val path: String
        get() = "/mobile-sync/project/$projectUid/syncStatus"

    /**
     * Rebuilt on every read, so a change in projectFeatureFlagsStore applies to the next request
     * without a new manager. Three flags gate optional entries; the other three entries are always
     * sent as "true".
     */
    override val defaultQueryParams: Map<String, String>
        get() {
            // Kept mutable because the flag checks below add entries one at a time.
            val superParameters = mutableMapOf(
                Pair("issuesSyncMigration", "true")
            )
            
            // Check if the sheets in all collections feature flag is enabled
            if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION)) {
                // Added only when ACC_SHEETS_COLLECTION is on; when the flag is off the parameter
                // is left out rather than sent as "false".
                superParameters["sheetsInAllCollections"] = "true"
            }
            
            // Photo permission syncing is requested only under the photo endpoints migration flag,
            // which is a different flag from the one gating the GG_PHOTO_PERMISSIONS keys in
            // keyPermissions.
            if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SVN_PHOTO_ENDPOINTS_V1_MIGRATION)) {
                superParameters["syncPhotoPermissions"] = "true"
            }

            // Sent unconditionally, unlike the flag-gated entries around it.
            superParameters["rfiV3IsOn"] = "true"

            superParameters["av2MarkupsOnFilesSyncStatus"] = "true"
            
            // Check if 3D pin sync is enabled
            if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.AV2_3D_PIN_SYNC)) {
                // With AV2_3D_PIN_SYNC off the key is absent, so the request falls back to the
                // server's default for 3D viewables.
                superParameters["include3dViewables"] = "true"
            }

            // Map plus lets the right-hand map win on duplicate keys, so a base-class parameter
            // overrides one set here. For example, a base map of {rfiV3IsOn=false} makes the sent
            // value "false". A null base map counts as empty, so with all three flags off the
            // result is issuesSyncMigration, rfiV3IsOn and av2MarkupsOnFilesSyncStatus plus any
            // base entries.
            return superParameters + (super.defaultQueryParams ?: mapOf())
        }

    /**
     * Builds the JSON list of sync tokens and reference ids for the stored sync states of [getKeys].
     * Sync states without a sync token are left out.
     */
    override fun requestBody(state: Nothing?): String {
        // Reads the stored states for keys through the repository held by the base class.
        // mapNotNull drops each state whose token is null, so the body can list fewer entries than
        // keys, and an empty key list encodes as an empty JSON array.
        val payloads = repository.fetchSyncStates(keys).mapNotNull { syncState: DownloadSyncState ->
            val syncToken = SyncTokenUtil.extractSyncTokenFromSyncStatePayload(syncState.payload)
            // A missing token is only logged, not raised as an error, so the request still goes
            // out for the remaining keys.
            if (syncToken == null) {
                Logging.info("SyncStatusRequestManager", "Unable to retrieve syncToken for sync-status request ${syncState.key}")
            }
            syncToken?.let {
                // Every key whose state has a token must carry a syncStatusReferenceId; otherwise
                // the !! throws NullPointerException and the whole body fails to build. The
                // payload sends the name of that id, not the key itself.
                val referenceId: SyncStatusReferenceId = syncState.key.syncStatusReferenceId!!
                SyncStatusRequestPayload(it, referenceId.name)
            }
        }
        // serializer() is resolved from the declared type, and ListSerializer wraps it so the
        // payloads encode as one JSON array using PG_JSON's configuration.
        val serializer: KSerializer<SyncStatusRequestPayload> = serializer()
        return PG_JSON.encodeToString(ListSerializer(serializer), payloads)
    }

    /**
     * Holds the static key-to-permission tables and the key selection that runs before a manager
     * exists; nothing in it reads instance state.
     */
    companion object {
        /**
         * An internal helper class that holds a list of keys and corresponding permissions for accessing those syncStatusKeys
         * @param keys - the list of the corresponding syncStatusKeys
         * @param includedEntitlements - the entitlements that allow the user to access the data with sync status keys
         * @param runPermission - the information to determine that right to run based on project permissions
         */
        class SyncPermission(
            val keys: Array<DownloadSyncStateKey>,
            val includedEntitlements: List<EntitlementType>,
            val runPermission: DownloadTaskRunPermission = AlwaysRunPermission
        ) {
            /**
             * Shorthand for a single entitlement. It copies the array, so later changes to the
             * caller's array do not reach this permission, and wraps the entitlement in a
             * one-element list. The primary constructor keeps the given array as is.
             */
            constructor(keys: Array<DownloadSyncStateKey>, entitlement: EntitlementType, runPermission: DownloadTaskRunPermission = AlwaysRunPermission) : this(keys.copyOf(), listOf(entitlement), runPermission)
        }

        /**
         * A collection of sync state key arrays and the permissions needed for their data to be synced.
         */
        internal val keyPermissions  = listOf(
            SyncPermission(arrayOf(DownloadSyncStateKey.ASSETS, DownloadSyncStateKey.ASSET_STATUSES, DownloadSyncStateKey.ASSET_PERMISSIONS, DownloadSyncStateKey.ASSET_STATUS_STEP_SETS, DownloadSyncStateKey.CATEGORIES,
                DownloadSyncStateKey.ASSET_CUSTOM_ATTRIBUTES, DownloadSyncStateKey.ASSET_CUSTOM_ATTRIBUTES_CATEGORIES, DownloadSyncStateKey.ASSET_CATEGORY_STATUS_STEP_SETS), EntitlementType.ASSETS, AssetsRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.ASSET_MODEL_SYNC_RECORDS), EntitlementType.ASSETS, AssetsRunPermission),

            SyncPermission(arrayOf(DownloadSyncStateKey.ASSET_SYSTEMS, DownloadSyncStateKey.ASSET_SYSTEM_NODES, DownloadSyncStateKey.ASSET_SYSTEM_CATEGORIES, DownloadSyncStateKey.ASSET_SYSTEM_CATEGORY_STATUS_SETS), EntitlementType.ASSETS, AssetsSystemRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.PROGRESS_TRACKING), EntitlementType.PROGRESS, ProgressTrackingRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.GGISSUES, DownloadSyncStateKey.GG_ISSUE_CATEGORIES, DownloadSyncStateKey.GG_ISSUE_TEMPLATES, DownloadSyncStateKey.GG_ISSUE_CUSTOM_FIELD_MAPPINGS,
                DownloadSyncStateKey.GG_ISSUE_CUSTOM_FIELD_DEFINITIONS, DownloadSyncStateKey.GG_ROOT_CAUSE), EntitlementType.ISSUES, IssuesRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.GG_ISSUE_ATTACHMENTS), EntitlementType.ISSUES, IssuesAttachmentsSyncRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.GG_MEETINGS, DownloadSyncStateKey.GG_MEETINGS_TOPICS, DownloadSyncStateKey.GG_MEETINGS_ITEMS, DownloadSyncStateKey.GG_MEETINGS_PARTICIPANTS,
                DownloadSyncStateKey.GG_MEETINGS_ASSIGNEES), EntitlementType.MEETINGS, MeetingsRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.CORRESPONDENCE_THREADS, DownloadSyncStateKey.CORRESPONDENCE_MESSAGES, DownloadSyncStateKey.CORRESPONDENCE_ATTACHMENTS, DownloadSyncStateKey.CORRESPONDENCE_SETTINGS), EntitlementType.CORRESPONDENCE, CorrespondenceRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.CORRESPONDENCE_TYPES), EntitlementType.CORRESPONDENCE, CorrespondenceTypesRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.CORRESPONDENCE_NON_MEMBERS), EntitlementType.CORRESPONDENCE, CorrespondenceNonMembersRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.SHEET_TEXTS), EntitlementType.SHEETS),
            SyncPermission( arrayOf(DownloadSyncStateKey.RFI_CUSTOM_ATTRIBUTES), EntitlementType.RFI, RfiCustomAttributeRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.RFI_COMMENTS), EntitlementType.RFI, RfiCommentsRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.RFIS_V3, DownloadSyncStateKey.RFI_TYPES_V3, DownloadSyncStateKey.RFI_RESPONSES), EntitlementType.RFI, RfiRunV3Permission),
            SyncPermission( arrayOf(DownloadSyncStateKey.RFI_EXTERNAL_USERS, DownloadSyncStateKey.RFI_USERS_ME_SYNC), EntitlementType.RFI, RfiPostUsersMeRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.RFI_ATTACHMENTS), EntitlementType.RFI, RfiAttachmentsPermission),
            SyncPermission(
                arrayOf(
                    DownloadSyncStateKey.SCHEDULE,
                    DownloadSyncStateKey.SCHEDULE_ACTIVITIES,
                    DownloadSyncStateKey.SCHEDULE_DEPENDENCIES,
                    DownloadSyncStateKey.SCHEDULE_ACTIVITY_COMMENTS,
                    DownloadSyncStateKey.SCHEDULE_ACTIVITY_ASIGNEE,
                    DownloadSyncStateKey.SCHEDULE_SUGGESTIONS),
                EntitlementType.SCHEDULE, ScheduleRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.SCHEDULE_ACTIVITY_CODES), EntitlementType.SCHEDULE, ScheduleActivityCodesRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.SCHEDULE_ACTIVITY_CODES_KEY_VALUE), EntitlementType.SCHEDULE, ScheduleActivityCodesKeyValueRunPermission),
            SyncPermission(
                arrayOf(DownloadSyncStateKey.SCHEDULE_WORKPLAN_SETTINGS, DownloadSyncStateKey.SCHEDULE_WORKPLAN_PLANS, DownloadSyncStateKey.SCHEDULE_WORKPLAN_TASKS, DownloadSyncStateKey.SCHEDULE_WORKPLAN_HANDOFFS),
                EntitlementType.SCHEDULE, ScheduleWorkplanRunPermission),

            SyncPermission(arrayOf(DownloadSyncStateKey.SHEETS, DownloadSyncStateKey.SHEET_HISTORIES, DownloadSyncStateKey.SHEET_FAVORITES, DownloadSyncStateKey.VERSION_SETS, DownloadSyncStateKey.SHEET_COLLECTIONS, DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES, DownloadSyncStateKey.SHEET_DISCIPLINES), EntitlementType.SHEETS, AlwaysRunPermission),

            //Documents entitlement
            SyncPermission(arrayOf(DownloadSyncStateKey.PERMITTED_DOCUMENTS, DownloadSyncStateKey.PERMITTED_FOLDERS), EntitlementType.DOCUMENTS, AlwaysRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.GGSUBMITTALS_V2_ITEMS), EntitlementType.SUBMITTALS, GGSubmittalsV2RunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.GGSUBMITTALS_V2_SUBMITTALS), EntitlementType.SUBMITTALS, GGSubmittalsV2RunPermission),
            
            SyncPermission(arrayOf(DownloadSyncStateKey.GG_PHOTOS), listOf(EntitlementType.PHOTOS, EntitlementType.PHOTOS_RESTRICTED), AlwaysRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.GG_PHOTO_PERMISSIONS), EntitlementType.PHOTOS, ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.SVN_PHOTO_PERMISSIONS_SYNC)),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_COMMENTS), EntitlementType.FORMS, formCommentPermissionsRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_SECTIONS), EntitlementType.FORMS, formSectionsPermissionsRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_TEMPLATES), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_INSTANCES), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_LAYOUTS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_LAYOUT_ACTIONS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_LAYOUT_SECTIONS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_LAYOUT_SECTION_ITEMS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_LAYOUT_TABLE_COLUMNS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_FOLDERS), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_WEATHER), EntitlementType.FORMS, formsPGFSyncRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_ATTACHMENTS), EntitlementType.FORMS, formAttachmentPermissionsRunPermission),

            //Documents entitlement requiring feature flag
            SyncPermission(arrayOf(DownloadSyncStateKey.FOLDER_PERMISSIONS), EntitlementType.DOCUMENTS, ProjectFlaggedDownloadTaskRunPermission(IxleBexProjectFeatureFlag.GG_FOLDER_PERMISSION)),
            SyncPermission(arrayOf(DownloadSyncStateKey.ANNOTATIONS_ROOT, DownloadSyncStateKey.PLACEMENTS, DownloadSyncStateKey.LAYERS, DownloadSyncStateKey.SURFACES, DownloadSyncStateKey.LINKS), listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), AlwaysRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.SPECS, DownloadSyncStateKey.SPECS_SEARCH), EntitlementType.SPECS, SpecsRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.LOCATIONS_DOCUMENTS), EntitlementType.LOCATIONS, LocationDocumentsRunPermission),

            SyncPermission( arrayOf(DownloadSyncStateKey.PACKAGES, DownloadSyncStateKey.PACKAGE_ASSOCIATIONS, DownloadSyncStateKey.PACKAGE_DOCUMENT_VERSIONS), EntitlementType.DOCUMENTS, PackageRunPermission),

            //Always run
            SyncPermission(arrayOf(DownloadSyncStateKey.PROJECT_USER), EntitlementType.HOME, AlwaysRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.PROJECT_ROLE), EntitlementType.HOME, AlwaysRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.PROJECT_COMPANY), EntitlementType.HOME, AlwaysRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.GG_ISSUE_PROJECT_VIEWERS), EntitlementType.ISSUES, IssuesProjectViewersSyncRunPermission),
            SyncPermission(arrayOf(DownloadSyncStateKey.DOCUMENT_SVF2_VIEWABLE_TYPES), EntitlementType.DOCUMENTS, FileTypesSyncRunPermission),
        )
        /**
         * Used only for the COEDIT_FORMS and FORMS_COMMENTS options. Both entries repeat the
         * FORMS_COMMENTS and FORMS_SECTIONS entries of keyPermissions with the same run
         * permissions, so those options yield at most these two keys.
         */
        private val formsKeyPermissions = listOf(
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_COMMENTS), EntitlementType.FORMS, formCommentPermissionsRunPermission),
            SyncPermission( arrayOf(DownloadSyncStateKey.FORMS_SECTIONS), EntitlementType.FORMS, formSectionsPermissionsRunPermission)
        )

        /**
         * Returns the keys to include in a sync-status request. The flag store is forced at once.
         * The entitlements provider is forced only when a table is filtered, so a null or
         * background-type option never initializes it.
         */
        fun runnableSyncOperations(projectSettings: ProjectSettings, projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
            appBuildFlags: AppBuildFlags, entitlementsProvider: Lazy<EntitlementsProvider>, repository: ProjectObjectRepository, syncOption: SyncOption?): List<DownloadSyncStateKey> {
            // With SYNC_STATUS_REDUCE_CALLS on, the sync option decides which table is filtered or
            // whether any keys come back at all. With it off, the option is ignored and the full
            // keyPermissions table is always filtered.
            return if (projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SYNC_STATUS_REDUCE_CALLS)) {
                keysBySyncOption(syncOption, projectSettings, projectFeatureFlagsStore, appBuildFlags, entitlementsProvider, repository)
            } else {
                filterKeysByEntitlementsAndIsDirty(keyPermissions, projectSettings, projectFeatureFlagsStore, appBuildFlags, entitlementsProvider, repository)
            }

        }

        /**
         * Keeps each permission group for which one of its entitlements exists, its run permission
         * passes and the repository reports a sync state for its keys. It then flattens the kept
         * groups' keys and removes every key reported as dirty.
         */
        private fun filterKeysByEntitlementsAndIsDirty(
            keys: List<SyncPermission>,
            projectSettings: ProjectSettings,
            projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
            appBuildFlags: AppBuildFlags,
            entitlementsProvider: Lazy<EntitlementsProvider>,
            repository: ProjectObjectRepository
        ) : List<DownloadSyncStateKey> {
            val keysByEntitlement = keys.filter {
                // Entitlements are tried in list order and the first one present decides. The
                // outcome does not depend on which one matched, so this acts as "any entitlement
                // present"; for example, the GG_PHOTOS group passes with either PHOTOS or
                // PHOTOS_RESTRICTED.
                for (entitlement in it.includedEntitlements) {
                    if (entitlementsProvider.value.entitlementExistWithLocation(entitlement)) {
                        // The run permission sees the project settings, the lazy flag store and
                        // the build flags, so a group can be excluded by a project flag even when
                        // its entitlement exists.
                        val hasPermission = it.runPermission.hasPermission(projectSettings, projectFeatureFlagsStore, appBuildFlags)
                        // A group stays only if its run permission allows it and
                        // hasAnySyncStateForKeys is true for its keys; otherwise all its keys are
                        // skipped together.
                        return@filter hasPermission && repository.internalDownloadSyncStateRepository.hasAnySyncStateForKeys(it.keys.toList())
                    }
                }
                // Reached when none of the listed entitlements exists; the group is dropped
                // without evaluating its run permission or querying the repository.
                return@filter false
            }
            // Flattens the kept groups into one list in table order. Keys are not de-duplicated,
            // so a key listed in two kept groups would appear twice.
            var keysList: List<DownloadSyncStateKey> = keysByEntitlement.fold(
                initial = mutableListOf()
            ) { collector, syncPermission ->  collector.apply { this.addAll(syncPermission.keys.toList()) }}

            // Filter out sync state keys that are dirty
            if (keysList.any()) {
                // Dirty keys are fetched once and put in a hash set, so each membership test is
                // constant time. The enclosing check skips this query when no key survived the
                // entitlement filter.
                val dirtySyncStateKeysSet = repository.internalDownloadSyncStateRepository.fetchDirtySyncStateKeys().list().toHashSet()
                // Example: kept keys [SHEETS, SHEET_HISTORIES] with SHEET_HISTORIES reported dirty
                // leave [SHEETS].
                keysList = keysList.filter{ !dirtySyncStateKeysSet.contains(it)}
            }

            // May be empty when no entitlement matches, no run permission passes, no group has
            // stored state, or every kept key is dirty.
            return keysList
        }

        /**
         * Maps a sync option to a key table. Because when is used as an expression over the enum,
         * it must stay exhaustive, so a new SyncOption value does not compile until it is placed
         * in one of these branches.
         */
        private fun keysBySyncOption(
            syncOption: SyncOption?,
            projectSettings: ProjectSettings,
            projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
            appBuildFlags: AppBuildFlags,
            entitlementsProvider: Lazy<EntitlementsProvider>,
            repository: ProjectObjectRepository
        ): List<DownloadSyncStateKey> {
            return when(syncOption) {
                null -> {
                    // A null option returns no keys and logs a warning instead of falling back to
                    // the full table.
                    Logging.log(LogLevel.WARN, "SYNC_STATUS_KEYS", "keysBySyncOption SyncOption is null")
                    listOf()
                }
                SyncOption.COEDIT_FORMS,
                SyncOption.FORMS_COMMENTS -> {
                    // Both forms options filter only the two forms entries, applying the same
                    // entitlement, permission, stored-state and dirty checks as the full table.
                    filterKeysByEntitlementsAndIsDirty(formsKeyPermissions, projectSettings, projectFeatureFlagsStore, appBuildFlags, entitlementsProvider, repository)
                }
                SyncOption.FULL,
                SyncOption.SYNC_STATUS -> {
                    // FULL and SYNC_STATUS give the same result as the path taken when
                    // SYNC_STATUS_REDUCE_CALLS is off.
                    filterKeysByEntitlementsAndIsDirty(keyPermissions, projectSettings, projectFeatureFlagsStore, appBuildFlags, entitlementsProvider, repository)
                }
                SyncOption.LICENSE,
                SyncOption.BACKGROUND,
                SyncOption.BACKGROUND_RELATIONSHIPS -> {
                    // These options request no sync-status keys; the warning records which option
                    // reached this branch.
                    Logging.log(LogLevel.WARN, "SYNC_STATUS_KEYS", "keysBySyncOption SyncOption is ${syncOption.name}")
                    listOf()
                }
            }
        }
    }
}
