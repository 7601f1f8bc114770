package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.groups.GroupMembershipCountView;
import com.ixlebex.android.dmodel.groups.GroupUsersView;
import com.ixlebex.android.dmodel.groups.UserGroupsView;
import com.ixlebex.android.features.issues.dmodel.IssueList;
import com.ixlebex.android.features.issues.dmodel.IssueLogAnnotation;
import com.ixlebex.android.features.issues.dmodel.IssueLogView;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;
import com.ixlebex.android.room.PGDatabase;

//
// PGDB is the set of constants related to our databases.
//
public final class PGDB {

    /**
     * Template for String.format, where %1$s is the table and %2$s the column, each used twice.
     * For example, formatting with "tags" and "project_uid" gives CREATE INDEX IF NOT EXISTS
     * `tags_project_uid_idx` ON `tags` (`project_uid`). The IF NOT EXISTS clause makes running it
     * a second time a no-op rather than an error.
     */
    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);";

    public static final String[] PRAGMA_STATEMENTS = {
            "PRAGMA foreign_keys = OFF", // references, when present, are not enforced
            "PRAGMA legacy_alter_table = ON", // ALTER TABLE RENAME TO should only consider the names in sqlite_master
            "PRAGMA temp_store = MEMORY", // store temp stuff in memory instead of file
    };

    /**
     * The tables that clearAllTables empties, in this order, one delete per name. Views are not
     * listed, since rows cannot be deleted from a view. A table left out of this list keeps its
     * rows unless the PGDatabase's own clear covers it.
     */
    private static final String[] TABLES = {
            "push",
            "resource_downloads",
            "users",
            "snapshots",
            "rfi",
            "event_journal",
            "rfi_labels",
            "roles",
            "sheet_versions",
            "tags",
            "sheet_last_viewed",
            "annotation_layers",
            "issue_lists",
            "issue_log_annotations",
            "sheet_comparison_records",
            "stamp_defaults",
            "stamp_defaults_last_used",
            "user_events",
            "sheet_texts",
            "search_text",
            "asset_references",
    };

    // Column Names
    public static final String COLUMN_ID = "_id";
    /**
     * view_filter_sheets exposes sheet_versions.name under this name. The value there comes from
     * the sheet_versions row that matches the sheet's version_set_uid, not from the sheets table.
     */
    public static final String COLUMN_NAME = "name";
    /**
     * In the literal table definitions here, snapshots, roles, user_events and sheet_texts declare
     * uid UNIQUE NOT NULL. sheet_comparison_records and stamp_defaults_last_used have no uid
     * column.
     */
    public static final String COLUMN_UID = "uid";
    /**
     * Every join in view_filter_sheets matches on project_uid as well as the set or sheet uid.
     * Rows from different projects that share a uid are therefore never paired.
     */
    public static final String COLUMN_PROJECT_UID = "project_uid";
    public static final String COLUMN_PROJECT_VERSION = "project_ver";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_VISIBILITY = "visibility";
    /**
     * In view_sheet_annotation this column is the linked issue's status, taken from issues through
     * a LEFT JOIN, so it is NULL for annotations without an issue. In view_merged_events it comes
     * from events and is NULL for journal rows.
     */
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_ACTION = "action";
    public static final String COLUMN_FRAME = "frame";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_ORIENTATION = "orientation";
    /**
     * Holds an integer order in both user_events and sheet_texts.
     */
    public static final String COLUMN_SEQUENCE = "sequence";
    public static final String COLUMN_LOCATION = "room";
    /**
     * The SQL column is "room". Queries built with this constant address that column whatever the
     * constant's name suggests.
     */
    public static final String COLUMN_PROPERTY = "property";

    /** The columns that PushItem reads back from the push table. */
    public static final String[] PUSH_COLUMNS = {COLUMN_ID, "url", "method", "body", COLUMN_DESCRIPTION,
            COLUMN_PROJECT_UID, "sheet_uid", COLUMN_STATUS, "dest", "response"};
    /** The columns that CommentsCounts reads back: the row id and the counts as JSON. */
    public static final String[] COMMENTS_COUNTS_COLUMNS = {COLUMN_ID, "json"};
    /**
     * snapshots declares urls with the type STRING, which SQLite gives NUMERIC affinity. A stored
     * value that looks like a number is therefore kept as a number.
     */
    public static final String COLUMN_URLS = "urls";
    /**
     * PUSH_COLUMNS above spells this value, and "method", "body", "sheet_uid", "dest" and
     * "response", as literals. Changing these constants does not change what PushItem reads.
     */
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_REPORT_DATE = "report_date";
    public static final String COLUMN_CREATED_AT = "created_at";
    /**
     * The value is "updated_on". view_merged_events maps event_journal.updated_on to created_at,
     * so journal entries sort alongside events by that time.
     */
    public static final String COLUMN_UPDATED_AT = "updated_on";
    /**
     * view_merged_events exposes event_journal.updated_by as created_by_id, the same column that
     * events rows fill from their creator.
     */
    public static final String COLUMN_UPDATED_BY = "updated_by";
    public static final String COLUMN_ARCHIVED = "archived";
    public static final String COLUMN_MIN_REQUIRED_FEATURES = "min_required_features";
    public static final String COLUMN_FEATURES = "features";
    public static final String COLUMN_COLLAB_ID = "collab_id";
    /**
     * Required (NOT NULL) in snapshots, so inserting a snapshot without a user fails.
     */
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_AUTODESK_ID = "autodesk_id";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_FIRST_NAME = "first_name";
    public static final String COLUMN_PHOTO_URL = "photo_url";
    public static final String COLUMN_PHOTO_THUMB_URL = "photo_thumb_url";
    public static final String COLUMN_ROLE_UID = "role_uid";
    public static final String COLUMN_PERMISSIONS = "permissions";
    public static final String COLUMN_TOP_SHEET_UID = "top_sheet_uid";
    /**
     * sheet_comparison_records requires both sheet uids. The x_offset and y_offset columns are
     * nullable INT, so a record can exist without an offset.
     */
    public static final String COLUMN_BOTTOM_SHEET_UID = "bottom_sheet_uid";
    public static final String COLUMN_X_OFFSET = "x_offset";
    public static final String COLUMN_Y_OFFSET = "y_offset";
    /**
     * snapshots defaults this column to 0, so a row inserted without it reads as not deleted.
     */
    public static final String COLUMN_DELETED = "deleted";
    public static final String COLUMN_STRING = "string";
    public static final String COLUMN_CREATED_BY = "created_by";
    public static final String COLUMN_TITLE = "title";
    /**
     * Package-private, like COLUMN_STAMP_ACRONYM, COLUMN_PAYMENT_STATUS and the schema and
     * partial-form columns below. Code outside com.ixlebex.android.dmodel must spell these names
     * itself.
     */
    static final String COLUMN_EXPIRE_DATE = "expire_date";
    public static final String COLUMN_HAS_DOCUMENTS = "has_documents";
    public static final String COLUMN_ORG_ID = "organization_id";
    public static final String COLUMN_IS_RESTRICTED = "is_restricted";
    public static final String COLUMN_HAS_COST_IMPACT = "has_cost_impact";
    /**
     * The SQL names are "has_schedule_impact" and "schedule_impact" (line below), not "time".
     * Queries go by these values.
     */
    public static final String COLUMN_HAS_TIME_IMPACT = "has_schedule_impact";
    public static final String COLUMN_COST_IMPACT = "cost_impact";
    public static final String COLUMN_TIME_IMPACT = "schedule_impact";
    public static final String COLUMN_STAMP_BASED = "stamp_based";
    static final String COLUMN_STAMP_ACRONYM = "acronym";
    public static final String COLUMN_AIA_KEY = "aia_key";
    public static final String COLUMN_FAVORITE = "favorite";
    public static final String COLUMN_PRIORITY_LEVEL = "priority_level";
    public static final String COLUMN_SENT_DATE = "sent_date";
    public static final String COLUMN_CLOSED_AT = "closed_at";
    public static final String COLUMN_ROOT_CAUSE_UID = "root_cause_uid";
    public static final String COLUMN_ISSUE_TYPE = "issue_type";
    public static final String COLUMN_START_DATE = "start_date";
    public static final String COLUMN_DUE_DATE = "due_date";
    public static final String COLUMN_SENDING_STATUS = "sending_status";
    public static final String COLUMN_RESPONSE = "response";
    public static final String COLUMN_QUESTION = "question";
    public static final String COLUMN_ANSWER = "answer";
    public static final String COLUMN_SAMPLE_STATUS = "sample_status";
    public static final String COLUMN_VERSION_DATE = "version_date";
    public static final String COLUMN_VERSION_SET_UID = "version_set_uid";
    public static final String COLUMN_HISTORY_SET_UID = "history_set_uid";
    public static final String COLUMN_LAST_VIEWED = "last_viewed";
    /**
     * The source column in sheet_history_sets. view_filter_sheets renames it to history_sort_name
     * (COLUMN_HISTORY_SORT_NAME), so queries on that view must use the alias.
     */
    public static final String COLUMN_NAT_SORT_NAME = "nat_sort_name";
    public static final String COLUMN_PHOTOS = "photos";
    /**
     * These four map to start_x, start_y, end_x and end_y. snapshots requires all of them as
     * INTEGER NOT NULL.
     */
    public static final String COLUMN_X = "start_x";
    public static final String COLUMN_Y = "start_y";
    public static final String COLUMN_END_X = "end_x";
    public static final String COLUMN_END_Y = "end_y";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_USER_CREATED_AT = "user_created_at";
    public static final String COLUMN_STAMP_POSITION = "position";
    public static final String COLUMN_DOWNLOAD_URL = "download_url";
    public static final String COLUMN_DEST = "dest";
    public static final String COLUMN_METHOD = "method";
    public static final String COLUMN_RESOURCE_UID = "resource_uid";
    public static final String COLUMN_RESOURCE_TYPE = "resource_type";
    public static final String COLUMN_LOCKED = "locked";
    public static final String COLUMN_LOCK = "lock";
    public static final String COLUMN_ASSIGNEES_ADDED = "assignee_users_added";
    public static final String COLUMN_ASSIGNEES_REMOVED = "assignee_users_removed";
    public static final String COLUMN_FOLLOWERS_ADDED = "follower_users_added";
    public static final String COLUMN_FOLLOWERS_REMOVED = "follower_users_removed";
    public static final String COLUMN_ASSIGNEE_GROUPS_ADDED = "assignee_groups_added";
    public static final String COLUMN_ASSIGNEE_GROUPS_REMOVED = "assignee_groups_removed";
    public static final String COLUMN_FOLLOWER_GROUPS_ADDED = "follower_groups_added";
    public static final String COLUMN_FOLLOWER_GROUPS_REMOVED = "follower_groups_removed";
    public static final String COLUMN_NUM = "num";
    public static final String COLUMN_CREATED_BY_ID = "created_by_id";
    public static final String COLUMN_USER_VERSION = "user_version";
    /**
     * In search_text this column and referred_item_uid are UNINDEXED. FTS5 stores them and allows
     * plain comparisons on them, but a MATCH never searches them.
     */
    public static final String COLUMN_SOURCE_UID = "source_uid";
    public static final String COLUMN_REFERRED_ITEM_UID = "referred_item_uid";
    public static final String COLUMN_ISSUE_UID = "issue_uid";
    public static final String COLUMN_ISSUE_LIST_UID = "issue_list_uid";
    public static final String COLUMN_ISSUE_LIST_NAME = "issue_list_name";
    /**
     * view_sheet_annotation takes this from issues. For an annotation whose issue_uid matches no
     * issue, it is NULL.
     */
    public static final String COLUMN_CATEGORY_ACRONYM = "category_acronym";
    public static final String COLUMN_ANN_UID = "ann_uid";
    public static final String COLUMN_SHEET_UID = "sheet_uid";
    public static final String COLUMN_COMPANY = "company";
    /**
     * Filled only by events rows in view_merged_events. Rows from event_journal carry NULL here
     * and in the other assignee, follower and issue columns.
     */
    public static final String COLUMN_SHEET_UIDS = "sheet_uids";
    public static final String COLUMN_ISSUE_UIDS = "issue_uids";
    public static final String COLUMN_FIELD_REPORT_TYPE_UID = "field_report_type_uid";
    public static final String COLUMN_FIELD_REPORT_TYPE_NAME = "field_report_type_name";
    public static final String COLUMN_FOLDER_UID = "folder_uid";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_LABEL_I18N = "label_i18n";
    public static final String COLUMN_IS_ACS_UNIFIED = "is_acs_unified";
    public static final String COLUMN_EVENT_DATA_JSON = "event_data";
    /**
     * old_value and new_value (next line) come only from event_journal in view_merged_events. Rows
     * from events carry NULL in them, and in action and rfi_uid.
     */
    public static final String COLUMN_OLD_VALUE = "old_value";
    public static final String COLUMN_NEW_VALUE = "new_value";
    /**
     * notified and seen (next line) are INT columns of user_events with no default, so they stay
     * NULL until written.
     */
    public static final String COLUMN_EVENT_NOTIFIED = "notified";
    public static final String COLUMN_EVENT_SEEN = "seen";
    public static final String COLUMN_COLOR = "color";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_REFERENCE_UID = "reference_uid";
    public static final String COLUMN_REFERENCE_TYPE = "reference_type";
    public static final String COLUMN_ANN_CREATED_BY = "ann_created_by";
    public static final String COLUMN_STAMP_DEFAULT_UID = "stamp_default_uid";
    public static final String COLUMN_ASSOCIATION_TYPE = "association_type";
    public static final String COLUMN_ASSOCIATOR_TYPE = "associator_type";
    public static final String COLUMN_ASSOCIATOR_UID = "associator_uid";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_FAIL_COUNT = "fail_count";
    public static final String COLUMN_SHEET_NAME = "sheet_name";
    public static final String COLUMN_SHEET_TITLE = "sheet_title";
    public static final String COLUMN_HISTORY_SORT_NAME = "history_sort_name";
    public static final String COLUMN_USER_COUNT = "user_count";
    public static final String COLUMN_DOCUMENT = "document";
    /**
     * The SQL name is attachment_uid, matching the events column that view_merged_events passes
     * through.
     */
    public static final String COLUMN_DOCUMENT_UID = "attachment_uid";

    public static final String COLUMN_RFI_UID = "rfi_uid";
    /**
     * view_sheet_annotation compares projects.rfi_mode with 2 for mode 'rfi2' annotations and with
     * 1 for mode 'rfi' ones. A project with any other value hides both kinds.
     */
    public static final String COLUMN_RFI_MODE = "rfi_mode";
    public static final String COLUMN_RFI_VERSION = "rfi_version";
    public static final String COLUMN_RFI_ASSIGN_TO_IDS = "assign_to";
    /**
     * Compared in view_sheet_annotation with the literals 'rfi2' and 'rfi'. Any other mode,
     * including NULL, falls to ELSE 1 and is always shown.
     */
    public static final String COLUMN_MODE = "mode";
    /**
     * These four count columns are copied straight from sheets by view_filter_sheets; stamp
     * annotations use the name count_punches.
     */
    public static final String COLUMN_COUNT_SHEET_VERSIONS  = "count_versions";
    public static final String COLUMN_COUNT_STAMP_ANNOTATIONS = "count_punches";
    public static final String COLUMN_COUNT_MASTER_ANNOTATIONS = "count_master_anns";
    public static final String COLUMN_COUNT_PERSONAL_ANNOTATIONS = "count_personal_anns";
    /**
     * The only full-text indexed column of search_text. prefix='2 3' adds prefix indexes for two-
     * and three-character prefixes, so a query such as MATCH 'ab*' can use a prefix index.
     */
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_SEQ = "seq";
    static final String COLUMN_PAYMENT_STATUS = "payment_status";
    /**
     * An alias for issues.created_by in view_sheet_annotation. It is kept apart from created_by
     * there, which is the annotation's own creator.
     */
    public static final String COLUMN_ISSUE_CREATED_BY = "issue_created_by";
    public static final String COLUMN_LINKED_TO = "linked_to";
    static final String COLUMN_SCHEMA_UID = "schema_uid";
    static final String COLUMN_SCHEMA_ALIAS = "schema_alias";
    static final String COLUMN_PARTIALLY_SAVED_PG_FORM_ROW = "partially_saved_pg_form_row";
    public static final String COLUMN_FIELD_TEMPLATE_TYPE_UID = "template_type_uid";
    public static final String COLUMN_FIELD_TEMPLATE_TYPE_NAME = "template_type_name";
    public static final String COLUMN_JSON = "json";
    public static final String COLUMN_PROJECT_PROFILE_JSON = "project_profile_json";
    public static final String COLUMN_ROLE_JSON = "role_json";
    public static final String COLUMN_PAYMENT_TYPE = "payment_type";
    public static final String COLUMN_PLAN = "plan";

    /**
     * Required in stamp_defaults_last_used, while stamp_default_uid there may be NULL.
     */
    public static final String COLUMN_LAST_USED = "last_used";

    public static final String COLUMN_JSON_SEARCH_MATCHES = "search_matches_json";
    public static final String COLUMN_MATCHES_TITLE = "matches_title";
    public static final String COLUMN_MATCHES_DESC = "matches_desc";
    public static final String COLUMN_MATCHES_CONTENT = "matches_content";

    /**
     * view_filter_sheets copies this from sheets unchanged.
     */
    public static final String COLUMN_PUG_URL = "pug_url";

    public static final String COLUMN_SHEET_COUNT = "sheet_count";

    public static final String COLUMN_GROUP_UID = "group_uid";
    public static final String COLUMN_GROUP_NAME = "group_name";

    /**
     * Contract between a model type and this database. getTableName and getColumns name where and
     * what to read. getPrimaryKey and getMatchValue together pick the row, so an update can target
     * primary key = match value. toContentValues is the write side and fromCursor rebuilds a T
     * from a read row.
     */
    public interface Data<T> {

        /**
         * @return The name of table where this model is stored in PGDB.
         */
        String getTableName();

        /**
         * @return The PG Content URI for this model.
         */
        Uri getContentUri();

        /**
         * @return An array of the names of all columns for this model.
         */
        String[] getColumns();

        /**
         * @return The primary key of this model that is used to match with database rows.
         */
        String getPrimaryKey();

        /**
         * @return The value of this model that matches the primary key name for a database table.
         */
        String getMatchValue();

        /**
         * Returns a ContentValues object that contains mappings from columns in this model into
         * database columns.
         *
         * @return The ContentValues object
         */
        ContentValues toContentValues();

        /**
         * @return The Data object whose values are created from a Cursor
         */
        T fromCursor(Cursor cursor);

    }

    /**
     * Schema DDL, with each view placed after the tables it reads from this array; for example,
     * view_merged_events follows event_journal. Entries without IF NOT EXISTS, such as
     * stamp_defaults_last_used and the literal views, raise an error if the object already exists.
     * view_merged_events UNIONs events and event_journal into one column shape, padding with
     * NULLs; UNION also drops duplicate rows. view_sheet_annotation keeps an 'rfi2' annotation
     * only when its project has rfi_mode 2 and its linked_to matches an rfi_v2 row. search_text
     * uses the unicode61_synonym tokenizer, which must be registered on the connection before the
     * statement runs.
     */
    public static final String[] CREATE_QUERIES = {
            "CREATE TABLE IF NOT EXISTS snapshots (uid TEXT UNIQUE NOT NULL, project_uid TEXT NOT NULL REFERENCES projects (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, sheet_uid TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, user_id TEXT NOT NULL, title TEXT, start_x INTEGER NOT NULL, start_y INTEGER NOT NULL, end_x INTEGER NOT NULL, end_y INTEGER NOT NULL, user_created_at INTEGER, created_at INTEGER, urls STRING, deleted INTEGER NOT NULL DEFAULT 0, _id INTEGER PRIMARY KEY AUTOINCREMENT);",
            DbRfi.CREATE_TABLE,
            EventJournal.CREATE_TABLE,
            RfiLabel.CREATE_TABLE,
            "CREATE TABLE IF NOT EXISTS roles (uid TEXT UNIQUE NOT NULL, label TEXT NOT NULL, label_i18n TEXT, permissions TEXT);",
            Tag.CREATE_TABLE,
            SheetLastViewed.CREATE_TABLE,
            AnnotationLayer.CREATE_TABLE,
            IssueList.CREATE_TABLE,
            IssueLogAnnotation.CREATE_TABLE,
            "CREATE TABLE IF NOT EXISTS sheet_comparison_records (project_uid TEXT NOT NULL REFERENCES projects (uid) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                    "top_sheet_uid TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                    "bottom_sheet_uid TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                    "x_offset INT, y_offset INT, _id INTEGER PRIMARY KEY AUTOINCREMENT);",
            StampDefault.CREATE_TABLE,
            "CREATE TABLE stamp_defaults_last_used (stamp_default_uid TEXT REFERENCES stamp_defaults (uid)  ON DELETE CASCADE ON UPDATE CASCADE," +
                    " project_uid TEXT NOT NULL REFERENCES projects (uid)  ON DELETE CASCADE ON UPDATE CASCADE, last_used INTEGER NOT NULL);",
            "CREATE TABLE IF NOT EXISTS user_events (uid TEXT UNIQUE NOT NULL, " +
                    "project_uid TEXT, version TEXT, created_at INT, sequence INT, type TEXT, event_data TEXT NOT NULL, notified INT, seen INT);",
            "CREATE TABLE IF NOT EXISTS sheet_texts(" +
                    "uid TEXT UNIQUE NOT NULL," +
                    "project_uid TEXT NOT NULL REFERENCES projects (uid)," +
                    "sheet_uid TEXT NOT NULL REFERENCES sheets(uid)," +
                    "text TEXT," +
                    "orientation TEXT," +
                    "sequence INTEGER," +
                    "frame TEXT," +
                    "PRIMARY KEY (uid))",
            "CREATE VIRTUAL TABLE IF NOT EXISTS search_text USING FTS5(" +
                    "text," +
                    "type UNINDEXED," +
                    "source_uid UNINDEXED," +
                    "referred_item_uid UNINDEXED," +
                    "prefix='2 3'," +
                    "tokenize=unicode61_synonym);",
            AssetReference.CREATE_TABLE,
            IssueLogView.CREATE_VIEW,
            "CREATE VIEW view_merged_events AS " +
                    "SELECT events.uid AS uid, events.type AS type, events.project_uid AS project_uid, " +
                    "events.sheet_uids AS sheet_uids, " +
                    "events.created_by_id AS created_by_id, " +
                    "events.created_at AS created_at, " +
                    "events.assignee_users_added AS assignee_users_added, " +
                    "events.assignee_groups_added AS assignee_groups_added, " +
                    "events.assignee_users_removed AS assignee_users_removed, " +
                    "events.assignee_groups_removed AS assignee_groups_removed, " +
                    "events.follower_users_added AS follower_users_added, " +
                    "events.follower_groups_added AS follower_groups_added, " +
                    "events.follower_users_removed AS follower_users_removed, " +
                    "events.follower_groups_removed AS follower_groups_removed, " +
                    "events.issue_uid AS issue_uid, " +
                    "events.status AS status, " +
                    "events.ann_uid AS ann_uid, " +
                    "events.attachment_uid AS attachment_uid, " +
                    "events.collab_id AS collab_id, " +
                    "events.issue_uids AS issue_uids, " +
                    "events.issue_list_uid AS issue_list_uid, " +
                    "events.field_report_type_uid AS field_report_type_uid, " +
                    "events.field_report_type_name AS field_report_type_name, " +
                    "NULL AS action, " +
                    "NULL AS rfi_uid, " +
                    "NULL AS new_value, " +
                    "NULL AS old_value " +
                    "FROM events " +
                    "UNION " +
                    "SELECT NULL AS uid, " +
                    "event_journal.property AS type, " +
                    "event_journal.project_uid AS project_uid, " +
                    "NULL AS sheet_uids, " +
                    "event_journal.updated_by AS created_by_id, " +
                    "event_journal.updated_on AS created_at, " +
                    "NULL AS assignee_users_added, " +
                    "NULL AS assignee_groups_added, " +
                    "NULL AS assignee_users_removed, " +
                    "NULL AS assignee_groups_removed, " +
                    "NULL AS follower_users_added, " +
                    "NULL AS follower_groups_added, " +
                    "NULL AS follower_users_removed, " +
                    "NULL AS follower_groups_removed, " +
                    "NULL AS issue_uid, " +
                    "NULL AS status, " +
                    "NULL AS ann_uid, " +
                    "NULL AS attachment_uid, " +
                    "NULL AS collab_id, " +
                    "NULL AS issue_uids, " +
                    "NULL AS issue_list_uid, " +
                    "NULL AS field_report_type_uid, " +
                    "NULL AS field_report_type_name, " +
                    "event_journal.action AS action, " +
                    "event_journal.rfi_uid AS rfi_uid, " +
                    "event_journal.new_value AS new_value, " +
                    "event_journal.old_value AS old_value " +
                    "FROM event_journal;",
            "\n" +
                    "               CREATE VIEW view_sheet_annotation AS SELECT\n" +
                    "                    annotations.uid AS " + COLUMN_UID + ",\n" +
                    "                    annotations.sheet_uid AS " + COLUMN_SHEET_UID + ",\n" +
                    "                    annotations.project_uid AS " + COLUMN_PROJECT_UID + ",\n" +
                    "                    annotations.visibility AS " + COLUMN_VISIBILITY + ",\n" +
                    "                    annotations.color AS " + COLUMN_COLOR + ",\n" +
                    "                    annotations.json AS " + COLUMN_JSON + ",\n" +
                    "                    annotations.created_by AS " + COLUMN_CREATED_BY + ",\n" +
                    "                    annotations.type AS " + COLUMN_TYPE + ",\n" +
                    "                    annotations.issue_uid AS " + COLUMN_ISSUE_UID + ",\n" +
                    "                    issues.category_acronym AS " + COLUMN_CATEGORY_ACRONYM + ",\n" +
                    "                    issues.status AS " + COLUMN_STATUS + ",\n" +
                    "                    issues.issue_list_uid AS " + COLUMN_ISSUE_LIST_UID + ",\n" +
                    "                    issues.created_by AS " + COLUMN_ISSUE_CREATED_BY + "\n" +
                    "                FROM\n" +
                    "                    annotations\n" +
                    "                    LEFT JOIN issues ON annotations.issue_uid = issues.uid\n" +
                    "                    \n" +
                    "                LEFT JOIN rfi_v2 ON annotations.linked_to = rfi_v2.uid\n" +
                    "                LEFT JOIN projects ON annotations.project_uid = projects.uid\n" +
                    "            \n" +
                    "                WHERE\n" +
                    "                    \n" +
                    "                CASE\n" +
                    "                    WHEN annotations.mode = 'rfi2' THEN\n" +
                    "                        projects.rfi_mode = 2 AND\n" +
                    "                        rfi_v2.uid IS NOT NULL\n" +
                    "                    WHEN annotations.mode = 'rfi' THEN\n" +
                    "                        projects.rfi_mode = 1\n" +
                    "                    ELSE 1\n" +
                    "                END\n" +
                    "            \n" +
                    "            ",
            "CREATE VIEW view_filter_sheets AS " +
                    "SELECT sheets.uid uid, sheets.project_uid project_uid, sheets.title title,sheets.description description,sheets.version version,sheets.history_set_uid history_set_uid,sheets.version_set_uid version_set_uid,sheet_last_viewed.last_viewed last_viewed,sheet_history_sets.nat_sort_name history_sort_name,sheet_versions.name name,sheet_versions.version_date version_date,sheets.count_master_anns count_master_anns,sheets.count_personal_anns count_personal_anns,sheets.count_punches count_punches,sheets.count_versions count_versions,sheets.has_documents has_documents,sheet_history_sets.favorite favorite,sheet_history_sets.aia_key  aia_key, sheets.pug_url pug_url FROM sheets JOIN sheet_history_sets ON(sheets.project_uid = sheet_history_sets.project_uid AND sheets.history_set_uid = sheet_history_sets.uid) JOIN sheet_versions ON (sheets.project_uid = sheet_versions.project_uid AND sheets.version_set_uid = sheet_versions.uid) LEFT JOIN sheet_last_viewed ON (sheets.project_uid = sheet_last_viewed.project_uid AND sheets.uid = sheet_last_viewed.sheet_uid)", // no filtering here, left to the queries that read from it
            TimestampedStampDefaultView.CREATE_VIEW,
            ProjectUserOrGroup.VIEW_CREATE_DDL,
            GroupMembershipCountView.CREATE_VIEW,
            GroupUsersView.CREATE_VIEW,
            UserGroupsView.CREATE_VIEW,
    };

    /**
     * One inner array per model class, holding that class's own index statements. Indexing a new
     * table means adding its array here, not editing this class's strings.
     */
    public static final String[][] CREATE_INDICES = {
            Tag.CREATE_INDICES,
            SheetLastViewed.CREATE_INDICES,
            AnnotationLayer.CREATE_INDICES,
            IssueLogAnnotation.CREATE_INDICES,
            SheetComparisonRecord.CREATE_INDICES,
            StampDefault.CREATE_INDICES,
            StampDefaultsLastUsed.CREATE_INDICES,
            SheetText.CREATE_INDICES,
    };

    /**
     * Deletes go through SupportSQLiteDatabase.delete with a null where clause, which removes
     * every row without dropping the table. No transaction wraps the loop: if one delete throws,
     * the later tables and the PGDatabase clear are skipped and earlier deletes stay done.
     */
    public void clearAllTables() {
        for (String table : TABLES) {
            writableDb().delete(table, null, null);
        }

        // Runs after the raw deletes, so tables named both in TABLES and in the PGDatabase's own
        // set are simply emptied twice.
        pgDatabase.clearAllTables();
    }

    /**
     * Set only by the constructor. Every database handle this class gives out comes from this
     * object's open helper.
     */
    private final PGDatabase pgDatabase;

    /**
     * Returns the PGDB held by the application object instead of building one, so callers share
     * whatever instance the app keeps.
     */
    public static PGDB getInstance(final Context context) {
        return IxleBexApp.getApp(context).getDB();
    }

    /**
     * Only stores the PGDatabase. Nothing is opened until writableDb or readableDb is first
     * called.
     */
    public PGDB(final PGDatabase pgDatabase) {
        this.pgDatabase = pgDatabase;
    }

    /**
     * The helper opens the database on first call, which may run its create or upgrade callbacks,
     * and hands back the open database on later calls. clearAllTables calls this once per table
     * for that reason.
     */
    public SupportSQLiteDatabase writableDb() {
        return pgDatabase.getOpenHelper().getWritableDatabase();
    }

    /**
     * The helper normally returns the same writable database here. It falls back to read-only only
     * when the database cannot be opened for writing.
     */
    public SupportSQLiteDatabase readableDb() {
        return pgDatabase.getOpenHelper().getReadableDatabase();
    }

    /**
     * Closes the helper's open database. Handles obtained earlier from writableDb or readableDb
     * must not be used after this call.
     */
    public void close() {
        pgDatabase.getOpenHelper().close();
    }
}
