/*
 * Defines the fixed catalogue of a project's download-sync tasks, one enum entry per task,
 * together with the rules a sync runner reads to decide whether, when and in what order each task
 * runs. Each entry passes its per-project-type support, built by the private onIxleBex and onBuild
 * helpers, plus a run permission, an entry-blocking mode, an external flag and a run-frequency
 * setting. For a given ProjectType, callers use dependsOn for ordering, requiredForProjectType for
 * entry gating, hasRequiredEntitlements and hasDirtyOrFailedSyncStatusToken to decide whether to
 * run, and successKey to find the stored result. The companion applies the same gates across all
 * entries to list the sync-status keys that still need fetching. The enum keeps no mutable state;
 * every answer that varies comes from the providers passed in.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.CheckSyncStatusProvider
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.Build
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.IxleBex

/**
 * One unit of a project's download sync. Each task says for which project types it runs
 * ([ixleBex], [build]) and on which tasks it then depends, whether it runs in the app
 * ([external]) or through the sync operations here, which permission and entitlement it needs,
 * which sync-status key tells whether its data is dirty, and whether project entry waits for it.
 *
 * A task's dependencies are read when its entry is built, so every task is declared after the
 * tasks it depends on. Build tasks with a sync-status key depend on PROJECT_SYNC_STATUS, which
 * marks the dirty keys, so that their token is read after it has run.
 */
