package com.ixlebex.pgfoundation.domain.sync

import kotlinx.serialization.Serializable

/**
 * Identifiers used throughout the sync engine for objects that must be polled for updates.
 * Used to retrieve and persist the ProSync and RequestManager state.
 */
@Serializable
enum class SyncStatusReferenceId {
  // CORE
  RELATIONSHIP,
  /**
   * Group comments are for readers only. Which group an entry sits in has no effect on
   * serialization or lookup.
   */
  MODEL_VERSIONS,
  MODEL_LINEAGES,
  // SCHEDULE
  SCHEDULE,
  /**
   * SCHEDULE, ASSETS, PHOTOS, SHEETS, SPECS, PACKAGES, AGGREGATES and PROGRESS_TRACKING share
   * names with BuildBESyncService entries. The two enums are distinct types, and nothing here
   * links them.
   */
  SCHEDULE_ACTIVITIES,
  SCHEDULE_DEPENDENCIES,
  SCHEDULE_ACTIVITY_CODES,
  SCHEDULE_ACTIVITY_CODES_KEY_VALUE,
  SCHEDULE_ACTIVITY_COMMENTS,
  /**
   * This exact spelling is what gets serialized and what fromString matches, so the name is part
   * of the stored format.
   */
  SCHEDULE_ACTIVITY_ASIGNEE,
  SCHEDULE_SUGGESTIONS,
  SCHEDULE_WORKPLAN_SETTINGS,
  SCHEDULE_WORKPLAN_PLANS,
  SCHEDULE_WORKPLAN_TASKS,
  SCHEDULE_WORKPLAN_HANDOFFS,
  // GuildBridge
  /** GuildBridge Photo Tags */
  GG_PHOTO_TAGS,
  // ASSETS V2
  ASSETS,
  ASSET_STATUSES,
  ASSET_PERMISSIONS,
  ASSET_STATUS_STEP_SETS,
  ASSET_MODEL_SYNC_RECORDS,
  ASSET_STAGES,
  ASSET_SYSTEMS,
  ASSET_SYSTEM_NODES,
  ASSET_SYSTEM_CATEGORIES,
  CATEGORIES,
  ASSET_CUSTOM_ATTRIBUTES,
  ASSET_CUSTOM_ATTRIBUTES_CATEGORIES,
  ASSET_CATEGORY_STATUS_STEP_SETS,
  ASSET_SYSTEM_CATEGORY_STATUS_SETS,
  PROGRESS_TRACKING,
  // CORRESPONDENCE
  /** Entity IDs to track which Threads have been synced. */
  CORRESPONDENCE_THREADS,
  /** Entity IDs to track which Messages have been synced. */
  CORRESPONDENCE_MESSAGES,
  /** Entity IDs to track which Attachments have been synced. */
  CORRESPONDENCE_ATTACHMENTS,
  /** Entity IDs to track which Settings objects have been synced. */
  CORRESPONDENCE_SETTINGS,
  /** Entity IDs to track which Types have been synced. */
  CORRESPONDENCE_TYPES,
  /** Entity IDs to track which NonMembers have been synced. */
  CORRESPONDENCE_NON_MEMBERS,
  // ISSUE
  /** Entity IDs to track which Issues have been synced. */
  GGISSUES,
  /** Entity IDs to track which Categories have been synced. */
  GG_ISSUE_CATEGORIES,
  /** IDs to track which Templates have been synced. */
  GG_ISSUE_TEMPLATES,
  /** Entity IDs that have been fully synced successfully. */
  GG_ISSUE_CUSTOM_FIELD_MAPPINGS,
  /** Entity IDs that have been fully synced successfully. */
  GG_ISSUE_CUSTOM_FIELD_DEFINITIONS,
  /** Entity IDs that have been fully synced successfully. */
  GG_ISSUE_ATTACHMENTS,
  /** Entity IDs to track which Locations have been synced. */
  LOCATIONS_DOCUMENTS,
  /** Entity IDs to track which Root Causes have been synced. */
  GG_ROOT_CAUSE,
  // Meetings
  /** IDs to track which Meetings have been synced. */
  GG_MEETINGS,
  /** IDs to track which Meeting Topics have been synced. */
  GG_MEETINGS_TOPICS,
  /** IDs to track which Meeting Items have been synced. */
  GG_MEETINGS_ITEMS,
  /** IDs to track which Meeting Participants have been synced. */
  GG_MEETINGS_PARTICIPANTS,
  /**  IDs to track which Meeting Assignees have been synced. */
  GG_MEETINGS_ASSIGNEES,
  // SHEET TEXT
  /** IDs to track which sheet text have been synced. */
  SHEET_TEXTS,
  // RFI
  /** IDs to track which Rfis have been synced. */
  RFIS_V3,
  /** IDs to track which RFI Custom attributes have been synced. */
  RFI_CUSTOM_ATTRIBUTES,
  /** IDs to track which RFI Types have been synced. */
  RFI_TYPES_V3,
  /** IDs to track which RFI External users have been synced. */
  RFI_EXTERNAL_USERS,
  /** IDs to track which RFI Responses (answers) have been synced. */
  RFI_RESPONSES,
  /** IDs to track the RFI current user sync. */
  RFI_USERS_ME_SYNC,
  /** IDs to track which RFI Attachments have been synced. */
  RFI_ATTACHMENTS,
  // PROJECT DOCS
  /** IDs to track which Sheets have been synced. */
  SHEETS,
  /** IDs to track which Sheet History items have been synced. */
  SHEET_HISTORIES,
  /** IDs to track which Sheet Favorites items have been synced. */
  SHEET_FAVORITES,
  /** IDs to track which Sheet Collections items have been synced. */
  SHEET_COLLECTIONS,
  /** IDs to track which Sheet Collection Favorites items have been synced. */
  SHEET_COLLECTION_FAVORITES,
  /** IDs to track which Sheet Discipline items have been synced. */
  SHEET_DISCIPLINES,
  /** IDs to track which VersionSet items have been synced. */
  VERSION_SETS,
  /** IDs to track which V2 Submittal Items have been synced. */
  GGSUBMITTALS_V2_ITEMS,
  /** IDs to track which V2 Submittal have been synced. */
  GGSUBMITTALS_V2_SUBMITTALS,
  // MISC
  /** Entity IDs and profile image urls that have been fully synced successfully. */
  PHOTOS,
  // GUILDBRIDGE LEGACY
  /** Entity IDs that have been fully synced successfully. */
  GG_PHOTOS,
  /** Photo ID to Last Sync time Mappings used by GuildBridge. */
  GG_PHOTO_PERMISSIONS,
  PERMITTED_DOCUMENTS,
  PERMITTED_FOLDERS,
  FOLDER_PERMISSIONS,
  /** SVF2 supported document viewable types */
  DOCUMENT_SVF2_VIEWABLE_TYPES,
  RFI_COMMENTS,
  // FORMS
  /** IDs to track which Forms Attachments have been synced. */
  FORMS_ATTACHMENTS,
  /** IDs to track which Forms Comments have been synced. */
  FORMS_COMMENTS,
  /** IDs to track which Forms Sections have been synced. */
  FORMS_SECTIONS,
  /** IDs to track which Forms Layouts have been synced. */
  FORMS_LAYOUTS,
  /** IDs to track which Forms Layouts Actions have been synced. */
  FORMS_LAYOUT_ACTIONS,
  /** IDs to track which Forms Layout Sections have been synced. */
  FORMS_LAYOUT_SECTIONS,
  /** IDs to track which Forms Layout Section Items have been synced. */
  FORMS_LAYOUT_SECTION_ITEMS,
  /** IDs to track which Forms Layout Table Columns have been synced. */
  FORMS_LAYOUT_TABLE_COLUMNS,
  /** IDs to track which Forms Files have been synced. */
  FORMS_FILES,
  /** IDs to track which Forms Templates have been synced. */
  FORMS_TEMPLATES,
  /** IDs to track which Forms Folders have been synced. */
  FORMS_FOLDERS,
  /** IDs to track which Forms Instances have been synced. */
  FORMS_INSTANCES,
  /** IDs to track which Forms Weather objects have been synced. */
  FORMS_WEATHER,
  // DOC SERVICES
  /** ID's to track which Aggregates have been synced*/
  AGGREGATES,
  /** ID's to track which Annotations have been synced*/
  ANNOTATIONS,
  /** ID's to track which Surfaces have been synced*/
  SURFACES,
  /** IDs to track which Layers have been synced*/
  LAYERS,
  /** IDs to track which Links have been synced*/
  LINKS,
  // SPECS
  /** IDs to track which Specs have been synced*/
  SPECS,
  /** IDs to track results from Specs search*/
  SPECS_SEARCH,
  // LOCATIONS
  /** IDs to track which Placements have been synced*/
  PLACEMENTS,
  /** IDs to track which Attachments have been synced*/
  ATTACHMENTS,
  // PACKAGES
  /** IDs to track which Packages have been synced*/
  PACKAGES,
  /** IDs to track which Package Associations have been synced*/
  PACKAGE_ASSOCIATIONS,
  /** IDs to track which Package Document Versions have been synced*/
  PACKAGE_DOCUMENT_VERSIONS,
  // ANNOTATIONS
  /** IDs to track which Annotations have been synced*/
  ANNOTATIONS_ROOT,
  // PROJECT
  PROJECT_USER,
  GG_ISSUE_PROJECT_VIEWERS,
  PROJECT_ROLE,
  PROJECT_COMPANY,
  /**
   * Adding new entries just before the semicolon keeps the ordinals of existing entries unchanged.
   */
  GG_ISSUE_COMMENTS,
  ;

  companion object {
    /**
     * Matches the entry name exactly and case-sensitively, and returns null instead of throwing
     * when nothing matches. For example "sheets", or a stored name whose entry is gone, gives
     * null. Each call scans all entries.
     */
    fun fromString(value: String) = SyncStatusReferenceId.entries.firstOrNull { it.name == value }
  }
}
