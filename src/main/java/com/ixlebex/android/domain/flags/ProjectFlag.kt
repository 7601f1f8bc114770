/*
 * Pairs each project feature with the string key stored verbatim in flagName. The key is not
 * derived from the constant name and follows no single format. For example, SUBMITTALS_GG_SEARCH
 * maps to a hyphenated key ending in "release", while MEETINGS_GG uses underscores and an
 * "enabled" suffix.
 */
package com.ixlebex.android.domain.flags

/**
 * Project feature flags, each identified by its [flagName].
 */
enum class ProjectFlag(val flagName: String) {
    RFI_V2("rfi_v2"),
    ASSIGNED_TO_ME_FILTER("android_field_report_assignee"),
    SUBMITTALS_GG("android_gg_submittals"),
    SUBMITTALS_GG_SEARCH("android-gg-submittals-search-release"),
    SUBMITTALS_GG_FILTER("android-gg-submittals-filter"),
    MEETINGS_GG("android_meeting_minutes_enabled"),
    MEETINGS_GG_FILTERS("android_meeting_minutes_filters_enabled"),
    MEETINGS_GG_REFERENCES("android_meeting_minutes_references_enabled"),
    MEETINGS_GG_ITEM_REFERENCES("android_meeting_minutes_item_references_enabled"),
    MEETINGS_GG_EDIT_MEETING("android_meeting_minutes_edit_meeting_enabled"),
    MEETINGS_GG_RICH_TEXT_NESTED_LIST("android_meeting_minutes_rich_text_nested_list_enabled"),
    AV1_DO_NOT_CLIP_TEXT("av1_do_not_clip_text"),
    RFI_GG_ALLOW_MARKUP_VIEW("android_gg_rfi_markup_view"),
    SVN_PG_TAGS("svn_pg_photo_tagging_manual"),
    SVN_AUTOTAGS("photo-autotags"),
    ISSUES_CLEAR_CUSTOM_FIELD_DROP_DOWNS("android-clear-custom-field-drop-down"),
    /**
     * The trailing semicolon is optional because no members follow the constants.
     */
    ISSUE_LOCATIONS("android_issues_location");
}