enum class DownloadTask(
    val ixleBex: IxleBex,
    val build: Build,
    val runPermission: DownloadTaskRunPermission = AlwaysRunPermission,
    val projectEntryDuringSync: ProjectEntryDuringSync = ProjectEntryDuringSync.NonBlocking,
    val external: Boolean = false,
    val suppressRunWithinThreshold: RunFrequency = AlwaysRunFrequency,
) {
    // Flags, sync status and license
    PROJECT_FLAGS(onIxleBex(), onBuild(null, null, BuildBESyncService.MOBILE_FLAGS), projectEntryDuringSync = ProjectEntryDuringSync.Blocking(true)),
    /**
     * Like PROJECT_FLAGS, this has no dependencies on either project type, so it can start at
     * once. It keeps the default NonBlocking mode, so project entry does not wait for it.
     */
    ACCOUNT_FLAGS(onIxleBex(), onBuild(null, null, BuildBESyncService.MOBILE_FLAGS)),
    /**
     * Passing null as the first argument gives it no sync-status key, so
     * hasDirtyOrFailedSyncStatusToken returns true on Build and the license data is fetched on
     * every sync.
     */
    LICENSE_DATA(onIxleBex(), onBuild(null, null, BuildBESyncService.ADMIN)),
    /**
     * IxleBex.Unsupported makes supports(IXLEBEX) false, so requiredForProjectType is false for
     * IxleBex projects even though this task blocks entry. On Build it waits for PROJECT_FLAGS,
     * and most keyed Build tasks below chain back to it.
     */
    PROJECT_SYNC_STATUS(IxleBex.Unsupported, onBuild(null, null, BuildBESyncService.MOBILE_SYNC_SERVICE, PROJECT_FLAGS), projectEntryDuringSync = ProjectEntryDuringSync.Blocking()),
    /**
     * Supported on both project types, and in each it waits only for PROJECT_FLAGS. RELATIONSHIP
     * depends on it on both types.
     */
    RELATIONSHIP_SYNC_STATUS(onIxleBex(PROJECT_FLAGS), onBuild(null, null, BuildBESyncService.RELATIONSHIPS, PROJECT_FLAGS)),
    /**
     * Keyless and gated by the PHOTOS entitlement alone. GG_PHOTO_TAG lists it next to GG_PHOTO,
     * so tags wait for both.
     */
    GG_PHOTO_TAG_SYNC_STATUS(IxleBex.Unsupported, onBuild(null, EntitlementType.PHOTOS, BuildBESyncService.PHOTOS, PROJECT_FLAGS)),
    PROJECT_DOCUMENTS_SETTINGS_FAKE_SYNC_STATUS(IxleBex.Unsupported, onBuild(null, EntitlementType.DOCUMENTS, BuildBESyncService.DOCS, PROJECT_FLAGS)),
    /**
     * Two independent gates apply here. hasRequiredEntitlements needs SHEETS, and the
     * run-permission check needs SheetsSettingsRunPermission. The companion filters on both.
     */
    PROJECT_SHEETS_SETTINGS(IxleBex.Unsupported, onBuild(null, EntitlementType.SHEETS, BuildBESyncService.SHEETS, PROJECT_FLAGS), runPermission = SheetsSettingsRunPermission),
    /**
     * Shares entitlement and service with PROJECT_SHEETS_SETTINGS but keeps the default
     * AlwaysRunPermission, so only the SHEETS entitlement gates it.
     */
    SHEET_PERMISSION(IxleBex.Unsupported, onBuild(null, EntitlementType.SHEETS, BuildBESyncService.SHEETS, PROJECT_FLAGS)),

    // Legacy project data, run by the app (external)
    PROJECT_DIGEST(onIxleBex(PROJECT_FLAGS), Build.Unsupported, projectEntryDuringSync = ProjectEntryDuringSync.Blocking(true), external = true),
    /**
     * From here to ACC_LEGACY_WEATHER every task is external. All of them except
     * ACC_LEGACY_WEATHER are IxleBex-only, so on Build supports returns false for them.
     */
    PROJECT_ENTITLEMENT(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    /**
     * Chain: PROJECT_FLAGS, then PROJECT_DIGEST, then USER. Both USER and PROJECT_DIGEST block
     * entry, and many later IxleBex tasks (USER_GROUP, PHOTO, TASK, FORM and others) wait on USER.
     */
    USER(onIxleBex(PROJECT_DIGEST), Build.Unsupported, projectEntryDuringSync = ProjectEntryDuringSync.Blocking(), external = true),
    USER_GROUP(onIxleBex(USER), Build.Unsupported, external = true),
    RESTRICTED_USER(onIxleBex(USER), Build.Unsupported, external = true),
    USER_EVENT(onIxleBex(USER), Build.Unsupported, external = true),
    EVENT(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    VERSION_SET(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    /**
     * Blocking, reached through PROJECT_FLAGS, then PROJECT_DIGEST, then VERSION_SET. The later
     * tasks HISTORY_SET, SHEET_TEXT, SNAPSHOT and BIM_MODEL wait on it.
     */
    SHEET(onIxleBex(VERSION_SET), Build.Unsupported, projectEntryDuringSync = ProjectEntryDuringSync.Blocking(), external = true),
    HISTORY_SET(onIxleBex(SHEET), Build.Unsupported, external = true),
    SHEET_TEXT(onIxleBex(SHEET), Build.Unsupported, external = true),
    STAMP_META(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    SNAPSHOT(onIxleBex(SHEET), Build.Unsupported, external = true),
    PHOTO(onIxleBex(USER), Build.Unsupported, external = true),
    DOCUMENT(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    TASK(onIxleBex(USER), Build.Unsupported, external = true),
    ISSUE_LIST(onIxleBex(TASK), Build.Unsupported, external = true),
    /**
     * Two dependencies, so both SHEET and PHOTO must finish. Both are declared above, which is
     * what lets the set be read when needed.
     */
    ANNOTATION_DIGEST(onIxleBex(SHEET, PHOTO), Build.Unsupported, external = true),
    RFI(onIxleBex(USER, SHEET), Build.Unsupported, external = true),
    /**
     * FIELD_REPORT and FORM share FormsLegacySyncRunPermission, so one permission answer decides
     * both. FORM_BRD_MIGRATION lists both and keeps the default permission.
     */
    FIELD_REPORT(onIxleBex(USER), Build.Unsupported, runPermission = FormsLegacySyncRunPermission, external = true),
    FORM(onIxleBex(USER), Build.Unsupported, runPermission = FormsLegacySyncRunPermission, external = true),
    FORM_BRD_MIGRATION(onIxleBex(FIELD_REPORT, FORM), Build.Unsupported, external = true),
    BIM_MODEL(onIxleBex(SHEET), Build.Unsupported, external = true),
    BIM_LOCATION(onIxleBex(BIM_MODEL), Build.Unsupported, external = true),
    /**
     * Waits for four tasks spread across the legacy list. It sits after all of them because each
     * dependency must already be declared.
     */
    MISSING_REFERENCES(onIxleBex(ANNOTATION_DIGEST, TASK, RFI, DOCUMENT), Build.Unsupported, external = true),
    WEATHER(onIxleBex(PROJECT_DIGEST), Build.Unsupported, external = true),
    /**
     * The only external task supported on Build. Its all-null onBuild call gives no key (always
     * dirty), no entitlement list (always entitled) and no service, so acsServiceOwner is null.
     */
    ACC_LEGACY_WEATHER(IxleBex.Unsupported, onBuild(null, null, null, PROJECT_FLAGS), external = true),

    // Legacy project data synced here
    COMMENT(onIxleBex(TASK, RFI), Build.Unsupported),
    /**
     * From here on, IxleBex tasks are synced here rather than by the app (external stays false).
     * UNREAD_COMMENTS waits on COMMENT, which in turn waits on both TASK and RFI.
     */
    UNREAD_COMMENTS(onIxleBex(COMMENT), Build.Unsupported),
    /**
     * Unlike the other tasks in this group, it is gated by SubmittalsRunPermission on top of its
     * USER dependency.
     */
    SUBMITTALS(onIxleBex(USER), Build.Unsupported, runPermission = SubmittalsRunPermission),
    ROOT_CAUSE(onIxleBex(TASK), Build.Unsupported),
    PG_PHOTO_TAG(onIxleBex(PHOTO), Build.Unsupported),
    FORGE_MAPPING(onIxleBex(USER), Build.Unsupported),

    // Project members
    GGUSER(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PROJECT_USER, EntitlementType.HOME, BuildBESyncService.ADMIN, PROJECT_SYNC_STATUS), projectEntryDuringSync = ProjectEntryDuringSync.Blocking(true)),
    /**
     * The member tasks GGUSER, GGROLE and GGCOMPANY each need the HOME entitlement, depend on
     * PROJECT_SYNC_STATUS so their key is read after it, and block entry.
     */
    GGROLE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PROJECT_ROLE, EntitlementType.HOME, BuildBESyncService.ADMIN, PROJECT_SYNC_STATUS), projectEntryDuringSync = ProjectEntryDuringSync.Blocking()),
    GGCOMPANY(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PROJECT_COMPANY, EntitlementType.HOME, BuildBESyncService.ADMIN, PROJECT_SYNC_STATUS), projectEntryDuringSync = ProjectEntryDuringSync.Blocking()),

    // Relationships
    RELATIONSHIP(onIxleBex(RELATIONSHIP_SYNC_STATUS), onBuild(DownloadSyncStateKey.RELATIONSHIP, null, BuildBESyncService.RELATIONSHIPS, RELATIONSHIP_SYNC_STATUS)),

    // Sheets
    GG_VERSION_SET(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.VERSION_SETS, EntitlementType.SHEETS, BuildBESyncService.SHEETS, PROJECT_SYNC_STATUS)),
    /**
     * Sheet chain: PROJECT_SYNC_STATUS, then GG_VERSION_SET, then GG_SHEET. The history, favorite,
     * discipline, text and collection tasks below all wait on GG_SHEET.
     */
    GG_SHEET(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEETS, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_VERSION_SET)),
    GG_SHEET_HISTORY(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_HISTORIES, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_SHEET)),
    GG_SHEET_FAVORITE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_FAVORITES, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_SHEET)),
    GG_SHEET_DISCIPLINE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_DISCIPLINES, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_SHEET)),
    /**
     * The only sheet task whose service owner is SHEET_TEXT rather than SHEETS, so acsServiceOwner
     * differs from the rest of the group.
     */
    GG_SHEET_TEXT(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_TEXTS, EntitlementType.SHEETS, BuildBESyncService.SHEET_TEXT, GG_SHEET)),
    /**
     * GG_SHEET_COLLECTION and its favorites share SheetCollectionRunPermission. If the permission
     * is denied, the companion drops both keys.
     */
    GG_SHEET_COLLECTION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_COLLECTIONS, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_SHEET), runPermission = SheetCollectionRunPermission),
    GG_SHEET_COLLECTION_FAVORITE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES, EntitlementType.SHEETS, BuildBESyncService.SHEETS, GG_SHEET_COLLECTION), runPermission = SheetCollectionRunPermission),

    // Documents
    GG_PERMITTED_FOLDER(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PERMITTED_FOLDERS, EntitlementType.DOCUMENTS, BuildBESyncService.DOCS, PROJECT_SYNC_STATUS)),
    /**
     * Many later tasks in documents, packages, markups and locations wait on this task, directly
     * or through GG_PACKAGE.
     */
    GG_PERMITTED_DOCUMENT(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PERMITTED_DOCUMENTS, EntitlementType.DOCUMENTS, BuildBESyncService.DOCS, GG_PERMITTED_FOLDER)),
    /**
     * A new ProjectFlaggedDownloadTaskRunPermission is built per entry around one project feature
     * flag; GG_PHOTO_PERMISSIONS uses the same class with a different flag.
     */
    GG_FOLDER_PERMISSION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FOLDER_PERMISSIONS, EntitlementType.DOCUMENTS, BuildBESyncService.DOCS, GG_PERMITTED_FOLDER), runPermission = ProjectFlaggedDownloadTaskRunPermission(com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_FOLDER_PERMISSION)),
    DOCUMENT_SVF2_VIEWABLE_TYPE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.DOCUMENT_SVF2_VIEWABLE_TYPES, EntitlementType.DOCUMENTS, BuildBESyncService.DOCS, GG_PERMITTED_DOCUMENT), runPermission = FileTypesSyncRunPermission),
    AGGREGATES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.AGGREGATES, EntitlementType.DOCUMENTS, BuildBESyncService.AGGREGATES, GG_PERMITTED_DOCUMENT)),
    /**
     * A keyless task with no service owner, so on Build it always counts as dirty and
     * acsServiceOwner is null. It still needs DOCUMENTS and waits for GG_PERMITTED_DOCUMENT.
     */
    VIEWABLE_CLEANUP(IxleBex.Unsupported, onBuild(null, EntitlementType.DOCUMENTS, null, GG_PERMITTED_DOCUMENT)),

    // Packages
    GG_PACKAGE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PACKAGES, EntitlementType.DOCUMENTS, BuildBESyncService.PACKAGES, GG_PERMITTED_DOCUMENT), runPermission = PackageRunPermission),
    /**
     * Every package task carries PackageRunPermission, so a denial removes the whole group,
     * CLEAN_PACKAGE_DOCUMENT_VERSION included.
     */
    GG_PACKAGE_ASSOCIATION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PACKAGE_ASSOCIATIONS, EntitlementType.DOCUMENTS, BuildBESyncService.PACKAGES, GG_PACKAGE), runPermission = PackageRunPermission),
    GG_PACKAGE_DOCUMENT_VERSION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PACKAGE_DOCUMENT_VERSIONS, EntitlementType.DOCUMENTS, BuildBESyncService.PACKAGES, GG_PACKAGE), runPermission = PackageRunPermission),
    /**
     * Like VIEWABLE_CLEANUP, it has no key and no service, and it runs after
     * GG_PACKAGE_DOCUMENT_VERSION.
     */
    CLEAN_PACKAGE_DOCUMENT_VERSION(IxleBex.Unsupported, onBuild(null, EntitlementType.DOCUMENTS, null, GG_PACKAGE_DOCUMENT_VERSION), runPermission = PackageRunPermission),

    // Markups
    ANNOTATION_ROOT(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ANNOTATIONS_ROOT, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), BuildBESyncService.AV2, GG_SHEET, GG_PERMITTED_DOCUMENT)),
    /**
     * Uses the list overload, so either entitlement is enough. For example, a project with
     * DOCUMENTS but not SHEETS still passes hasRequiredEntitlements, because any() finds
     * DOCUMENTS.
     */
    PLACEMENT(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PLACEMENTS, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), BuildBESyncService.AV2, ANNOTATION_ROOT)),
    LAYER(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.LAYERS, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), BuildBESyncService.AV2, ANNOTATION_ROOT)),
    SURFACE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SURFACES, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), BuildBESyncService.AV2, ANNOTATION_ROOT)),
    /**
     * Supported on both types with different dependencies. dependsOn(IXLEBEX) gives
     * {ANNOTATION_DIGEST}, while dependsOn(BUILD) gives {ANNOTATION_ROOT}.
     */
    REFERENCE(onIxleBex(ANNOTATION_DIGEST), onBuild(DownloadSyncStateKey.LINKS, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), BuildBESyncService.AV2, ANNOTATION_ROOT)),
    /**
     * Waits for three markup tasks and has no key. It therefore runs on every Build sync where
     * either the SHEETS or DOCUMENTS entitlement exists.
     */
    ANNOTATION_DOCUMENT_CLEANUP(IxleBex.Unsupported, onBuild(null, listOf(EntitlementType.SHEETS, EntitlementType.DOCUMENTS), null, ANNOTATION_ROOT, PLACEMENT, SURFACE)),

    // Photos
    GG_PHOTO_PERMISSIONS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_PHOTO_PERMISSIONS, EntitlementType.PHOTOS, BuildBESyncService.PHOTOS, PROJECT_SYNC_STATUS), runPermission = ProjectFlaggedDownloadTaskRunPermission(com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.SVN_PHOTO_PERMISSIONS_SYNC)),
    /**
     * Either PHOTOS or PHOTOS_RESTRICTED lets it run. GG_PHOTO_TAG below uses the same pair.
     */
    GG_PHOTO(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_PHOTOS, listOf(EntitlementType.PHOTOS, EntitlementType.PHOTOS_RESTRICTED), BuildBESyncService.PHOTOS, PROJECT_SYNC_STATUS)),
    /**
     * Two dependencies: the keyless GG_PHOTO_TAG_SYNC_STATUS and GG_PHOTO. Its own key is checked
     * only after both have finished.
     */
    GG_PHOTO_TAG(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_PHOTO_TAGS, listOf(EntitlementType.PHOTOS, EntitlementType.PHOTOS_RESTRICTED), BuildBESyncService.PHOTOS, GG_PHOTO_TAG_SYNC_STATUS, GG_PHOTO)),

    // Issues
    GG_ISSUE_PERMISSION(IxleBex.Unsupported, onBuild(null, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GGUSER), runPermission = IssuesRunPermission),
    /**
     * Categories hang off PROJECT_SYNC_STATUS directly. Templates and custom-field mappings wait
     * on them.
     */
    GG_ISSUE_CATEGORY(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_CATEGORIES, EntitlementType.ISSUES, BuildBESyncService.ISSUES, PROJECT_SYNC_STATUS), runPermission = IssuesRunPermission),
    /**
     * Uses IssueTemplatesSyncRunPermission rather than IssuesRunPermission, so templates can be
     * skipped while categories still sync.
     */
    GG_ISSUE_TEMPLATES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_TEMPLATES, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GG_ISSUE_CATEGORY), runPermission = IssueTemplatesSyncRunPermission),
    GG_ISSUE_CUSTOM_FIELD_DEFINITION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_CUSTOM_FIELD_DEFINITIONS, EntitlementType.ISSUES, BuildBESyncService.ISSUES, PROJECT_SYNC_STATUS), runPermission = IssuesRunPermission),
    /**
     * Needs both categories and custom-field definitions, which are two independent branches from
     * PROJECT_SYNC_STATUS.
     */
    GG_ISSUE_CUSTOM_FIELD_MAPPING(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_CUSTOM_FIELD_MAPPINGS, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GG_ISSUE_CATEGORY, GG_ISSUE_CUSTOM_FIELD_DEFINITION), runPermission = IssuesRunPermission),
    GG_ROOT_CAUSE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ROOT_CAUSE, EntitlementType.ISSUES, BuildBESyncService.ISSUES, PROJECT_SYNC_STATUS), runPermission = IssuesRunPermission),
    /**
     * Waits for four tasks. It reaches PROJECT_SYNC_STATUS through GGUSER and the others, so its
     * GGISSUES key is read after the status sync.
     */
    GGISSUE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GGISSUES, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GGUSER, GG_ISSUE_CATEGORY, GG_ISSUE_CUSTOM_FIELD_MAPPING, GG_ROOT_CAUSE), runPermission = IssuesRunPermission),
    GG_ISSUE_ATTACHMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_ATTACHMENTS, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GGISSUE), runPermission = IssuesAttachmentsSyncRunPermission),
    GG_ISSUE_COMMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_COMMENTS, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GGISSUE), runPermission = IssuesRunPermission),
    /**
     * Keyless, so on Build hasDirtyOrFailedSyncStatusToken is always true for it, and the
     * companion adds a key for it only if its permission supplies one.
     */
    ISSUE_COMMENTS_VIEWERS(IxleBex.Unsupported, onBuild(null, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GG_ISSUE_COMMENTS), runPermission = IssuesViewersMentionersSyncRunPermission),
    ISSUE_PROJECT_VIEWERS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_ISSUE_PROJECT_VIEWERS, EntitlementType.ISSUES, BuildBESyncService.ISSUES, GGUSER), runPermission = IssuesProjectViewersSyncRunPermission),

    // RFIs
    GG_RFI_USER_ME(IxleBex.Unsupported, onBuild(null, EntitlementType.RFI, BuildBESyncService.RFIS, PROJECT_SYNC_STATUS), runPermission = RfiGetUsersMeRunPermission),
    /**
     * GG_RFI_USER_ME above has no key, while this follow-up uses RFI_USERS_ME_SYNC under a
     * different permission, RfiPostUsersMeRunPermission.
     */
    GG_RFI_USER_ME_SYNC(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_USERS_ME_SYNC, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_USER_ME), runPermission = RfiPostUsersMeRunPermission),
    GG_RFI_EXTERNAL_USERS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_EXTERNAL_USERS, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_USER_ME), runPermission = RfiPostUsersMeRunPermission),
    GG_RFI_TYPES_V3(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_TYPES_V3, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_USER_ME), runPermission = RfiRunV3Permission),
    GG_RFI_CUSTOM_ATTRIBUTES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_CUSTOM_ATTRIBUTES, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_TYPES_V3), runPermission = RfiCustomAttributeRunPermission),
    /**
     * Needs GGUSER and GG_RFI_TYPES_V3. Responses, comments, attachments and hidden files then
     * wait on this list.
     */
    GG_RFI_V3_LIST(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFIS_V3, EntitlementType.RFI, BuildBESyncService.RFIS, GGUSER, GG_RFI_TYPES_V3), runPermission = RfiRunV3Permission),
    GG_RFI_RESPONSES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_RESPONSES, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_V3_LIST), runPermission = RfiRunV3Permission),
    GG_RFI_COMMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_COMMENTS, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_V3_LIST), runPermission = RfiCommentsRunPermission),
    RFI_ATTACHMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.RFI_ATTACHMENTS, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_V3_LIST), runPermission = RfiAttachmentsPermission),
    /**
     * Keyless, gated by RfiHiddenFilesPermissionV3, and runs after the RFI list.
     */
    GG_RFI_HIDDEN_FILES_V3(IxleBex.Unsupported, onBuild(null, EntitlementType.RFI, BuildBESyncService.RFIS, GG_RFI_V3_LIST), runPermission = RfiHiddenFilesPermissionV3),

    // Submittals
    GG_SUBMITTALS_V2_USER_ME(IxleBex.Unsupported, onBuild(null, EntitlementType.SUBMITTALS, BuildBESyncService.SUBMITTALS, PROJECT_SYNC_STATUS), runPermission = GGSubmittalsV2RunPermission),
    /**
     * The user-me and metadata tasks are keyless, so only items and submittals contribute keys to
     * the companion's result.
     */
    GGSUBMITTALS_V2_METADATA(IxleBex.Unsupported, onBuild(null, EntitlementType.SUBMITTALS, BuildBESyncService.SUBMITTALS, GG_SUBMITTALS_V2_USER_ME), runPermission = GGSubmittalsV2RunPermission),
    /**
     * Waits for GGUSER and the metadata task. Submittals below wait on these items.
     */
    GGSUBMITTALS_V2_ITEMS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GGSUBMITTALS_V2_ITEMS, EntitlementType.SUBMITTALS, BuildBESyncService.SUBMITTALS, GGUSER, GGSUBMITTALS_V2_METADATA), runPermission = GGSubmittalsV2RunPermission),
    GGSUBMITTALS_V2_SUBMITTALS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GGSUBMITTALS_V2_SUBMITTALS, EntitlementType.SUBMITTALS, BuildBESyncService.SUBMITTALS, GGSUBMITTALS_V2_ITEMS), runPermission = GGSubmittalsV2RunPermission),

    // Assets
    GG_ASSET_PERMISSION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_PERMISSIONS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, PROJECT_SYNC_STATUS), runPermission = AssetsRunPermission),
    /**
     * Status sets and statuses form one chain from PROJECT_SYNC_STATUS; categories and custom
     * attributes form others. GG_ASSET joins them.
     */
    GG_ASSET_STATUS_SET(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_STATUS_STEP_SETS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, PROJECT_SYNC_STATUS), runPermission = AssetsRunPermission),
    GG_ASSET_STATUS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_STATUSES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET_STATUS_SET), runPermission = AssetsRunPermission),
    GG_ASSET_CATEGORY(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CATEGORIES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, PROJECT_SYNC_STATUS), runPermission = AssetsRunPermission),
    GG_ASSET_CATEGORY_STATUS_SET(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_CATEGORY_STATUS_STEP_SETS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET_CATEGORY, GG_ASSET_STATUS_SET), runPermission = AssetsRunPermission),
    GG_ASSET_CUSTOM_ATTRIBUTE_CATEGORY(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_CUSTOM_ATTRIBUTES_CATEGORIES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, PROJECT_SYNC_STATUS), runPermission = AssetsRunPermission),
    GG_ASSET_CUSTOM_ATTRIBUTE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_CUSTOM_ATTRIBUTES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET_CUSTOM_ATTRIBUTE_CATEGORY), runPermission = AssetsRunPermission),
    /**
     * Waits for GGUSER plus the end of three asset chains: statuses, category status sets and
     * custom attributes.
     */
    GG_ASSET(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSETS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GGUSER, GG_ASSET_STATUS, GG_ASSET_CATEGORY_STATUS_SET, GG_ASSET_CUSTOM_ATTRIBUTE), runPermission = AssetsRunPermission),
    GG_ASSET_MODEL_SYNC_RECORDS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_MODEL_SYNC_RECORDS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET), runPermission = AssetsRunPermission),
    /**
     * Shares GG_ASSET as its dependency but switches to AssetsStagesRunPermission, so stages can
     * be skipped independently.
     */
    GG_ASSET_STAGES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_STAGES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET), runPermission = AssetsStagesRunPermission),
    /**
     * The four system tasks use AssetsSystemRunPermission. Categories and nodes wait on systems,
     * and status sets wait on categories.
     */
    ASSET_SYSTEMS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_SYSTEMS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, GG_ASSET), runPermission = AssetsSystemRunPermission),
    ASSET_SYSTEM_CATEGORIES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_SYSTEM_CATEGORIES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, ASSET_SYSTEMS), runPermission = AssetsSystemRunPermission),
    ASSET_SYSTEM_CATEGORY_STATUS_SETS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_SYSTEM_CATEGORY_STATUS_SETS, EntitlementType.ASSETS, BuildBESyncService.ASSETS, ASSET_SYSTEM_CATEGORIES), runPermission = AssetsSystemRunPermission),
    ASSET_SYSTEM_NODES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.ASSET_SYSTEM_NODES, EntitlementType.ASSETS, BuildBESyncService.ASSETS, ASSET_SYSTEMS), runPermission = AssetsSystemRunPermission),

    // Progress tracking
    PROGRESS_TRACKING(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.PROGRESS_TRACKING, EntitlementType.PROGRESS, BuildBESyncService.PROGRESS_TRACKING, GG_ASSET), runPermission = ProgressTrackingRunPermission),

    // Meetings
    GG_MEETINGS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_MEETINGS, EntitlementType.MEETINGS, BuildBESyncService.MEETINGS, GGUSER), runPermission = MeetingsRunPermission),
    /**
     * Meetings chain: GG_MEETINGS, then topics, then items, then assignees. Participants wait only
     * on GG_MEETINGS.
     */
    GG_MEETINGS_TOPICS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_MEETINGS_TOPICS, EntitlementType.MEETINGS, BuildBESyncService.MEETINGS, GG_MEETINGS), runPermission = MeetingsRunPermission),
    GG_MEETINGS_ITEMS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_MEETINGS_ITEMS, EntitlementType.MEETINGS, BuildBESyncService.MEETINGS, GG_MEETINGS_TOPICS), runPermission = MeetingsRunPermission),
    GG_MEETINGS_PARTICIPANTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_MEETINGS_PARTICIPANTS, EntitlementType.MEETINGS, BuildBESyncService.MEETINGS, GG_MEETINGS), runPermission = MeetingsRunPermission),
    /**
     * The deepest meetings task; it starts only after items, which needs topics.
     */
    GG_MEETINGS_ASSIGNEES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.GG_MEETINGS_ASSIGNEES, EntitlementType.MEETINGS, BuildBESyncService.MEETINGS, GG_MEETINGS_ITEMS), runPermission = MeetingsRunPermission),

    // Correspondence
    CORRESPONDENCE_SETTINGS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_SETTINGS, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, PROJECT_SYNC_STATUS), runPermission = CorrespondenceRunPermission),
    /**
     * Types and non-members each have their own permission, so they can be gated apart from
     * settings and threads.
     */
    CORRESPONDENCE_TYPES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_TYPES, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, PROJECT_SYNC_STATUS), runPermission = CorrespondenceTypesRunPermission),
    CORRESPONDENCE_NON_MEMBERS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_NON_MEMBERS, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, PROJECT_SYNC_STATUS), runPermission = CorrespondenceNonMembersRunPermission),
    /**
     * Needs GGUSER and CORRESPONDENCE_SETTINGS. Messages and then attachments follow in sequence.
     */
    CORRESPONDENCE_THREADS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_THREADS, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, GGUSER, CORRESPONDENCE_SETTINGS), runPermission = CorrespondenceRunPermission),
    CORRESPONDENCE_MESSAGES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_MESSAGES, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, CORRESPONDENCE_THREADS), runPermission = CorrespondenceRunPermission),
    CORRESPONDENCE_ATTACHMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.CORRESPONDENCE_ATTACHMENTS, EntitlementType.CORRESPONDENCE, BuildBESyncService.CORRESPONDENCE, CORRESPONDENCE_MESSAGES), runPermission = CorrespondenceRunPermission),

    // Schedule
    SCHEDULE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, PROJECT_SYNC_STATUS), runPermission = ScheduleRunPermission),
    /**
     * Most schedule tasks wait on SCHEDULE_ACTIVITIES, which waits on SCHEDULE.
     */
    SCHEDULE_ACTIVITIES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_ACTIVITIES, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE), runPermission = ScheduleRunPermission),
    SCHEDULE_DEPENDENCIES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_DEPENDENCIES, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_ACTIVITIES), runPermission = ScheduleRunPermission),
    SCHEDULE_ACTIVITIES_COMMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_ACTIVITY_COMMENTS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_ACTIVITIES), runPermission = ScheduleRunPermission),
    SCHEDULE_ACTIVITIES_ASSIGNEES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_ACTIVITY_ASIGNEE, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_ACTIVITIES), runPermission = ScheduleRunPermission),
    SCHEDULE_SUGGESTIONS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_SUGGESTIONS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_ACTIVITIES), runPermission = ScheduleRunPermission),
    SCHEDULE_ACTIVITY_CODES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_ACTIVITY_CODES, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE), runPermission = ScheduleActivityCodesRunPermission),
    /**
     * Needs both activity codes and activities, and has its own
     * ScheduleActivityCodesKeyValueRunPermission.
     */
    SCHEDULE_ACTIVITY_CODES_KEY_VALUE(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_ACTIVITY_CODES_KEY_VALUE, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_ACTIVITY_CODES, SCHEDULE_ACTIVITIES), runPermission = ScheduleActivityCodesKeyValueRunPermission),
    /**
     * The workplan chain starts from PROJECT_SYNC_STATUS rather than SCHEDULE: settings, then
     * plans, then tasks, then handoffs.
     */
    SCHEDULE_WORKPLAN_SETTINGS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_WORKPLAN_SETTINGS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, PROJECT_SYNC_STATUS), runPermission = ScheduleWorkplanRunPermission),
    SCHEDULE_WORKPLAN_PLANS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_WORKPLAN_PLANS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_WORKPLAN_SETTINGS), runPermission = ScheduleWorkplanRunPermission),
    SCHEDULE_WORKPLAN_TASKS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_WORKPLAN_TASKS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_WORKPLAN_PLANS), runPermission = ScheduleWorkplanRunPermission),
    SCHEDULE_WORKPLAN_HANDOFFS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SCHEDULE_WORKPLAN_HANDOFFS, EntitlementType.SCHEDULE, BuildBESyncService.SCHEDULE, SCHEDULE_WORKPLAN_TASKS), runPermission = ScheduleWorkplanRunPermission),

    // Forms
    FORM_FOLDERS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_FOLDERS, EntitlementType.FORMS, BuildBESyncService.FORMS, PROJECT_SYNC_STATUS), runPermission = formsPGFSyncRunPermission),
    /**
     * Templates wait on folders, and layouts and their sections, items, table columns and actions
     * branch from templates.
     */
    FORM_TEMPLATES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_TEMPLATES, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_FOLDERS), runPermission = formsPGFSyncRunPermission),
    FORMS_LAYOUTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_LAYOUTS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_TEMPLATES), runPermission = formsPGFSyncRunPermission),
    FORMS_LAYOUT_SECTIONS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_LAYOUT_SECTIONS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORMS_LAYOUTS), runPermission = formsPGFSyncRunPermission),
    FORMS_LAYOUT_SECTION_ITEMS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_LAYOUT_SECTION_ITEMS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORMS_LAYOUT_SECTIONS), runPermission = formsPGFSyncRunPermission),
    FORMS_LAYOUT_TABLE_COLUMNS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_LAYOUT_TABLE_COLUMNS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORMS_LAYOUT_SECTION_ITEMS), runPermission = formsPGFSyncRunPermission),
    FORMS_LAYOUT_ACTIONS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_LAYOUT_ACTIONS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORMS_LAYOUTS), runPermission = formsPGFSyncRunPermission),
    /**
     * Needs GGUSER and FORM_TEMPLATES. Sections, comments, attachments and weather wait on
     * instances.
     */
    FORM_INSTANCES(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_INSTANCES, EntitlementType.FORMS, BuildBESyncService.FORMS, GGUSER, FORM_TEMPLATES), runPermission = formsPGFSyncRunPermission),
    /**
     * Sections, comments and attachments each use their own permission value, while FORM_WEATHER
     * keeps formsPGFSyncRunPermission.
     */
    FORMS_SECTIONS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_SECTIONS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_INSTANCES), runPermission = formSectionsPermissionsRunPermission),
    FORMS_COMMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_COMMENTS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_INSTANCES), runPermission = formCommentPermissionsRunPermission),
    FORMS_ATTACHMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_ATTACHMENTS, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_INSTANCES), runPermission = formAttachmentPermissionsRunPermission),
    FORM_WEATHER(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.FORMS_WEATHER, EntitlementType.FORMS, BuildBESyncService.FORMS, FORM_INSTANCES), runPermission = formsPGFSyncRunPermission),

    // Specs
    SPECS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SPECS, EntitlementType.SPECS, BuildBESyncService.SPECS, PROJECT_SYNC_STATUS), runPermission = SpecsRunPermission),
    /**
     * Search waits on SPECS, and both use SpecsRunPermission.
     */
    SPECS_SEARCH(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.SPECS_SEARCH, EntitlementType.SPECS, BuildBESyncService.SPECS, SPECS), runPermission = SpecsRunPermission),

    // Locations
    GG_LOCATION(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.LOCATIONS, EntitlementType.LOCATIONS, BuildBESyncService.LOCATIONS, PROJECT_SYNC_STATUS)),
    /**
     * The last entry, joining the location and document branches. The semicolon ends the entries
     * before the members.
     */
    GG_LOCATION_DOCUMENTS(IxleBex.Unsupported, onBuild(DownloadSyncStateKey.LOCATIONS_DOCUMENTS, EntitlementType.LOCATIONS, BuildBESyncService.LOCATIONS, GG_LOCATION, GG_PERMITTED_DOCUMENT), runPermission = LocationDocumentsRunPermission);

    /** The tasks that must be complete before this one runs in a project of [projectType]. */
    fun dependsOn(projectType: ProjectType): Set<DownloadTask> = when (projectType) {
        // The when has no else branch, so adding a ProjectType value fails compilation here and in
        // supports until it is handled.
        ProjectType.BUILD -> build.dependsOn.value
        // The same enum entry can give different sets per type. REFERENCE returns
        // ANNOTATION_DIGEST here but ANNOTATION_ROOT on Build.
        ProjectType.IXLEBEX -> ixleBex.dependsOn.value
    }

    /** The Build service whose data this task syncs, null where it names none. */
    val acsServiceOwner: BuildBESyncService?
        get() = (build as? Build.Supported)?.serviceOwner

    /** The tracing span name of this task ("sync_gg_sheet" for GG_SHEET). */
    val operationName: String
        get() = "sync_" + name.lowercase()

    /** The string resource name that the app shows for this task. */
    val resourceOperationName: String
        get() = "download_task_" + name.lowercase()

    /**
     * Whether project entry needs this task to have succeeded in a project of [projectType]: the
     * task blocks entry, its errors are fatal, and it runs for that project type.
     */
    fun requiredForProjectType(projectType: ProjectType): Boolean =
        projectEntryDuringSync.isAnErrorFatal() && supports(projectType)

    /** The key-value store key that records this task's success in [projectUid]. */
    fun successKey(projectUid: ProjectUid): String = "download_task_success_${projectUid}_$name"

    /**
     * Build tasks that list entitlements run only while one of them exists; other tasks need
     * none.
     */
    fun hasRequiredEntitlements(projectType: ProjectType, entitlementsProvider: EntitlementsProvider): Boolean {
        // IxleBex projects skip the entitlement gate entirely.
        if (projectType != ProjectType.BUILD) return true
        // A null list, as the single-entitlement onBuild gives for a null entitlement, means no
        // requirement.
        val entitlements = build.includedEntitlements ?: return true
        // Passes if any listed entitlement exists. An empty list would make any() false, but
        // neither onBuild overload is given one in the entries above.
        return entitlements.any { entitlementsProvider.entitlementExistWithLocation(it) }
    }

    /**
     * True when the task's sync-status key is dirty or failed, so its data must be fetched. A
     * task without a key (and every non-Build task) always counts as dirty.
     */
    fun hasDirtyOrFailedSyncStatusToken(projectType: ProjectType, syncStatusProvider: CheckSyncStatusProvider): Boolean {
        // For IxleBex projects the token is never consulted.
        if (projectType != ProjectType.BUILD) return true
        // Keyless Build tasks such as LICENSE_DATA or VIEWABLE_CLEANUP return true here, so they
        // run on every sync.
        val key = build.syncStatusKey ?: return true
        // For GG_SHEET this asks the provider about the SHEETS key, which PROJECT_SYNC_STATUS has
        // marked before GG_SHEET starts.
        return syncStatusProvider.isSyncTokenDirtyOrFailed(key)
    }

    /**
     * Unlike dependsOn, this only checks which Supported subtype the entry holds. For example,
     * PROJECT_SYNC_STATUS gives true for BUILD and false for IXLEBEX.
     */
    private fun supports(projectType: ProjectType): Boolean = when (projectType) {
        ProjectType.BUILD -> build is Build.Supported
        ProjectType.IXLEBEX -> ixleBex is IxleBex.Supported
    }

    /**
     * dirtyOrMissingSyncStateKeys walks entries in declaration order. It keeps supported, entitled
     * and permitted tasks, takes the permission's key or else the task's own, drops tasks with
     * neither, and removes duplicates keeping first occurrences. Many tasks share one permission,
     * such as AssetsRunPermission, so a permission key could repeat, and distinct also makes the
     * provider queried once per key. Only the keys the provider reports dirty or failed remain.
     */
    companion object {
        /**
         * The sync-status keys of the tasks that would run now in a project of [projectType]:
         * supported, entitled, permitted, and with a dirty, failed or missing token. A permission
         * may name its own key in place of the task's.
         */
        fun dirtyOrMissingSyncStateKeys(
            projectType: ProjectType,
            syncStatusProvider: CheckSyncStatusProvider,
            entitlementsProvider: EntitlementsProvider,
            checkDownloadTaskRunPermission: CheckDownloadTaskRunPermission,
        ): List<DownloadSyncStateKey> =
            entries
                .filter { it.supports(projectType) && it.hasRequiredEntitlements(projectType, entitlementsProvider) }
                .filter { checkDownloadTaskRunPermission.hasPermission(it.runPermission) }
                .mapNotNull { checkDownloadTaskRunPermission.conditionalSyncStateKey(it.runPermission) ?: it.build.syncStatusKey }
                .distinct()
                .filter { syncStatusProvider.isSyncTokenDirtyOrFailed(it) }
    }
}

