/*
 * Registry of the tables and views served by the app's content provider, where each constant fixes
 * its table name, content URI, matcher code and MIME types. Views and the search table name the
 * constants they read from. The constructor records that link both ways: it keeps the direct set
 * for dependsOn and appends the new constant to each source's dependents list. sendNotification
 * follows that reverse link, so a change to a table also notifies every view built on it, whether
 * directly or through another view. getType and matchUri pass URI classification to
 * ProviderTableUriMatcher.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.net.Uri;

import com.ixlebex.android.dmodel.mapper.query.SqlSource;
import com.ixlebex.android.dmodel.mapper.query.TableSqlSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public enum ProviderTable {
    PROJECTS("projects"),
    SHEETS("sheets"),
    USERS("users"),
    ANNOTATIONS("annotations"),
    ISSUE("issues"),
    SNAPSHOTS("snapshots"),
    DOWN("resource_downloads"),
    PUSH("push"),
    RFI("rfi"),
    EVENT_JOURNAL("event_journal"),
    RFI_LABELS("rfi_labels"),
    RFI_V2("rfi_v2"),
    RFI_V2_ANSWER("rfi_v2_answers"),
    RFI_V2_STATUSES("rfi_v2_statuses"),
    ROLES("roles"),
    EVENT_MODEL("events"),
    SHEET_VERSIONS("sheet_versions"),
    HISTORY_SETS("sheet_history_sets"),
    TAGS("tags"),
    SHEET_LAST_VIEWED("sheet_last_viewed"),
    PROJECT_USER("project_user"),
    ANNOTATION_LAYER("annotation_layers"),
    ISSUE_LIST("issue_lists"),
    ISSUE_LOG_ANNOTATION("issue_log_annotations"),
    SHEET_COMPARISON_RECORD("sheet_comparison_records"),

    // Views, notified whenever one of the listed tables changes
    ISSUE_LOG_VIEW("view_issue_log", ISSUE, ISSUE_LIST, ISSUE_LOG_ANNOTATION),
    MERGED_EVENTS_VIEW("view_merged_events", EVENT_JOURNAL, EVENT_MODEL),
    SHEET_ANNOTATION_VIEW("view_sheet_annotation", PROJECTS, RFI_V2, ISSUE, ANNOTATIONS),
    FILTER_SHEETS_VIEW("view_filter_sheets", SHEETS, SHEET_LAST_VIEWED, HISTORY_SETS, SHEET_VERSIONS),

    STAMP_DEFAULTS("stamp_defaults"),
    STAMP_DEFAULTS_LAST_USED("stamp_defaults_last_used"),
    TIMESTAMPED_STAMP_DEFAULTS_VIEW("timestamped_stamp_defaults_view",
            STAMP_DEFAULTS,
            STAMP_DEFAULTS_LAST_USED),

    USER_EVENTS("user_events"),

    FIELD_REPORT_TYPES("field_report_types"),
    FIELD_REPORT_INSTANCES("field_report_instances"),

    SHEET_TEXT("sheet_texts"),
    SEARCH_TEXT("search_text"),

    PGF_VALUES("pg_form_values"),

    ASSET_REFERENCE("asset_references"),

    USER_OR_GROUP_ASSOCIATION("user_or_group_association"),
    SEARCH_FILTER_SHEET("search_sheets_fake_table", SEARCH_TEXT, FILTER_SHEETS_VIEW),
    FIELD_REPORT_WEATHER("field_reports_weather"),

    USER_GROUPS("user_groups"),
    GROUP_MEMBERSHIP("group_memberships"),

    USERS_WITH_GROUPS("user_or_group_association"),

    USER_GROUP_MEMBERSHIP_VIEW("group_membership_count_view", USER_GROUPS, GROUP_MEMBERSHIP),
    GROUP_USERS_VIEW("group_user_view", GROUP_MEMBERSHIP, USERS),
    PROJECT_USERS_OR_GROUPS_VIEW("view_selectable_users_and_groups", GROUP_MEMBERSHIP, USER_GROUPS, USERS, PROJECT_USER, USERS_WITH_GROUPS),
    USER_GROUPS_VIEW("view_user_groups", USERS, USER_GROUPS, GROUP_MEMBERSHIP),
    ;


    // Uri matcher codes at or above this value denote single items, the rest denote collections
    static final int PLURAL_OFFSET = values().length;

    final String tableName;
    private final Uri contentUri;
    private final int code;
    private final String itemType;
    private final String pluralType;
    /**
     * The list is filled by the constructors of later constants, not by this one, so every entry
     * was declared after this constant.
     */
    private final List<ProviderTable> dependents = new ArrayList<>();
    private final Set<ProviderTable> typeDependencies;

    ProviderTable(String tableName, ProviderTable... dependencies) {
        this.tableName = tableName;
        // For PROJECTS the result is the provider authority followed by /projects, and the other
        // constants follow the same pattern with their table name.
        this.contentUri = Uri.parse(String.format("content://%s/%s", "com.ixlebex.android.dmodel.IxleBexContentProvider", tableName));
        this.code = ordinal();
        // For PROJECTS this is vnd.android.cursor.item/vnd.ixlebex.projects, and the plural form
        // uses vnd.android.cursor.dir.
        this.itemType = String.format("%1$s/vnd.ixlebex.%2$s", ContentResolver.CURSOR_ITEM_BASE_TYPE, tableName);
        this.pluralType = String.format("%1$s/vnd.ixlebex.%2$s", ContentResolver.CURSOR_DIR_BASE_TYPE, tableName);
        // A dependency must be a constant declared earlier, because enum constant arguments may
        // not refer forward, so the graph has no cycles and the recursion in sendNotification
        // always ends.
        this.typeDependencies = new HashSet<>(Arrays.asList(dependencies));

        for (final ProviderTable dependency : dependencies) {
            dependency.dependents.add(this);
        }
    }

    public Uri getContentUri() {
        return contentUri;
    }

    /**
     * Each call builds a fresh TableSqlSource that reads straight from this table or view name.
     */
    public SqlSource getDataSource() {
        return new TableSqlSource(tableName);
    }

    public int getCode() {
        return code;
    }

    public String getType(final Uri uri) {
        // Only matcher codes at or above PLURAL_OFFSET get the item type. Everything else,
        // including UriMatcher.NO_MATCH (-1), gets the plural type.
        return ProviderTableUriMatcher.getUriMatcher().match(uri) >= PLURAL_OFFSET ? itemType : pluralType;
    }

    /**
     * Notification runs depth first: this constant's own URI, then each dependent in the order it
     * registered. A change to SHEETS notifies FILTER_SHEETS_VIEW, which then notifies
     * SEARCH_FILTER_SHEET. A constant that can be reached by two paths is notified once for each
     * path.
     */
    public void sendNotification(final ContentResolver contentResolver) {
        Timber.i("%1$s sending update notification", name());
        contentResolver.notifyChange(getContentUri(), null);

        for (final ProviderTable dependent : dependents) {
            dependent.sendNotification(contentResolver);
        }
    }

    /**
     * Only direct dependencies count. SEARCH_FILTER_SHEET.dependsOn(SHEETS) is false, even though
     * changes to SHEETS reach it through FILTER_SHEETS_VIEW.
     */
    public boolean dependsOn(final ProviderTable type) {
        return typeDependencies.contains(type);
    }

    /**
     * This returns the shared matcher's raw code, so callers can route a URI before they know
     * which constant it belongs to.
     */
    public static int matchUri(final Uri uri) {
        return ProviderTableUriMatcher.getUriMatcher().match(uri);
    }
}
