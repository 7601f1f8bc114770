/*
 * Defines the feature flags for one project as enum constants and works out the string key each
 * flag is looked up under. Every constant stores a base name in flagName. booleanFlagName first
 * asks the private legacyBooleanFlagName for an older spelling built around a platform prefix, and
 * falls back to flagName when that returns null. The prefix is read from
 * PlatformFeatureFlagSettings each time a key is resolved, so a key reflects whatever value the
 * setting holds at that moment. The companion object returns every constant in declaration order,
 * along with the list of resolved keys in that same order.
 */
package com.ixlebex.pgfoundation.domain.featureflags

/**
 * Implements ProjectFeatureFlag by overriding flagName through the constructor and projectName in
 * the body, so the constructor takes only the base name. The base names follow no single style:
 * most use underscores, while some use hyphens, upper case, camelCase or dots. Each is used
 * exactly as written, because nothing in this file trims, lowercases or rewrites it. A new
 * constant needs only a line here, and it gets a different key only if it is also given a branch
 * in legacyBooleanFlagName.
 */
enum class IxleBexProjectFeatureFlag(
    override val flagName: String
) : ProjectFeatureFlag {
    /**
     * Each entry passes its base name positionally. The order of declaration here is the order
     * that allCases and toFlagNames report, so moving a line changes list positions but no key.
     */
    AV1_DO_NOT_CLIP_TEXT("av1_do_not_clip_text"),
    AV2_3D_PIN_SYNC("av2_3d_pin_sync"),
    AV2_NEW_TEXT_RENDERER("av2_new_text_renderer_enable"),
    AV2_ADDITIONAL_MEASUREMENT_TOOLS("av2_additional_measurement_markups"),
    AV2_BETA_MODE("av2_beta_mode"),
    AV2_COLLAPSABLE_TOOLBAR("av2_mobile_toolbar_collapsable_view"),
    /**
     * The hyphens are part of the stored key. This constant has no legacy branch, so
     * booleanFlagName returns exactly this string.
     */
    AV2_COMBINED_COLOR_BUTTON("av-2-mobile-toolbar-combined-color-button"),
    AV2_COMBINED_COLOR_TEXT_ATTRIBUTES("av2-mobile-toolbar-text-attributes"),
    AV2_CONTEXTUAL_EDIT_MENU("av2_mobile_contextual_edit_menu"),
    AV2_DEBUG_MODE("av2_debug_mode"),
    AV2_ENABLE_2D_MARKUPS_ON_ELEPHANT("av2-enable-2d-markups-on-elephant"),
    AV2_HIDE_CLOSED_ISSUES("av2-hide-closed-issues-ios"),
    AV2_TEXT_MARKUP("av2_text"),
    AV2_PERSISTED_PALETTE("av2_mobile_persisted_palette"),
    AV2_BULK_EDIT("av2_bulk_edit"),
    AV2_UNDO_REDO("av2_undo_redo_mobile"),
    AV2_NEW_ISSUE_PIN_LOOK("av2_new_issue_pin_look"),
    AV2_MEASUREMENT_TEXT_UPDATES("av2_measurement_text_updates"),
    AV2_DISABLE_UNDO_GESTURE_IOS("av2_disable_undo_gesture_ios"),
    /**
     * This constant has a legacy branch, so booleanFlagName returns the prefix, an underscore and
     * bim_model_support, not this base name. With a prefix value P the key is P_bim_model_support.
     */
    BIM_MODEL_SUPPORT("bim_model_support"),
    DELETE_ISSUES("delete_issues"),
    CORRESPONDENCE_ENABLED("correspondence_enabled"),
    CORRESPONDENCE_REFERENCES_NAVIGATION("corr_references_navigation"),
    CORRESPONDENCE_ADD_REFERENCES("corr_add_references"),
    CORRESPONDENCE_ROLES_AND_COMPANIES("corr_roles_and_companies"),
    CORRESPONDENCE_TYPES("corr_types"),
    CORRESPONDENCE_REPLY_BY_EMAIL("corr_reply_by_email"),
    CORRESPONDENCE_NON_MEMBERS("corr_non_members"),
    CORRESPONDENCE_REPLY_RICH_TEXT("corr_reply_rich_text"),
    CORRESPONDENCE_CREATE_THREAD("corr_create_thread"),
    DISABLE_DOCUMENT_RENAMING("disable_document_renaming"),
    /**
     * This name already starts with svn_ and has no legacy branch, so it is returned unchanged,
     * without the platform prefix.
     */
    DISABLE_PHOTO_COMPRESSION("svn_disable_photo_compression"),
    DISABLE_PSPDFKIT_JAVASCRIPT("disable_pspdfkit_javascript"),
    DISABLE_SNAP_TO_CONTENT("disable_snap_to_content"),
    ENABLE_LMV_POC_INTEGRATION("enable-lmv-poc-integration"),
    ENABLE_LOCATIONS_PICKER("enable-locations-picker"),
    ELEPHANT_VIEW_DESIGN_FILES("elephant_view_design_files"),
    ELEPHANT_ASSETS_MODE("elephant_assets_mode"),
    /**
     * This upper-case key is identical to the constant's identifier and is returned as written,
     * with no change of case.
     */
    ELEPHANT_VIEW_SHEET_PDFS("ELEPHANT_VIEW_SHEET_PDFS"),
    ELEPHANT_DISPLAY_3D_PINS("a2_enable_elephant_3d_pins"),
    ELEPHANT_MODEL_BROWSER("elephant-model-browser"),
    ELEPHANT_LEVELS("elephant-levels"),
    ELEPHANT_CREATE_PINS("elephant-create-pins"),
    FILES_EMPTY_FOLDER("files_empty_folder"),
    /**
     * The dot and digits belong to the key string. Nothing in this file parses them as a version
     * number.
     */
    ENABLE_FORM_INSTANCE_V2("form_instance_v2_2.91"),
    PG_FORMS_V3("pgf_v3"),
    PG_FORMS_V4_FIXED("pgf_v4_fixed"),
    PG_FORMS_V5("pgf_v5"),
    FIELD_UNIQUE_REPORT_ID("field_unique_report_id"),
    /**
     * The named-argument form binds the same single constructor parameter as the positional form
     * used elsewhere, so the two spellings produce identical constants.
     */
    REPORT_ASSIGNEE_ASSIGNED_DRAFTS(flagName = "field_report_assignee"),
    UNIQUE_REPORT_ID("field_report_unique_report_id"),
    /**
     * Shares its base name with FORM_ASSET_CATEGORIES, and both map to the same legacy string. The
     * two constants therefore resolve to one identical key from booleanFlagName, and that key
     * appears twice in toFlagNames.
     */
    FORM_ASSET_REFERENCES("forms_asset_references"),
    FORM_ISSUE_ITEM_REFERENCES("forms_item_level_issue_references"),
    FORM_MOBILE_NAV_ORDER_SWITCH("forms_mobile_nav_order_switch"),
    FORM_PHOTO_ITEM_REFERENCES("forms_item_level_photo_references"),
    FORM_REFERENCES("form_references_on_forms"),
    FORMS_REQUIRED_REFERENCES("forms_required_references"),
    FORMS_FORCE_UPDATE(flagName = "mobile_forms_force_update"),
    FORMS_3LO_SYNC_ADD("forms_3lo_sync_add"),
    FORMS_3LO_SYNC_DELETE("forms_3lo_sync_delete"),
    /**
     * Has the same base name and the same legacy key as FORM_ASSET_REFERENCES. The two are
     * distinct enum values, but no key string tells them apart.
     */
    FORM_ASSET_CATEGORIES(flagName = "forms_asset_references"),
    FORMS_LOCATIONS(flagName = "forms_locations"),
    FORMS_REPORT_SERVICE(flagName = "forms_build_report_services"),
    FORMS_TEMPLATE_GROUP_PERMISSIONS(flagName = "forms_template_group_permissions"),
    FORMS_COMMENTS(flagName = "forms_comments"),
    FORMS_COMMENTS_MENTIONS(flagName = "forms_comments_mentions"),
    FORMS_STATUS_EXPANSION("forms_status_expansion_mobile"),
    FORMS_DUE_DATE("forms_due_date_mobile"),
    FORMS_PRESET_SELECTOR_FOR_DROPDOWN("form_preset_selector_for_dropdown"),
    FORMS_SECTION_ASSIGNMENT("forms_section_assignment_mobile"),
    FORMS_SECTION_ASSIGNMENT_SYNC("forms_section_assignment_mobile_sync"),
    FORMS_SECTION_REASSIGNMENT("forms_section_reassignment_mobile"),
    FORMS_FIELD_VALIDATION("forms_field_validation_mobile"),
    FORMS_LIMITED_AT_MENTIONS("forms_limited_at_mentions"),
    FORMS_ALLOW_MARKUP_ON_ITEM_REFERENCES("forms_allow_markup_on_item_references_mobile"),
    FORMS_MANAGER_PDF_SEQ("forms_manager_pdf_seq_mobile"),
    FORMS_ATTACHMENT_COMPONENT("forms_attachment_component"),
    FORMS_VIEWS_ON_DECK("FORMS_VIEWS_ON_DECK"),
    FORMS_VIEWS_IN_RELEASE("FORMS_VIEWS_IN_RELEASE"),
    FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE("archive_delete_form_template_enhancements_mobile"),
    FORMS_CONTROL_DELETION("forms-control-deletion-mobile"),
    FORMS_ISSUE_LOCATION_INHERITANCE("forms_issue_location_inheritance_mobile"),
    FORMS_JSON_BLOB_SIZE_INDICATOR("forms-android-json-blob-size-indicator"),
    FORMS_RENAME("forms-mobile-enable-rename-forms"),
    FORMS_MY_CURRENT_FORMS_MANAGER_CHECK("forms-my-current-forms-manager-check"),
    FORMS_UPDATE_LAST_SUBMITTED_BY_LOCALLY_ON_OPEN("forms-update-last-submitted-by-locally-on-open-mobile"),
    FORMS_EXPAND_REFERENCES(flagName = "forms-expand-references-mobile"),
    FORMS_DISABLE_PHOTO_REFERENCES("disable_photo_references_in_forms"),
    FORMS_FIELD_DISABLE_PHOTO_REFERENCES("disable_photo_references_in_form_fields"),
    FORMS_USE_PGF_SYNC("FORMS_USE_PGF_SYNC_MOBILE"),
    FORMS_USE_LEGACY_SYNC("FORMS_USE_LEGACY_SYNC_MOBILE"),
    FORMS_USE_ACC_VIEWS_PGF_DATA("forms-use-acc-views-pgf-data-mobile"),
    FORMS_LEGACY_USE_BRD_FILE_DOWNLOAD("forms_legacy_use_brd_file_download_mobile"),
    FORMS_LEGACY_USE_LEGACY_FILE_DOWNLOAD("forms_legacy_use_legacy_file_download_mobile"),
    FORMS_VIEW_BRD_FILES_MOBILE("forms_view_brd_files_mobile"),
    FORMS_VIEW_LEGACY_FILES_MOBILE("forms_view_legacy_files_mobile"),
    FORMS_BRD_MIGRATE_FILES("forms_brd_migrate_files_mobile"),
    ASSETS_NEW_DETAILS_SCREEN("assets_new_details_screen"),
    ASSETS_SYSTEMS("assets_mobile_systems"),
    /**
     * Resolves to the prefix, a hyphen and gg-assets. With prefix P the key is P-gg-assets, joined
     * by a hyphen just as the base name's own parts are.
     */
    GG_ASSETS("gg-assets"),
    GG_ASSETS_BULK_REFS_DELETION("gg_assets_bulk_refs_deletion"),
    GG_ASSETS_COMPOSE_REFERENCE_PICKER("assets_compose_reference_picker"),
    GG_ASSETS_DISPLAY_CORRESPONDENCE_REFERENCES("assets_display_correspondence_references"),
    GG_ASSETS_EXTENDED_SCANNER("assets_extended_scanner"),
    GG_ASSETS_SHOW_OPEN_ISSUES_COUNT("gg_show_asset_open_issues_count"),
    GG_ASSETS_STAGES_SYNC("gg_assets_stages_sync"),
    GG_ASSETS_FTS("assets_fts_index"),
    GG_ASSETS_NEW_TCA_LIST("assets_new_tca_list"),
    ASSETS_MARKUPS_LOCATION_INHERITANCE("asset_markups_location_inheritance"),
    GG_ISSUE_ANNOTATION_FILTER_SHEET_VIEW("issue_annotation_filtering_sheet_view"),
    GG_ISSUE_COMMENTS("issue_comments"),
    GG_ISSUE_CUSTOM_FIELDS_ENABLED("gg_issues_customfields"),
    GG_ISSUE_DELETION("gg_issues_delete"),
    GG_ISSUE_EXPORT("issue_export"),
    GG_ISSUE_PUBLISH_ENABLED("ggissues_publish"),
    /**
     * Resolves to the prefix, an underscore and the base name. With prefix P this gives
     * P_gg_issues.
     */
    GG_ISSUES("gg_issues"),
    GG_ISSUES_CUSTOM_FIELD_CLEAR("gg_issues_custom_field_clear"),
    GG_ISSUES_LOCATION("issues_location"),
    GG_ISSUES_MARKUP("gg_issues_markup"),
    GG_ISSUES_PLACEMENT_DEEPLINK("issues-placement-deeplink"),
    GG_ISSUES_NEW_REFERENCES("new-issues-references"),
    GG_ISSUES_LIST_IN_ELEPHANT("issues_list_in_elephant_viewer_enabled"),
    GG_ISSUES_REFERENCE_PICKER(flagName = "gg_issues_reference_picker"),
    GG_ISSUES_REFERENCE_PLUGIN("gg_issues_reference_plugin"),
    GG_ISSUES_REFERENCE_SHEETS_ENABLED("issues_reference_sheets_enabled"),
    GG_ISSUES_REFERENCE_ISSUE_ENABLED("issues_reference_issue_enabled"),
    GG_ISSUES_REFERENCES_ASSETS("issues_references_assets"),
    GG_ISSUES_REFERENCES_RFIS("issues_references_rfis"),
    GG_ISSUES_TEMPLATES("issues-templates"),
    GG_ISSUES_WATCHERS("issues-watchers"),
    GG_ISSUES_USE_SAFE_LIST("issues_use_safelist_function"),
    GG_ISSUES_MIGRATION_TBE_TO_CIS("migration-tbe-to-cis"),
    GG_MEETINGS_RICH_EDITOR_ENABLED("meeting_minutes_rich_editor_enabled"),
    GG_MEETINGS_CONTENT_MANAGMENT_ENABLED("meeting_minutes_content_managment_enabled"),
    GG_MEETINGS_INVITEE_EDIT_ENABLED("meeting_minutes_invitee_edit_enabled"),
    GG_MEETINGS_ENABLED("meeting_minutes_enabled"),
    GG_MEETINGS_FILTERS_ENABLED("meeting_minutes_filters_enabled"),
    GG_MEETINGS_REFERENCES_ENABLED("meeting_minutes_references_enabled"),
    GG_MEETINGS_ITEM_REFERENCES_ENABLED("meeting_minutes_item_references_enabled"),
    GG_MEETINGS_REFERENCES_TO_MEETING_ITEM_ENABLED("meeting_minutes_reference_to_meeting_item"),
    GG_MEETINGS_EDIT_MEETING_ENABLED("meeting_minutes_edit_meeting_enabled"),
    GG_MEETINGS_RICH_TEXT_NESTED_LIST("meeting_minutes_rich_text_nested_list_enabled"),
    GG_MEETINGS_MEETING_ITEM_PHOTO_REFERENCES("meeting_minutes_meeting_item_photo_references"),
    GG_MEETINGS_MEETING_ITEM_SUBMITTAL_REFERENCES("meeting_minutes_meeting_item_submittal_references"),
    GG_MEETINGS_MEETING_EDIT_PARTICIPANT_STATUS("meeting_minutes_edit_participant_status"),
    GG_MEETINGS_USE_3LO_REFERENCE_DELETE("meetings_3lo_reference_delete"),
    GG_MEETINGS_USE_3LO_REFERENCE_ADD("meetings_3lo_reference_add"),
    GG_MEETINGS_CREATE_REFERENCE_ENABLED("meeting_create_reference_enabled"),
    GG_PROGRESS_TRACKING("progress_tracking"),
    GG_REVERSE_REFERENCES("svn_reverse_references"),
    GG_RFI_CUSTOM_ATTRIBUTES_ENABLED("gg_rfi_custom_attributes"),
    GG_CREATE_RFI_FROM_REFERENCE_ENABLED("gg_create_rfi_from_reference"),
    GG_CREATE_RFI_FROM_MARKUPS_REFERENCE_ENABLED("gg_create_rfi_from_markups_reference"),
    GG_RFI_ADDITIONAL_REFERENCES_ENABLED("gg_rfi_additional_references"),
    GG_RFI_COMMENTS_ENABLED(flagName = "gg_rfi_comments"),
    GG_RFI_ROLES_AND_COMPANIES_ENABLED(flagName = "gg_rfi_roles_and_companies"),
    GG_RFI_IN_PROJECT_HUB(flagName = "gg_rfi_in_project_hub"),
    GG_RFI_TYPES_ENABLED(flagName = "gg_rfi_types"),
    GG_RFI_LBS_ENABLED(flagName = "gg_rfi_lbs"),
    GG_RFI_EXPORT_SINGLE_ENABLED(flagName = "gg_rfi_export_single"),
    GG_RFI_EXPORT_MULTIPLE_ENABLED(flagName = "gg_rfi_export_multiple"),
    GG_RFI_3LO_ENABLED("gg_rfi_3lo_enabled"),
    GG_RFI_DISCIPLINE_NEW_VALUE(flagName = "gg_rfi_discipline_new_value"),
    GG_RFI_NEW_COMMENTS_SCREEN("gg_rfi_new_comments_screen"),
    GG_RFI_PROJECT_TIMEZONE(flagName = "gg_rfi_project_timezone"),
    GG_RFI_REFERENCES_PHASE3_ENABLED("gg_rfi_references_phase3"),
    GG_RFI_HIDDEN_FILES_SYNC("gg_rfi_hidden_files_sync"),
    GG_RFI_FORCE_UPDATE("gg_rfi_force_update"),
    GG_RFI_TYPE_ENHANCEMENT(flagName = "gg_rfi_type_enhancement"),
    SYNC_STATUS_REDUCE_CALLS("sync_status_reduce_calls"),
    GG_RFI_STATUSES_NEW_COLORS("gg_rfi_status_new_colors"),
    GG_RFI_SELF_RED_BADGE(flagName = "gg_rfi_self_red_badge"),
    GG_RFI_OR_ATTACHMENTS_1(flagName = "gg_rfi_or_attachments_1"),
    GG_RFI_OR_ATTACHMENTS_2(flagName = "gg_rfi_or_attachments_2"),
    GG_RFI_KEEP_PREV_RESPONSES(flagName = "gg_rfi_keep_prev_responses"),
    GG_RFI_RESPONSE_ATTACHMENTS(flagName = "gg_rfi_response_attachments"),
    GG_RFI_CREATE_RESPONSE_WITH_ATTACHMENTS(flagName = "gg_rfi_create_response_with_attachments"),
    /**
     * Unlike most RFI constants, this one has no legacy branch, so its key is the plain base name.
     */
    GG_RFI_ADD_CLOUDOSV3_HEADER(flagName = "gg_rfi_cloud_os_v3_header"),
    GG_SUBMITTALS_ACTIVITY("gg_submittals_activity"),
    GG_SUBMITTALS_FILTER("gg_submittals_filter"),
    GG_SUBMITTALS_GROUP_BY("gg_submittals_group_by"),
    GG_SUBMITTALS_SEARCH("gg_submittals_search"),
    GG_SUBMITTALS_SEARCH_RELEASE("gg_submittals_search_release"),
    GG_SUBMITTALS_SORT("gg_submittals_sort"),
    GG_SUBMITTALS_WATCHERS_TITLE("gg_submittals_watchers_title"),
    GG_SUBMITTALS_DETAILS_REFERENCES("gg_submittals_details_references"),
    GG_SUBMITTALS("gg_submittals"),
    GG_SUBMITTALS_INNER_FORCE_UPDATE(flagName = "gg_submittals_inner_force_update"),
    GG_SUBMITTALS_REFERENCES_IN_MARKUPS("gg_submittals_references_in_markups"),
    GG_SUBMITTALS_IN_PROJECT_HUB_WORK_STATUS("gg_submittals_in_project_hub_work_status"),
    GG_SUBMITTALS_SHOW_WORKFLOW_BAR("gg_submittals_show_workflow_bar"),
    GG_SUBMITTALS_ACTIVITY_LOG("gg_submittals_activity_log"),
    GG_SUBMITTALS_CLOUD_OS_V3_HEADER("gg_submittals_cloud_os_v3_header"),
    SUBMITTALS_CUSTOM_NUMBERING("submittals-custom-numbering"),
    SUBMITTALS_LOG_REPORT_LOAD_TIME("submittals-log-report-load-time"),
    GG_FOLDER_PERMISSION("gg_folder_permission"),
    HIDE_ISSUE_DETAILS_STAMP_TITLE("hide_stamp_description"),
    ISSUE_CREATE_SEARCH("issue_create_search"),
    ISSUE_CUSTOM_FIELDS("issue_custom_fields"),
    ISSUE_ROOT_CAUSE("issues_root_cause_v2"),
    ISSUE_FORM_REFERENCES("issue_references_on_forms"),
    ISSUE_SHEET_ASSOCIATION("issue_sheet_association"),
    ISSUE_PLACEMENT_SUPPORT_OPEN_EXISTING_PDF("issue_placement_support_open_existing_pdf"),
    ISSUE_PLACEMENT_SUPPORT_DOCUMENT3D("issue_placement_support_document3d"),
    ISSUES_USE_UNLINK_PIN("issues_use_unlink_pin"),
    ISSUE_PLACEMENT_SUPPORT_SELECT_PDF("issue_placement_support_select_pdf"),
    ISSUES_BUILD_REFERENCES("build-issues-references"),
    ISSUES_CLEAR_CUSTOM_FIELD_DROP_DOWNS("clear-custom-field-drop-down"),
    ISSUES_COMMENT_MENTIONS("issues-comment-mentions"),
    ISSUES_DETAILS_BOTTOM_SHEET("issues-details-bottom-sheet"),
    ISSUES_FILTER_UPDATES("issues-filter-updated"),
    ISSUES_HIDE_REORDER_FIELDS("issues-hide-reorder-fields"),
    ISSUES_LOG_NEW_TOOLBAR("issues-log-new-toolbar"),
    ISSUES_REQUIRED_FIELDS("issues-required-fields"),
    ISSUE_ASSIGNEE_COMPOSE_PICKER("issue_assignee_compose_picker"),
    ISSUE_WATCHERS_COMPOSE_PICKER("issue_watchers_compose_picker"),
    ISSUES_SPLIT_MASTER_DETAILS("issues_split_master_details"),
    ISSUES_NEW_LIST("issues_new_list"),
    ISSUES_SHEET_ASSOCIATION("issues-sheet-association"),
    FORMAT_CUSTOM_NUMERIC_FIELD_BY_LOCALE("format_custom_numeric_field_by_locale"),
    /**
     * A camelCase key with no legacy branch, returned exactly as written.
     */
    GG_ISSUES_LIST_PERFORMANCES("issuesListPerformances"),
    GG_ISSUES_ASSIGNEE_HIDE_EMPTY_GROUPS("issues_assignee_hide_groups_with_zero_members"),
    ISSUES_CLOSE_ASSIGNEE_PICKER_AFTER_SELECTION("issues_close_assignee_picker_after_selection"),
    GG_ISSUE_DETAILS_EXPANDABLE_DETAILS_CELL("issue_details_expandable_details_cell"),
    GG_ISSUE_DETAILS_NEW_TITLE_CELL("issue_details_new_title_cell"),
    MARKUPS_CALIBRATION("markups_calibration"),
    FOTOS_PAGINATION("fotos-pagination"),
    PHOTOS_REMOVED_USERS("photos_removed_users"),
    PHOTO_AUTOTAGS("photo-autotags"),
    PHOTO_REPORTS("photo_reports_v2"),
    PHOTO_REPORTS_FORGE("svn_build_reports"),
    PHOTO_PHOTOS_V2("photo-photos2.0"),
    PHOTO_MARKUP_VIEWER("photo-markup-viewer"),
    PHOTOS_RFIFR_VISIBILITY("svn_rfi_fr_visibility"),
    PROGRESS_TRACKING_ACTIVITY_DETAIL("pt_activity_detail_view"),
    PROGRESS_TRACKING_LOCATIONS("progress_tracking_location"),
    PROGRESS_TRACKING_PERMISSIONS("progress_tracking_permissions"),
    PROGRESS_TRACKING_V1_ENDPOINTS("progress_tracking_v1_endpoints"),
    PROGRESS_TRACKING_OBJECT_NUMBER("pt_object_number"),
    PROJECT_HISTORY_DRAWER("project_history_drawer"),
    PROJECT_HISTORY_V2("project_history_v2"),
    PROJECT_HUB_PHOTO_CAPTURE("project_hub_photo_capture"),
    PUBLISH_ISSUES("publish_issues"),
    READ_RECEIPT("read_receipt"),
    SUBMITTALS_FILTER("pg_submittals_filter"),
    SUBMITTALS("pg_submittals"),
    SVN_REFS_V2("svn_photo_references_v2_mobile"),
    TASK_REFERENCES("task_references"),
    TASK_REPORTS_V2("task_reports_v2"),
    TASK_ROOT_CAUSE_MANAGEMENT_V2("root_cause_management_v2"),
    UNIT_TEST_FEATURE("unitTestFeature"),
    USE_BIM_DATA_FOR_LOCATIONS("use_bim_data_for_task_locations"),
    WORKFLOW_RFI_DRAFT_EDITING("rfi_draft"),
    WORKFLOW_RFIS("rfi_v2"),
    SCHEDULE("schedule"),
    SCHEDULE_ACTIVITY_REFERENCES("schedule-activity-references"),
    SCHEDULE_ACTIVITY_REFERENCES_VIEW("schedule-reference-picker-view"),
    SCHEDULE_ACTIVITY_REFERENCES_EDIT("schedule-reference-picker-edit"),
    SCHEDULE_ACTIVITY_ASSIGNEE("schedule-activity-assignee"),
    SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE("schedule-activity-codes-sync-v-2"),
    SCHEDULE_ACTIVITY_COMMENTS("schedule-activity-comments"),
    SCHEDULE_ACTIVITY_COMMENTS_MENTIONS(flagName = "schedule-activity-comments-mentions"),
    SCHEDULE_ACTIVITY_SUGGEST_UPDATES("schedule-activity-suggest-updates"),
    SCHEDULE_DETAILS("schedule-details"),
    SCHEDULE_3LO_SYNC_ADD("schedule_3lo_sync_add"),
    SCHEDULE_3LO_SYNC_DELETE("schedule_3lo_sync_delete"),
    SCHEDULE_MEETING_ITEM_REF(flagName = "schedule-meeting-reference"),
    SCHEDULE_SUGGESTION_LOG(flagName = "schedule-suggestion-log"),
    SCHEDULE_WORKPLAN("schedule-workplan"),
    SCHEDULE_WORKPLAN_TRACKING("schedule-workplan-tracking"),
    SCHEDULE_WORKPLAN_TASK_DESCRIPTION("schedule-workplan-task-description-field"),
    SCHEDULE_WORKPLAN_SHOW_BETA_BADGE("schedule-workplan-show-beta-badge"),
    SCHEDULE_WORKPLAN_TASK_REFERENCES("schedule-workplan-task-references"),
    LMV_SECTIONING_IN_CONTEXTUAL_MENU("lmv_sectioning_in_contextual_menu"),
    LMV_VIEWER_DRAWER(flagName = "lmv_viewer_drawer"),
    LMV_LEVELS_IN_DRAWER(flagName = "lmv_levels_in_drawer"),
    LMV_VIEWPOINTS_IN_DRAWER(flagName = "lmv_viewpoints_in_drawer"),
    LMV_MODEL_BROWSER_IN_DRAWER(flagName = "lmv_model_browser_in_drawer"),
    LMV_VIEWPOINTS(flagName = "lmv_viewpoints"),
    LMV_LEVELS(flagName = "lmv_levels"),
    LMV_GYROSCOPE(flagName = "lmv_gyroscope"),
    LMV_MINIMAP_CONTROLS(flagName = "lmv_minimap_controls"),
    LMV_LEVELS_CONTROLS(flagName = "lmv_levels_controls"),
    SVN_MULTI_CAPTURE("svn_multi_capture"),
    SVN_PHOTO_PERMISSIONS_SYNC(flagName = "svn_photo_permissions_sync"),
    SVN_PHOTO_ENDPOINTS_V1_MIGRATION("svn_photo_endpoints_v1_migration"),
    SVN_PHOTO_SAVING(flagName = "svn_photo_saving"),
    SVN_PHOTO_REFS_V2_MOBILE_ASSETS(flagName = "svn_photo_references_v2_mobile_assets"),
    SVN_PHOTO_REFS_V2_MOBILE_FORM(flagName = "svn_photo_references_v2_mobile_form"),
    SVN_PHOTO_REFS_V2_MOBILE_ISSUE("svn_photo_references_v2_mobile_issue"),
    SVN_PHOTO_REFS_V2_MOBILE_RFI(flagName = "svn_photo_references_v2_mobile_rfi"),
    SVN_PHOTO_REFS_V2_MOBILE_SUBMITTAL("svn_photo_references_v2_mobile_submittal"),
    SVN_PHOTO_REFS_V2_MOBILE_SHEET("svn_photo_references_v2_mobile_sheet"),
    SVN_PHOTO_REFS_V2_MOBILE_FILES("svn_photo_references_v2_mobile_files"),
    SVN_PHOTO_3LO_SYNC_ADD("svn_photo_3lo_sync_add"),
    SVN_PHOTO_3LO_SYNC_DELETE("svn_photo_3lo_sync_delete"),
    SVN_PHOTO_GALLERY_ACCESS("svn-photo-gallery-access"),
    SVN_LOCATIONS("svn_locations"),
    PLACE_ME_IN_FILES("place_me_in_files"),
    ENABLE_DATADOG_PROJECT_SYNC_STATS("enable_datadog_project_sync_stats"),
    MODEL_FEATURES_FOR_ALL_TYPES("model_features_for_all_types"),
    LOCATION_2D_ENABLED("gg_location_enable_2d"),
    /**
     * Its legacy branch returns this same camelCase string, so the key is the plain name whichever
     * path is taken. The constant on the next line has no branch at all and ends up with its plain
     * name too.
     */
    LOCATION_LINK_DOC_ENABLED("isLocationDocumentsLinkEnabled"),
    LOCATION_DOC_SYNC_ENABLED("isLocationDocumentsSyncEnabled"),
    BRD_OTG_SPLIT_HASHLIST("brd-otg-split-hashlist"),
    SHEETS_DECOUPLE("sheets_decouple"),
    ACS_SHEET_REFERENCE("acs_sheet_reference"),
    GG_ISSUES_NEW_LBS_IN_FILTER("gg_issues_new_lbs_in_filter"),
    LOCATION_ANNOTATION_BOOST_PERFORMANCE("location_annotation_performance_boost"),
    ALLOW_PROJECT_REMOVAL_WHILE_REFRESHING("allow_project_removal_while_refreshing"),
    LOCATION_TAB_SHOW_SHEETS_RESULTS("location_tab_show_sheets_results"),
    GEO_LOCATION_ENABLE_ISSUE_MAP_PREVIEW("geo_location_enable_issue_map_preview"),
    ACC_SHEETS_COLLECTION("acc-sheet-collection"),
    ACC_VIEWER_SETTINGS("acc-viewer-settings"),
    ACC_VIEWER_USE_DEFERRED_CONSOLIDATION(flagName = "acc_viewer_deferred_consolidation"),
    SPECS_LIST("specs_list_screen"),
    ENTITLEMENTS_V2("entitlements_v2"),
    ACC_ISSUES_ADD_CLOUDOSV3_HEADER("issue_add_cloud_os_v3_header"),
    ACC_SHEETS_SHOW_TAGS(flagName = "acc_sheet_show_tags"),
    ISSUE_PLACEMENT_SHEET_PICKER_WITH_COLLECTION("issue_placement_sheet_picker_with_collection"),
    PROJECT_DETAIL_ROUTER_NEW_TRAIT_COLLECTION_WILL_CHANGE("project_detail_router_new_trait_collection_will_change"),
    ACC_PACKAGE("acc_package"),
    ACC_NEW_FILE_REFERENCE_PICKER("acc_new_file_reference_picker"),
    ISSUE_DELETE_WITH_COMMENT("issue_delete_with_comment"),
    ACC_PACKAGE_BETA_STAGE(flagName = "acc_package_beta_stage"),
    ISSUES_LIST_FILTER_USE_LBS(flagName = "issues_filter_use_lbs_component"),
    ACC_FILE_DOWNLOAD_STATUS_PERFORMANCE("acc_file_download_status_performance"),
    BRD_OTG_DOWNLOAD_RETRY_ENHANCE("brd_otg_download_retry_enhance"),
    BRD_OTG_WEBSOCKET_CONCURRENT_CONNECTIONS(flagName = "brd_otg_websocket_concurrent_connections"),
    DISPLAY_SYNC_STATUS_IN_PROJECT_INDICATORS("display_sync_status_in_project_indicators"),
    DISPLAY_SYNC_INDICATOR_MORE_TAB_BAR("display_sync_indicator_more_tab_bar"),
    DISPLAY_SYNC_STATUS_TOAST_IN_PROJECT("display_sync_status_toast_in_project"),
    DISPLAY_SYNC_STATUS_IN_PROGRESS_TOAST_IN_PROJECT("display_sync_status_in_progress_toast_in_project"),
    ISSUE_MENTIONERS_EXPANSION("issue_mentioners_expansion"),
    ISSUE_PROJECT_VIEWERS_SYNC_ENABLE("isIssueProjectViewersSyncEnable"),
    GG_ISSUE_SELF_RED_BADGE("gg_issue_self_red_badge"),
    BRD_OPTIMIZE_UPDATE_DOWNLOAD_STATE("brd_optimize_update_download_state"),
    GG_ISSUE_ANTILOCK_ENABLED("gg_issue_antilock_enabled"),
    /**
     * Not listed in legacyBooleanFlagName, so the key is in_project_sync with no prefix.
     */
    IN_PROJECT_SYNC(flagName = "in_project_sync"),
    GG_ISSUE_ATTACHMENTS_ENABLED("gg_issue_attachments_enabled"),
    GG_ISSUE_WATCHERS_MOBILE_USE_NEW_OBJECTS("issue_watchers_mobile_new_objects_enabled"),
    GG_ISSUE_WATCHERS_NEW_BE_ENABLED("gg_issue_new_watchers_object_be_enabled"),
    GG_ISSUE_WATCHERS_GROUPED_UI_ENEABLED("gg_issue_grouped_watchers_enabled"),
    ACC_UPLOAD_FILE_IN_FILES("acc_upload_file_in_files"),
    BRD_FIX_OTG_BUBBLE_RACE_CONDITION_ENABLED(flagName = "brd_fix_otg_bubble_race_condition_enabled"),
    ACC_FILE_TYPES_SYNC(flagName = "acc_file_types_sync"),
    /**
     * The semicolon ends the list of constants. It is required because the enum declares members
     * after it.
     */
    ADD_ACM_SCOPES_HEADER("add_acm_scopes_header");

    /**
     * One fixed project name shared by every constant. It is declared as a property initializer,
     * not as a constructor parameter, so no entry can supply a different value.
     */
    override val projectName = "IXLEBEX_Ixlebex"

    /**
     * Resolves the key a flag is checked under: the legacy spelling when legacyBooleanFlagName
     * returns one, otherwise flagName. With a prefix value P, GG_ISSUES gives P_gg_issues and
     * ENABLE_LOCATIONS_PICKER gives P-enable-locations-picker. AV2_BETA_MODE, which has no legacy
     * branch, gives av2_beta_mode. The Elvis operator switches to flagName only on null, never on
     * any returned string.
     */
    fun booleanFlagName(): String = legacyBooleanFlagName() ?: flagName

    companion object {
        /**
         * Returns the constants in declaration order through Kotlin's entries list. toFlagNames
         * uses the same order, so index i in both lists refers to the same flag.
         */
        fun allCases(): List<IxleBexProjectFeatureFlag> {
            return entries
        }

        fun toFlagNames(): List<String> {
            // Builds one resolved key per constant, in declaration order, by calling
            // booleanFlagName on each. The prefix is therefore read once per entry, and the list
            // is rebuilt on every call. It is not deduplicated, so its size equals the number of
            // constants, not the number of distinct keys.
            return entries.map { it.booleanFlagName() }
        }
    }

    // Older flags were registered under names carrying the platform prefix; null means the plain flag name is used.
    private fun legacyBooleanFlagName(): String? {
        // The prefix is read on every call, not cached. Each key therefore reflects the prefix
        // held at that moment, and a resolution made before the setting holds its intended value
        // uses whatever value it holds then.
        val prefix = PlatformFeatureFlagSettings.platformFeatureFlagPrefix
        // The when matches on this, so inside each branch a bare flagName means the current
        // constant's own base name. Constants not named in any branch reach the final else and get
        // null, which makes booleanFlagName fall back to flagName. A newly added constant
        // therefore resolves to its plain name until a branch is written for it.
        return when (this) {
            // Some branches spell the name out as a literal instead of interpolating flagName.
            // Here the result equals prefix, underscore and base name, but a literal like this
            // does not follow later edits to flagName.
            BIM_MODEL_SUPPORT -> "${prefix}_bim_model_support"
            // Returns exactly the base name, so the result is the same as the else branch would
            // give.
            CORRESPONDENCE_ENABLED -> "correspondence_enabled"
            DELETE_ISSUES -> "${prefix}_delete_issues"
            // The prefix sits inside the name, after disable_, not in front. With prefix P this
            // gives disable_P_document_renaming.
            DISABLE_DOCUMENT_RENAMING -> "disable_${prefix}_document_renaming"
            // Joins the prefix with a hyphen, matching the hyphens in the base name. With prefix P
            // the key is P-enable-lmv-poc-integration.
            ENABLE_LMV_POC_INTEGRATION -> "$prefix-enable-lmv-poc-integration"
            ENABLE_LOCATIONS_PICKER -> "$prefix-enable-locations-picker"
            FIELD_UNIQUE_REPORT_ID -> "${prefix}_field_unique_report_id"
            // Forms keys place the prefix at the end, after an underscore. With prefix P this
            // gives forms_asset_references_P.
            FORM_ASSET_REFERENCES -> "forms_asset_references_$prefix"
            FORM_ISSUE_ITEM_REFERENCES -> "forms_item_level_issue_references_$prefix"
            FORM_MOBILE_NAV_ORDER_SWITCH -> "forms_mobile_nav_order_switch_$prefix"
            FORM_PHOTO_ITEM_REFERENCES -> "forms_item_level_photo_references_$prefix"
            FORM_REFERENCES -> "form_references_on_forms_$prefix"
            // Naming the constant explicitly reads the same value a bare flagName would, because
            // this is FORMS_REQUIRED_REFERENCES inside this branch. The result is
            // forms_required_references_P.
            FORMS_REQUIRED_REFERENCES -> "${FORMS_REQUIRED_REFERENCES.flagName}_$prefix"
            // The template $prefix-$flagName joins the two parts with a hyphen, while
            // ${prefix}_$flagName joins them with an underscore. The braces are needed in the
            // underscore form because an underscore can continue an identifier, so $prefix_ would
            // be read as a different name.
            FOTOS_PAGINATION -> "$prefix-$flagName"
            GG_ASSETS -> "$prefix-$flagName"
            GG_ASSETS_BULK_REFS_DELETION -> "${prefix}_$flagName"
            // The legacy key is worded differently from the base name. Prefix P gives
            // P_assets_open_issues, not P_gg_show_asset_open_issues_count.
            GG_ASSETS_SHOW_OPEN_ISSUES_COUNT -> "${prefix}_assets_open_issues"
            GG_ASSETS_STAGES_SYNC -> "${prefix}_$flagName"
            GG_ISSUE_ANNOTATION_FILTER_SHEET_VIEW -> "${prefix}_$flagName"
            GG_ISSUE_COMMENTS -> "${prefix}_$flagName"
            GG_ISSUE_CUSTOM_FIELDS_ENABLED -> "${prefix}_gg_issues_customfields"
            GG_ISSUE_DELETION -> "${prefix}_gg_issues_delete"
            GG_ISSUE_EXPORT -> "${prefix}_$flagName"
            // Rewritten with hyphens although the base name uses underscores, which gives
            // P-ggissues-publish.
            GG_ISSUE_PUBLISH_ENABLED -> "$prefix-ggissues-publish"
            GG_ISSUES -> "${prefix}_$flagName"
            GG_ISSUES_CUSTOM_FIELD_CLEAR -> "${GG_ISSUES_CUSTOM_FIELD_CLEAR.flagName}_$prefix"
            GG_ISSUES_LOCATION -> "${prefix}_$flagName"
            GG_ISSUES_MARKUP -> "${prefix}_gg_issues_markup"
            GG_ISSUES_PLACEMENT_DEEPLINK -> "$prefix-$flagName"
            GG_ISSUES_NEW_REFERENCES -> "$prefix-$flagName"
            GG_ISSUES_REFERENCE_PICKER -> "${prefix}_gg_issues_reference_picker"
            GG_ISSUES_REFERENCE_PLUGIN -> "${prefix}_gg_issues_reference_plugin"
            GG_ISSUES_REFERENCES_ASSETS -> "${prefix}_$flagName"
            GG_ISSUES_REFERENCES_RFIS -> "${prefix}_$flagName"
            GG_ISSUES_TEMPLATES -> "$prefix-$flagName"
            GG_ISSUES_WATCHERS -> "$prefix-$flagName"
            GG_ISSUES_MIGRATION_TBE_TO_CIS -> "$prefix-$flagName"
            GG_MEETINGS_RICH_EDITOR_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_CONTENT_MANAGMENT_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_INVITEE_EDIT_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_EDIT_MEETING_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_FILTERS_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_ITEM_REFERENCES_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_REFERENCES_TO_MEETING_ITEM_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_RICH_TEXT_NESTED_LIST -> "${prefix}_$flagName"
            GG_MEETINGS_MEETING_ITEM_PHOTO_REFERENCES -> "${prefix}_$flagName"
            GG_MEETINGS_MEETING_ITEM_SUBMITTAL_REFERENCES -> "${prefix}_$flagName"
            GG_MEETINGS_REFERENCES_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_MEETING_EDIT_PARTICIPANT_STATUS -> "${prefix}_$flagName"
            GG_MEETINGS_CREATE_REFERENCE_ENABLED -> "${prefix}_$flagName"
            GG_MEETINGS_USE_3LO_REFERENCE_ADD -> "${prefix}_$flagName"
            GG_MEETINGS_USE_3LO_REFERENCE_DELETE -> "${prefix}_$flagName"
            GG_PROGRESS_TRACKING -> "${prefix}_$flagName"
            GG_RFI_CUSTOM_ATTRIBUTES_ENABLED -> "${prefix}_$flagName"
            GG_CREATE_RFI_FROM_REFERENCE_ENABLED -> "${prefix}_$flagName"
            // A bare flagName template yields the base name unchanged. These constants end up with
            // the same key the else branch would give them.
            GG_CREATE_RFI_FROM_MARKUPS_REFERENCE_ENABLED -> "$flagName"
            GG_RFI_COMMENTS_ENABLED -> "${prefix}_$flagName"
            GG_RFI_ROLES_AND_COMPANIES_ENABLED -> "${prefix}_$flagName"
            GG_RFI_IN_PROJECT_HUB -> "${prefix}_$flagName"
            GG_RFI_TYPES_ENABLED -> "${prefix}_$flagName"
            GG_RFI_LBS_ENABLED -> "${prefix}_$flagName"
            GG_RFI_EXPORT_SINGLE_ENABLED -> "${prefix}_$flagName"
            GG_RFI_EXPORT_MULTIPLE_ENABLED -> "${prefix}_$flagName"
            GG_RFI_3LO_ENABLED -> "${prefix}_$flagName"
            GG_RFI_REFERENCES_PHASE3_ENABLED -> "${prefix}_$flagName"
            // The RFI branches from here to the submittals group return the plain base name
            // without the prefix. This differs from the earlier RFI branches, which put the prefix
            // in front.
            GG_RFI_TYPE_ENHANCEMENT -> "$flagName"
            GG_RFI_SELF_RED_BADGE -> "$flagName"
            GG_RFI_OR_ATTACHMENTS_1 -> "$flagName"
            GG_RFI_OR_ATTACHMENTS_2 -> "$flagName"
            GG_RFI_KEEP_PREV_RESPONSES -> "$flagName"
            GG_RFI_RESPONSE_ATTACHMENTS -> "$flagName"
            GG_RFI_CREATE_RESPONSE_WITH_ATTACHMENTS -> "$flagName"
            // The submittals branches build hyphenated keys from literals instead of from
            // flagName, so they differ from the underscore base names. This first one also uses
            // the singular submittal, which gives P-gg-submittal-activity.
            GG_SUBMITTALS_ACTIVITY -> "$prefix-gg-submittal-activity"
            GG_SUBMITTALS_FILTER -> "$prefix-gg-submittals-filter"
            GG_SUBMITTALS_GROUP_BY -> "$prefix-gg-submittals-group-by"
            GG_SUBMITTALS_SEARCH -> "$prefix-gg-submittals-search"
            GG_SUBMITTALS_SEARCH_RELEASE -> "$prefix-gg-submittals-search-release"
            GG_SUBMITTALS_SORT -> "$prefix-gg-submittals-sort"
            GG_SUBMITTALS_WATCHERS_TITLE -> "$prefix-gg-submittals-watchers-title"
            GG_SUBMITTALS_DETAILS_REFERENCES -> "$prefix-gg-submittals-details-references"
            // Unlike its neighbours, this branch keeps the underscore base name behind an
            // underscore prefix, which gives P_gg_submittals.
            GG_SUBMITTALS -> "${prefix}_$flagName"
            GG_SUBMITTALS_INNER_FORCE_UPDATE -> "$prefix-gg-submittals-inner-force-update"
            GG_SUBMITTALS_REFERENCES_IN_MARKUPS -> "$prefix-gg-submittals-references-in-markups"
            GG_SUBMITTALS_IN_PROJECT_HUB_WORK_STATUS -> "$prefix-gg-submittals-in-project-hub-work-status"
            ISSUE_CREATE_SEARCH -> "${prefix}_$flagName"
            ISSUE_CUSTOM_FIELDS -> "${prefix}_$flagName"
            ISSUE_FORM_REFERENCES -> "${ISSUE_FORM_REFERENCES.flagName}_$prefix"
            ISSUES_BUILD_REFERENCES -> "$prefix-$flagName"
            ISSUES_FILTER_UPDATES -> "$prefix-$flagName"
            ISSUES_CLEAR_CUSTOM_FIELD_DROP_DOWNS -> "$prefix-$flagName"
            ISSUES_COMMENT_MENTIONS -> "$prefix-$flagName"
            ISSUES_DETAILS_BOTTOM_SHEET -> "$prefix-$flagName"
            ISSUES_HIDE_REORDER_FIELDS -> "$prefix-$flagName"
            ISSUES_LOG_NEW_TOOLBAR -> "$prefix-$flagName"
            ISSUES_REQUIRED_FIELDS -> "$prefix-$flagName"
            ISSUES_SHEET_ASSOCIATION -> "$prefix-$flagName"
            MARKUPS_CALIBRATION -> "${prefix}_$flagName"
            PG_FORMS_V3 -> "${prefix}_$flagName"
            PG_FORMS_V4_FIXED -> "${prefix}_$flagName"
            PG_FORMS_V5 -> "${prefix}_$flagName"
            PROGRESS_TRACKING_ACTIVITY_DETAIL -> "${prefix}_$flagName"
            PROGRESS_TRACKING_LOCATIONS -> "${prefix}_$flagName"
            PROGRESS_TRACKING_PERMISSIONS -> "${prefix}_$flagName"
            PROGRESS_TRACKING_V1_ENDPOINTS -> "${prefix}_$flagName"
            PROGRESS_TRACKING_OBJECT_NUMBER -> "${prefix}_$flagName"
            PROJECT_HISTORY_DRAWER -> "${prefix}_project_history_drawer"
            PROJECT_HISTORY_V2 -> "${prefix}_$flagName"
            PROJECT_HUB_PHOTO_CAPTURE -> "${prefix}_$flagName"
            PUBLISH_ISSUES -> "${prefix}_$flagName"
            REPORT_ASSIGNEE_ASSIGNED_DRAFTS -> "${prefix}_$flagName"
            // Schedule keys are hyphen-joined literals that repeat the base name after the prefix.
            // For example, P-schedule.
            SCHEDULE -> "$prefix-schedule"
            SCHEDULE_ACTIVITY_REFERENCES -> "$prefix-schedule-activity-references"
            SCHEDULE_ACTIVITY_REFERENCES_VIEW -> "$prefix-schedule-reference-picker-view"
            SCHEDULE_ACTIVITY_REFERENCES_EDIT -> "$prefix-schedule-reference-picker-edit"
            SCHEDULE_ACTIVITY_ASSIGNEE -> "$prefix-schedule-activity-assignee"
            SCHEDULE_ACTIVITY_COMMENTS -> "$prefix-schedule-activity-comments"
            // No prefix is added here, because the literal equals the base name, so the result
            // matches the plain key.
            SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE -> "schedule-activity-codes-sync-v-2"
            SCHEDULE_ACTIVITY_COMMENTS_MENTIONS -> "$prefix-schedule-activity-comments-mentions"
            // Mixes separators: a hyphen after the prefix and underscores after that, giving
            // P-schedule_3lo_sync_add.
            SCHEDULE_3LO_SYNC_ADD -> "$prefix-schedule_3lo_sync_add"
            SCHEDULE_3LO_SYNC_DELETE -> "$prefix-schedule_3lo_sync_delete"
            SCHEDULE_MEETING_ITEM_REF -> "$prefix-schedule-meeting-reference"
            SCHEDULE_SUGGESTION_LOG -> "$prefix-schedule-suggestion-log"
            LMV_VIEWPOINTS -> "${prefix}_$flagName"
            // The literal capitalizes Levels, so the legacy key P_lmv_Levels differs in case from
            // the base name lmv_levels.
            LMV_LEVELS -> "${prefix}_lmv_Levels"
            LMV_LEVELS_CONTROLS -> "${prefix}_$flagName"
            // The literal equals the prefix, an underscore and the base name pg_submittals_filter.
            // GG_SUBMITTALS_FILTER instead resolves to a hyphenated key, so the two submittals
            // filters never share a key.
            SUBMITTALS_FILTER -> "${prefix}_pg_submittals_filter"
            SUBMITTALS -> "${prefix}_pg_submittals"
            TASK_REFERENCES -> "${prefix}_$flagName"
            TASK_REPORTS_V2 -> "${prefix}_$flagName"
            TASK_ROOT_CAUSE_MANAGEMENT_V2 -> "${prefix}_$flagName"
            UNIQUE_REPORT_ID -> "${prefix}_field_report_unique_report_id"
            USE_BIM_DATA_FOR_LOCATIONS -> "${prefix}_$flagName"
            FORMS_3LO_SYNC_ADD -> "${prefix}_$flagName"
            FORMS_3LO_SYNC_DELETE -> "${prefix}_$flagName"
            FORM_ASSET_CATEGORIES -> "forms_asset_references_$prefix"
            FORMS_LOCATIONS -> "forms_locations_$prefix"
            FORMS_REPORT_SERVICE -> "forms_build_report_services_$prefix"
            FORMS_TEMPLATE_GROUP_PERMISSIONS -> "forms_template_group_permissions_$prefix"
            FORMS_COMMENTS -> "forms_comments_$prefix"
            // Embeds the prefix after svn_ and turns the base name's last underscore into a
            // hyphen, which gives svn_P_multi-capture.
            SVN_MULTI_CAPTURE -> "svn_${prefix}_multi-capture"
            SVN_PHOTO_SAVING -> "svn_${prefix}_photo_saving"
            LOCATION_2D_ENABLED -> "${prefix}_$flagName"
            // Returns the base name unchanged. The else branch after it returns null for every
            // constant not listed above.
            LOCATION_LINK_DOC_ENABLED -> "isLocationDocumentsLinkEnabled"
            else -> null
        }
    }
}