/**
 * With no arguments it yields an IxleBex support with an empty dependency list, as for
 * PROJECT_FLAGS, ACCOUNT_FLAGS and LICENSE_DATA.
 */
private fun onIxleBex(vararg dependsOn: DownloadTask): IxleBex = IxleBex.Supported(*dependsOn)

/**
 * The single-entitlement overload turns a null entitlement into a null list, which
 * hasRequiredEntitlements treats as needing none, and a non-null one into a one-element list. A
 * literal null second argument resolves here, because the other overload's list parameter is
 * non-null.
 */
private fun onBuild(
    syncStatusKey: DownloadSyncStateKey?,
    entitlement: EntitlementType?,
    serviceOwner: BuildBESyncService?,
    vararg dependsOn: DownloadTask,
): Build = Build.Supported(arrayOf(*dependsOn), syncStatusKey, entitlement?.let { listOf(it) }, serviceOwner)

/**
 * The list overload, used by markup and photo tasks. Any one listed entitlement allows the task to
 * run.
 */
private fun onBuild(
    syncStatusKey: DownloadSyncStateKey?,
    entitlements: List<EntitlementType>,
    serviceOwner: BuildBESyncService?,
    vararg dependsOn: DownloadTask,
): Build = Build.Supported(arrayOf(*dependsOn), syncStatusKey, entitlements, serviceOwner)
