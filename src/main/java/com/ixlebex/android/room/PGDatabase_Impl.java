/*
 * Builds, checks and clears the SQLite schema behind PGDatabase, and hands out its data access
 * objects. createOpenHelper wraps a RoomOpenHelper.Delegate whose createAllTables, dropAllTables
 * and onValidateSchema each walk the same tables. A table added to one of them must also be added
 * to the others, to createInvalidationTracker and to clearAllTables, or creation, validation,
 * change tracking and clearing will disagree. When the file opens, onOpen stores the connection in
 * mDatabase and prepares invalidation tracking before user callbacks run. Each DAO getter lazily
 * builds one implementation per database object, guarded by a volatile field and a lock on this.
 */
package com.ixlebex.android.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlebex.android.documents.room.daos.DocumentDao;
import com.ixlebex.android.documents.room.daos.DocumentDao_Impl;
import com.ixlebex.android.documents.room.daos.DocumentVersionDao;
import com.ixlebex.android.documents.room.daos.DocumentVersionDao_Impl;
import com.ixlebex.android.features.issues.dao.IssueTypeDao;
import com.ixlebex.android.features.issues.dao.IssueTypeDao_Impl;
import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerDao;
import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerDao_Impl;
import com.ixlebex.android.features.rfiv2.data.RfiV2Dao;
import com.ixlebex.android.features.rfiv2.data.RfiV2Dao_Impl;
import com.ixlebex.android.features.rfiv2.data.RfiV2DetailDao;
import com.ixlebex.android.features.rfiv2.data.RfiV2DetailDao_Impl;
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusDao;
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusDao_Impl;
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao;
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao_Impl;
import com.ixlebex.android.push.PushItemDao;
import com.ixlebex.android.push.PushItemDao_Impl;
import com.ixlebex.android.room.daos.BimLocationDao;
import com.ixlebex.android.room.daos.BimLocationDao_Impl;
import com.ixlebex.android.room.daos.BimModelDao;
import com.ixlebex.android.room.daos.BimModelDao_Impl;
import com.ixlebex.android.room.daos.DailyWeatherDao;
import com.ixlebex.android.room.daos.DailyWeatherDao_Impl;
import com.ixlebex.android.room.daos.EventDao;
import com.ixlebex.android.room.daos.EventDao_Impl;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.FieldReportInstanceDao_Impl;
import com.ixlebex.android.room.daos.FieldReportPdfDao;
import com.ixlebex.android.room.daos.FieldReportPdfDao_Impl;
import com.ixlebex.android.room.daos.FieldReportTypeDao;
import com.ixlebex.android.room.daos.FieldReportTypeDao_Impl;
import com.ixlebex.android.room.daos.FormsPlaceholderDao;
import com.ixlebex.android.room.daos.FormsPlaceholderDao_Impl;
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao;
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao_Impl;
import com.ixlebex.android.room.daos.HistorySetDao;
import com.ixlebex.android.room.daos.HistorySetDao_Impl;
import com.ixlebex.android.room.daos.HourlyWeatherDao;
import com.ixlebex.android.room.daos.HourlyWeatherDao_Impl;
import com.ixlebex.android.room.daos.PgfValuesRowDao;
import com.ixlebex.android.room.daos.PgfValuesRowDao_Impl;
import com.ixlebex.android.room.daos.ProjectDao;
import com.ixlebex.android.room.daos.ProjectDao_Impl;
import com.ixlebex.android.room.daos.ProjectEntitlementsDao;
import com.ixlebex.android.room.daos.ProjectEntitlementsDao_Impl;
import com.ixlebex.android.room.daos.ProjectUserDao;
import com.ixlebex.android.room.daos.ProjectUserDao_Impl;
import com.ixlebex.android.room.daos.RestrictedUserDao;
import com.ixlebex.android.room.daos.RestrictedUserDao_Impl;
import com.ixlebex.android.room.daos.SheetDao;
import com.ixlebex.android.room.daos.SheetDao_Impl;
import com.ixlebex.android.room.daos.SyncTokenDao;
import com.ixlebex.android.room.daos.SyncTokenDao_Impl;
import com.ixlebex.android.room.daos.UserDao;
import com.ixlebex.android.room.daos.UserDao_Impl;
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao;
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao_Impl;
import com.ixlebex.android.room.daos.WeatherRelationshipDao;
import com.ixlebex.android.room.daos.WeatherRelationshipDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract PGDatabase with 33 entity tables, none declaring a foreign key, plus
 * room_master_table, which records the schema identity. The unchecked and deprecation warnings are
 * suppressed for the whole class, so code added here will not show those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PGDatabase_Impl extends PGDatabase {
  // Cache for the sheet DAO: it stays null until getSheetDao first runs, then holds the one
  // instance for this database object. Being volatile lets the getter's unlocked null check see a
  // fully built object that another thread published. Every DAO field below follows the same rule,
  // each filled only by its own getter.
  private volatile SheetDao _sheetDao;

  private volatile HistorySetDao _historySetDao;

  private volatile FieldReportPdfDao _fieldReportPdfDao;

  private volatile RfiV2StatusDao _rfiV2StatusDao;

  private volatile RfiV2AnswerDao _rfiV2AnswerDao;

  // The three RFI DAOs cached here and in the next two fields are separate objects, so obtaining
  // one never creates the others.
  private volatile RfiV2Dao _rfiV2Dao;

  private volatile RfiV2WithStatusDao _rfiV2WithStatusDao;

  private volatile RfiV2DetailDao _rfiV2DetailDao;

  private volatile UserDao _userDao;

  private volatile UserOrGroupAssociationDao _userOrGroupAssociationDao;

  private volatile DailyWeatherDao _dailyWeatherDao;

  private volatile HourlyWeatherDao _hourlyWeatherDao;

  private volatile IssueTypeDao _issueTypeDao;

  private volatile PgfValuesRowDao _pgfValuesRowDao;

  private volatile EventDao _eventDao;

  private volatile DocumentDao _documentDao;

  private volatile DocumentVersionDao _documentVersionDao;

  private volatile ProjectDao _projectDao;

  private volatile BimLocationDao _bimLocationDao;

  private volatile BimModelDao _bimModelDao;

  private volatile RestrictedUserDao _restrictedUserDao;

  private volatile ProjectEntitlementsDao _projectEntitlementsDao;

  private volatile SyncTokenDao _syncTokenDao;

  private volatile WeatherRelationshipDao _weatherRelationshipDao;

  private volatile FieldReportInstanceDao _fieldReportInstanceDao;

  private volatile FieldReportTypeDao _fieldReportTypeDao;

  private volatile FormsPlaceholderDao _formsPlaceholderDao;

  private volatile FormsReferenceSelectionDao _formsReferenceSelectionDao;

  private volatile ProjectUserDao _projectUserDao;

  private volatile PushItemDao _pushItemDao;

  // The base class calls this when it needs a connection factory. The returned helper does not
  // open the file here. It only carries the callback that creates, migrates or validates the
  // schema the first time a database is requested from it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The integer given to the Delegate is the schema version that RoomOpenHelper compares with
    // the version stored in the file. A fresh file runs createAllTables and then onCreate. An
    // older file goes through migrations, or through dropAllTables when it is rebuilt. The two
    // strings after the delegate are the identity hashes that RoomOpenHelper compares with the row
    // in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(186) {
      // Lays down every table and index in one pass on an empty file, and again after
      // dropAllTables. Each statement uses IF NOT EXISTS, so running it over tables that already
      // exist leaves them and their rows as they are instead of failing. The last two statements
      // record the schema hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Annotations are keyed by uid alone. sheet_uid, project_uid, visibility, color and json
        // must be present, and the other seven columns may be null. The four single-column indexes
        // that follow let rows be found by type, visibility, sheet or project without a full table
        // scan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `annotations` (`uid` TEXT NOT NULL, `sheet_uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `visibility` TEXT NOT NULL, `color` TEXT NOT NULL, `json` TEXT NOT NULL, `created_by` TEXT, `type` TEXT, `issue_uid` TEXT, `string` TEXT, `lock` TEXT, `linked_to` TEXT, `mode` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `annotations_type_idx` ON `annotations` (`type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `annotations_visibility_idx` ON `annotations` (`visibility`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `annotations_sheet_uid_idx` ON `annotations` (`sheet_uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `annotations_project_uid_idx` ON `annotations` (`project_uid`)");
        // The row key is _id, an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that
        // only grow and are not reused after deletes. No unique constraint covers project_uid and
        // user_id, so the same project and user pair can appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_user` (`project_uid` TEXT NOT NULL, `user_id` TEXT NOT NULL, `role_uid` TEXT NOT NULL, `status` TEXT, `autodesk_id` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Projects are keyed by uid. features, min_required_features, rfi_mode and is_acs_unified
        // are NOT NULL and have no default, so an insert that leaves any of them null fails with a
        // constraint error. All other columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`uid` TEXT NOT NULL, `user_version` INTEGER, `size` INTEGER, `name` TEXT, `sheet_count` INTEGER, `updated_on` TEXT, `project_ver` INTEGER, `role_json` TEXT, `features` TEXT NOT NULL, `min_required_features` TEXT NOT NULL, `organization_id` TEXT, `sample_status` TEXT, `rfi_version` INTEGER, `rfi_mode` INTEGER NOT NULL, `project_profile_json` TEXT, `is_acs_unified` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Only uid is required, so a row can be stored with nothing but its key. Values of
        // different kinds sit in separate columns: quantity and number_val are REAL, toggle_val,
        // timespan and updated_at are INTEGER, and the rest are TEXT. SQLite's type affinity
        // converts written values toward those declared types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pg_form_values` (`uid` TEXT NOT NULL, `project_uid` TEXT, `form_uid` TEXT, `schema_uid` TEXT, `schema_alias` TEXT, `deleted` INTEGER, `rank` INTEGER, `partially_saved_pg_form_row` TEXT, `trade` TEXT, `company_id` TEXT, `role_id` TEXT, `timespan` INTEGER, `ot_timespan` INTEGER, `checked` TEXT, `description` TEXT, `headcount` INTEGER, `item` TEXT, `name` TEXT, `notes` TEXT, `quantity` REAL, `unit` TEXT, `number_val` REAL, `text_val` TEXT, `array_val` TEXT, `choice_val` TEXT, `toggle_val` INTEGER, `modifier` TEXT, `date_val` TEXT, `svg_val` TEXT, `updated_at` INTEGER, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `pg_form_values_uid_idx` ON `pg_form_values` (`uid`)");
        // The schema_uid and form_uid indexes let every row for one schema or one form be read
        // without scanning the whole table. Null values in these nullable columns are indexed too.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `pg_form_values_schema_uid_idx` ON `pg_form_values` (`schema_uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `pg_form_values_form_uid_idx` ON `pg_form_values` (`form_uid`)");
        // Here _id is declared NOT NULL, unlike the other AUTOINCREMENT keys in this schema, and
        // its validation entry records that difference. report_item_uid, file_uid and project_uid
        // are required; file_url and file_name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `field_report_pdfs` (`report_item_uid` TEXT NOT NULL, `file_uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `file_url` TEXT, `file_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows at most one PDF row per report_item_uid. Inserting a second row
        // for report item R while R's first row exists raises a constraint conflict, whatever _id
        // the new row would have received.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `field_report_pdfs_report_item_uid_idx` ON `field_report_pdfs` (`report_item_uid`)");
        // Report types are keyed by uid. Five integer columns are NOT NULL, among them
        // visible_to_reviewer, coediting_enabled and allow_draft_assignee, while has_pdf,
        // has_weather and has_description may be null. Time columns such as user_created_at and
        // updated_on are INTEGER here, unlike the TEXT timestamps in rfi_v2 and issues.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `field_report_types` (`uid` TEXT NOT NULL, `project_uid` TEXT, `folder_uid` TEXT, `name` TEXT, `created_by` TEXT, `user_created_at` INTEGER, `status` TEXT, `updated_by` TEXT, `updated_on` INTEGER, `created_at` INTEGER, `pgf_template_uid` TEXT, `serialized_pgf_template` TEXT, `pgf_thumb_url` TEXT, `has_pdf` INTEGER, `groups` TEXT, `users` TEXT, `companies` TEXT, `roles` TEXT, `has_weather` INTEGER, `has_description` INTEGER, `visible_to_reviewer` INTEGER NOT NULL, `coediting_enabled` INTEGER NOT NULL, `allow_draft_assignee` INTEGER NOT NULL, `template_type` TEXT, `assignee_type` TEXT, `default_form_assignee_to_creator` INTEGER NOT NULL, `allow_form_in_review_status` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The key uid is declared near the end of the column list. Column order in CREATE TABLE
        // does not affect the key or the validation, which matches columns by name. Creation and
        // update stamps, project_uid, status_uid and revision are required, and every answer,
        // distribution and void column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rfi_v2` (`answer_due_date` TEXT, `answered_at` TEXT, `answered_directly_at` TEXT, `answered_directly_by` TEXT, `created_at` TEXT NOT NULL, `created_by` TEXT NOT NULL, `deleted_at` TEXT, `directions` TEXT, `distributed_at` TEXT, `distributed_by` TEXT, `number` INTEGER, `project_uid` TEXT NOT NULL, `question` TEXT, `revision` INTEGER NOT NULL, `sent_for_review_at` TEXT, `sent_for_review_by` TEXT, `status_uid` TEXT NOT NULL, `sub_number` TEXT, `submitted_at` TEXT, `submitter` TEXT, `title` TEXT, `uid` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `updated_by` TEXT NOT NULL, `user_created_at` TEXT NOT NULL, `voided_at` TEXT, `voided_by` TEXT, PRIMARY KEY(`uid`))");
        // All nine columns are NOT NULL, so an answer row can only be written complete. rfi_uid
        // links an answer to an rfi_v2 row by value only: no foreign key or index is declared for
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rfi_v2_answers` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `rfi_uid` TEXT NOT NULL, `text` TEXT NOT NULL, `created_at` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `updated_by` TEXT NOT NULL, `user_created_at` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // Each status row is keyed by uid alone, not by project, and label and bucket must both be
        // set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rfi_v2_statuses` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `label` TEXT NOT NULL, `bucket` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // Queued push items are keyed by the nullable AUTOINCREMENT _id, so ascending _id follows
        // insertion order. Every column except response is required, which lets a row be stored
        // before any response exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push` (`url` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `sheet_uid` TEXT NOT NULL, `dest` TEXT NOT NULL, `method` TEXT NOT NULL, `body` TEXT NOT NULL, `description` TEXT NOT NULL, `response` TEXT, `status` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // resource_type, priority_level, status and fail_count are required integers with no
        // default, so each must be supplied on insert. project_uid and file_name are the only
        // nullable columns besides _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_downloads` (`download_url` TEXT NOT NULL, `project_uid` TEXT, `resource_uid` TEXT NOT NULL, `file_name` TEXT, `description` TEXT NOT NULL, `resource_type` INTEGER NOT NULL, `priority_level` INTEGER NOT NULL, `status` INTEGER NOT NULL, `fail_count` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The unique pair index allows one row per resource and type. Uid U with type 1 and U with
        // type 2 may coexist, but a second row for U with type 1 conflicts with the first.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_resource_downloads_resource_uid_resource_type_unique` ON `resource_downloads` (`resource_uid`, `resource_type`)");
        // Indexes the nullable project_uid so one project's downloads can be listed. Rows whose
        // project_uid is null are stored and indexed as well.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `resource_downloads_project_uid_idx` ON `resource_downloads` (`project_uid`)");
        // The composite key (project_uid, value) lets each value exist once per project. Projects
        // A and B may both hold value V, but A cannot hold V twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `issue_type` (`project_uid` TEXT NOT NULL, `value` TEXT NOT NULL, `label` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`project_uid`, `value`))");
        // Membership rows consist only of their two-column key, so a user appears in a given group
        // at most once, and the table carries no other data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_memberships` (`group_uid` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`group_uid`, `user_id`))");
        // Groups are keyed by project and uid together, so the same uid may appear under different
        // projects. name and the integer deleted are required on every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_groups` (`project_uid` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`project_uid`, `uid`))");
        // History sets are keyed by uid. favorite is a required integer, while name, aia_key and
        // nat_sort_name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sheet_history_sets` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `name` TEXT, `aia_key` TEXT, `nat_sort_name` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // email is declared COLLATE NOCASE, so comparisons on it ignore ASCII letter case: a
        // lookup for an address in capitals matches the same address stored in lower case. Only
        // user_id and email are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `email` TEXT NOT NULL COLLATE NOCASE, `first_name` TEXT, `last_name` TEXT, `plan` TEXT, `company` TEXT, `title` TEXT, `phone` TEXT, `photo_url` TEXT, `photo_thumb_url` TEXT, `payment_type` TEXT, `payment_status` TEXT, `expire_date` TEXT, `sheet_count` INTEGER, PRIMARY KEY(`user_id`))");
        // The primary key spans all six columns, so the table is a set of distinct tuples. Two
        // rows that differ only in association_type are both kept, while an exact repeat of a row
        // is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_or_group_association` (`project_uid` TEXT NOT NULL, `associator_type` TEXT NOT NULL, `associator_uid` TEXT NOT NULL, `reference_type` TEXT NOT NULL, `reference_uid` TEXT NOT NULL, `association_type` TEXT NOT NULL, PRIMARY KEY(`project_uid`, `associator_type`, `associator_uid`, `reference_type`, `reference_uid`, `association_type`))");
        // reference_uid is the fifth column of the composite key, so that key cannot serve lookups
        // by reference_uid alone. This index serves them.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `user_or_group_association_reference_uid_idx` ON `user_or_group_association` (`reference_uid`)");
        // Sheets are keyed by uid and need only project_uid besides. Size, count, URL and
        // timestamp columns are all nullable, so a partial sheet row can be stored and filled in
        // later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sheets` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `history_set_uid` TEXT, `version_set_uid` TEXT, `title` TEXT, `description` TEXT, `version` TEXT, `width` INTEGER, `height` INTEGER, `pug_url` TEXT, `created_at` TEXT, `updated_on` TEXT, `count_master_anns` INTEGER, `count_personal_anns` INTEGER, `count_punches` INTEGER, `count_versions` INTEGER, `has_documents` INTEGER, PRIMARY KEY(`uid`))");
        // These three indexes let sheets be listed by history set, by version set or by project
        // without scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `sheets_history_set_uid_idx` ON `sheets` (`history_set_uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `sheets_version_set_uid_idx` ON `sheets` (`version_set_uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `sheets_project_uid_idx` ON `sheets` (`project_uid`)");
        // Daily weather rows are keyed by the integer weather_id, which is declared NOT NULL and
        // placed near the end. Every other column, project_uid included, is nullable, and
        // updated_at is TEXT here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `field_reports_weather` (`project_uid` TEXT, `humidity` REAL, `precip_type` TEXT, `precip_intensity_key` TEXT, `precip_probability` REAL, `precip_accumulation` REAL, `updated_at` TEXT, `temp_min` REAL, `temp_max` REAL, `summary_key` TEXT, `weather_id` INTEGER NOT NULL, `wind_speed` REAL, `wind_bearing_key` TEXT, `provider` TEXT, PRIMARY KEY(`weather_id`))");
        // Events are keyed by uid. project_uid, type and created_at are required, and every other
        // column is nullable TEXT with no index, so filtering events by any of them scans the
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`project_uid` TEXT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `sheet_uids` TEXT, `created_by_id` TEXT, `created_at` TEXT NOT NULL, `assignee_users_added` TEXT, `assignee_groups_added` TEXT, `assignee_users_removed` TEXT, `assignee_groups_removed` TEXT, `follower_users_added` TEXT, `follower_groups_added` TEXT, `follower_users_removed` TEXT, `follower_groups_removed` TEXT, `issue_uid` TEXT, `status` TEXT, `ann_uid` TEXT, `attachment_uid` TEXT, `collab_id` TEXT, `issue_uids` TEXT, `issue_list_uid` TEXT, `field_report_type_uid` TEXT, `field_report_type_name` TEXT, PRIMARY KEY(`uid`))");
        // Issues require num, status, created_by, created_at, user_created_at and issue_type, plus
        // four integers: has_cost_impact, has_schedule_impact, stamp_based and archived.
        // cost_impact is nullable REAL and schedule_impact is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `issues` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `num` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `status` TEXT NOT NULL, `category_acronym` TEXT, `created_by` TEXT NOT NULL, `room` TEXT, `created_at` TEXT NOT NULL, `user_created_at` TEXT NOT NULL, `due_date` TEXT, `photos` TEXT, `has_cost_impact` INTEGER NOT NULL, `cost_impact` REAL, `has_schedule_impact` INTEGER NOT NULL, `schedule_impact` INTEGER, `stamp_based` INTEGER NOT NULL, `issue_type` TEXT NOT NULL, `issue_list_uid` TEXT, `start_date` TEXT, `closed_at` TEXT, `archived` INTEGER NOT NULL, `root_cause_uid` TEXT, PRIMARY KEY(`uid`))");
        // Documents are keyed by uid, with a nullable parent_uid and path. One column name here is
        // in camel case, while document_versions uses an underscore form. Validation matches names
        // exactly, so renaming either one requires changing the file's schema too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `parent_uid` TEXT, `path` TEXT, `updated_by` TEXT NOT NULL, `created_by` TEXT NOT NULL, `seq` INTEGER NOT NULL, `file_type` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `namespace` TEXT, `name` TEXT NOT NULL, `src_name` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `s3Key` TEXT, PRIMARY KEY(`uid`))");
        // Every version column is required, including size as INTEGER. document_uid ties a version
        // to a document by value only; no index or foreign key is declared for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document_versions` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `document_uid` TEXT NOT NULL, `s3_key` TEXT NOT NULL, `created_at` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Every location column is required, so each location names its project and sheet and
        // carries a bounding_box stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bim_locations` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `sheet_uid` TEXT NOT NULL, `name` TEXT NOT NULL, `bounding_box` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // Models are keyed by uid, and project_uid, created_at and archive_url are all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bim_model` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `created_at` TEXT NOT NULL, `archive_url` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // The key lists project_uid before sheet_uid, so each sheet in a project binds to at most
        // one model_uid and f2d_uid. A later binding for the same pair conflicts with the earlier
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bim_model_binding` (`sheet_uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `model_uid` TEXT NOT NULL, `f2d_uid` TEXT NOT NULL, PRIMARY KEY(`project_uid`, `sheet_uid`))");
        // One row per project and user, with the required integer removed kept on that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restricted_users` (`project_uid` TEXT NOT NULL, `user_id` TEXT NOT NULL, `removed` INTEGER NOT NULL, PRIMARY KEY(`project_uid`, `user_id`))");
        // One row per project and type. enabled is required, and scope and metadata are optional
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_entitlements` (`project_uid` TEXT NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `scope` TEXT, `metadata` TEXT, PRIMARY KEY(`project_uid`, `type`))");
        // id is the row key and has no AUTOINCREMENT. weather_id is required, and created_at,
        // updated_at and fetched_at are required integers, unlike the TEXT updated_at of
        // field_reports_weather.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hourly_weather` (`id` INTEGER NOT NULL, `weather_id` INTEGER NOT NULL, `wind_speed` REAL, `temp` REAL, `hour` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, `summary_key` TEXT, `wind_bearing_key` TEXT, `wind_bearing` INTEGER NOT NULL, `humidity` REAL, `provider` TEXT, PRIMARY KEY(`id`))");
        // Many hourly rows can share one weather_id, and this index finds them without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `hourly_weather_weather_id_idx` ON `hourly_weather` (`weather_id`)");
        // One row per sync_key and project; token and the integer version must both be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_sync_state` (`sync_key` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `token` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`sync_key`, `project_uid`))");
        // Version sets are keyed by uid, with created_at and version_date required and name
        // optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sheet_versions` (`uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `name` TEXT, `created_at` TEXT NOT NULL, `version_date` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // referrer_uid alone is the key, so each referrer points at exactly one weather_uid.
        // Writing a second relationship for the same referrer conflicts with the first row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_relationship` (`weather_uid` TEXT NOT NULL, `project_uid` TEXT NOT NULL, `referrer_uid` TEXT NOT NULL, PRIMARY KEY(`referrer_uid`))");
        // Instances are keyed by uid. Besides it, only created_by, user_created_at and
        // last_fetched_at are required. Dates such as report_date, due_date and last_submitted_at
        // are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `field_report_instances` (`uid` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_by` TEXT, `updated_on` INTEGER, `created_at` INTEGER, `user_created_at` INTEGER NOT NULL, `project_uid` TEXT, `report_date` INTEGER, `container_uid` TEXT, `status` TEXT, `description` TEXT, `template_type_name` TEXT, `template_type_uid` TEXT, `title` TEXT, `pg_form_file_json` TEXT, `has_pdf` INTEGER, `has_weather` INTEGER, `last_fetched_at` INTEGER NOT NULL, `assignee_uid` TEXT, `report_num` INTEGER, `location_id` TEXT, `assignee_type` TEXT, `last_reopened_by` TEXT, `last_submitted_by` TEXT, `last_submitted_at` INTEGER, `last_submitter_signature` TEXT, `due_date` INTEGER, `form_uid` TEXT, `form_name` TEXT, PRIMARY KEY(`uid`))");
        // Holds the schema identity apart from the entity tables. It does not appear in
        // dropAllTables, clearAllTables or the invalidation tracker, so its row survives all
        // three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running createAllTables
        // again overwrites the stored hash instead of adding a second row. The hash written here
        // must equal the first string passed to RoomOpenHelper below, or the next open fails its
        // identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '997b5eef47bb5e92c75c1bd763d14c02')");
      }

      // Removes every entity table; RoomOpenHelper uses this when it discards data instead of
      // migrating. No table has a foreign key, so the order of the drops does not matter, and IF
      // EXISTS lets this run even when some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `annotations`");
        _db.execSQL("DROP TABLE IF EXISTS `project_user`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `pg_form_values`");
        _db.execSQL("DROP TABLE IF EXISTS `field_report_pdfs`");
        _db.execSQL("DROP TABLE IF EXISTS `field_report_types`");
        _db.execSQL("DROP TABLE IF EXISTS `rfi_v2`");
        _db.execSQL("DROP TABLE IF EXISTS `rfi_v2_answers`");
        _db.execSQL("DROP TABLE IF EXISTS `rfi_v2_statuses`");
        _db.execSQL("DROP TABLE IF EXISTS `push`");
        _db.execSQL("DROP TABLE IF EXISTS `resource_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `issue_type`");
        _db.execSQL("DROP TABLE IF EXISTS `group_memberships`");
        _db.execSQL("DROP TABLE IF EXISTS `user_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `sheet_history_sets`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_or_group_association`");
        _db.execSQL("DROP TABLE IF EXISTS `sheets`");
        _db.execSQL("DROP TABLE IF EXISTS `field_reports_weather`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `issues`");
        _db.execSQL("DROP TABLE IF EXISTS `documents`");
        _db.execSQL("DROP TABLE IF EXISTS `document_versions`");
        _db.execSQL("DROP TABLE IF EXISTS `bim_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `bim_model`");
        _db.execSQL("DROP TABLE IF EXISTS `bim_model_binding`");
        _db.execSQL("DROP TABLE IF EXISTS `restricted_users`");
        _db.execSQL("DROP TABLE IF EXISTS `project_entitlements`");
        _db.execSQL("DROP TABLE IF EXISTS `hourly_weather`");
        _db.execSQL("DROP TABLE IF EXISTS `download_sync_state`");
        _db.execSQL("DROP TABLE IF EXISTS `sheet_versions`");
        _db.execSQL("DROP TABLE IF EXISTS `weather_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `field_report_instances`");
        // Registered callbacks hear of the destructive migration only after every drop has
        // finished, so they see an empty schema. A null mCallbacks means no callbacks were
        // registered and nothing is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a brand-new file and only forwards to the registered
      // callbacks, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation steps have completed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned first, because the tracker setup and callbacks that follow
        // work against this connection through the base class.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any user callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the first migration step and drops the triggers that DBUtil keeps for FTS
      // tables, so migrations can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in the file against the shape this class expects, one table at a time,
      // and returns at the first mismatch. For each table it builds the expected columns, foreign
      // keys and indexes, reads the actual ones with TableInfo.read, and compares them with
      // equals. Only when every table matches does it return a valid result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. Each Column takes the name, the declared type,
        // the NOT NULL flag and the primary-key position: 0 means the column is not in the key,
        // and 1, 2 and so on give its place within the key.
        final HashMap<String, TableInfo.Column> _columnsAnnotations = new HashMap<String, TableInfo.Column>(13);
        // uid is the only key column, at position 1, matching PRIMARY KEY(`uid`) in the CREATE
        // statement.
        _columnsAnnotations.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("sheet_uid", new TableInfo.Column("sheet_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag mirrors the nullable created_by in the CREATE statement. Changing
        // nullability on only one side makes this table fail validation.
        _columnsAnnotations.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("issue_uid", new TableInfo.Column("issue_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("string", new TableInfo.Column("string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("lock", new TableInfo.Column("lock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("linked_to", new TableInfo.Column("linked_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotations.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key set is empty, so a file whose table had gained a foreign key
        // would not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnotations = new HashSet<TableInfo.ForeignKey>(0);
        // Each expected index must match the file by name, uniqueness, column list and sort order.
        // ASC is what the plain CREATE INDEX statements above produce.
        final HashSet<TableInfo.Index> _indicesAnnotations = new HashSet<TableInfo.Index>(4);
        _indicesAnnotations.add(new TableInfo.Index("annotations_type_idx", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesAnnotations.add(new TableInfo.Index("annotations_visibility_idx", false, Arrays.asList("visibility"), Arrays.asList("ASC")));
        _indicesAnnotations.add(new TableInfo.Index("annotations_sheet_uid_idx", false, Arrays.asList("sheet_uid"), Arrays.asList("ASC")));
        _indicesAnnotations.add(new TableInfo.Index("annotations_project_uid_idx", false, Arrays.asList("project_uid"), Arrays.asList("ASC")));
        final TableInfo _infoAnnotations = new TableInfo("annotations", _columnsAnnotations, _foreignKeysAnnotations, _indicesAnnotations);
        // TableInfo.read builds the same kind of description from the open file, so equals
        // compares like with like. A table that is absent from the file yields a description that
        // cannot equal this one.
        final TableInfo _existingAnnotations = TableInfo.read(_db, "annotations");
        if (!_infoAnnotations.equals(_existingAnnotations)) {
          // The message names the table and its entity class, then prints both descriptions so a
          // log shows which column or index differs. Returning here skips the remaining tables, so
          // only the first mismatch is reported even if several tables differ.
          return new RoomOpenHelper.ValidationResult(false, "annotations(com.ixlebex.android.room.entities.AnnotationEntity).\n"
                  + " Expected:\n" + _infoAnnotations + "\n"
                  + " Found:\n" + _existingAnnotations);
        }
        // _id is key position 1 but flagged nullable, mirroring the CREATE statement, which omits
        // NOT NULL on it.
        final HashMap<String, TableInfo.Column> _columnsProjectUser = new HashMap<String, TableInfo.Column>(6);
        _columnsProjectUser.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUser.put("role_uid", new TableInfo.Column("role_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUser.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUser.put("autodesk_id", new TableInfo.Column("autodesk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUser.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectUser = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected on project_user, so an index present in the file but absent here
        // causes a mismatch.
        final HashSet<TableInfo.Index> _indicesProjectUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectUser = new TableInfo("project_user", _columnsProjectUser, _foreignKeysProjectUser, _indicesProjectUser);
        final TableInfo _existingProjectUser = TableInfo.read(_db, "project_user");
        if (!_infoProjectUser.equals(_existingProjectUser)) {
          return new RoomOpenHelper.ValidationResult(false, "project_user(com.ixlebex.android.core.entities.ProjectUserEntity).\n"
                  + " Expected:\n" + _infoProjectUser + "\n"
                  + " Found:\n" + _existingProjectUser);
        }
        // Sixteen columns are expected, four of them required besides uid. The order of the put
        // calls does not matter, because the map is compared by column name.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(16);
        _columnsProjects.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("user_version", new TableInfo.Column("user_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("sheet_count", new TableInfo.Column("sheet_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("project_ver", new TableInfo.Column("project_ver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("role_json", new TableInfo.Column("role_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("min_required_features", new TableInfo.Column("min_required_features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("organization_id", new TableInfo.Column("organization_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("sample_status", new TableInfo.Column("sample_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("rfi_version", new TableInfo.Column("rfi_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("rfi_mode", new TableInfo.Column("rfi_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("project_profile_json", new TableInfo.Column("project_profile_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("is_acs_unified", new TableInfo.Column("is_acs_unified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (!_infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.ixlebex.android.room.entities.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        // Only uid is flagged required. The three indexes expected below are all non-unique, and
        // the one on uid must exist in the file as well.
        final HashMap<String, TableInfo.Column> _columnsPgFormValues = new HashMap<String, TableInfo.Column>(30);
        _columnsPgFormValues.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("project_uid", new TableInfo.Column("project_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("form_uid", new TableInfo.Column("form_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("schema_uid", new TableInfo.Column("schema_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("schema_alias", new TableInfo.Column("schema_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("partially_saved_pg_form_row", new TableInfo.Column("partially_saved_pg_form_row", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("trade", new TableInfo.Column("trade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("company_id", new TableInfo.Column("company_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("timespan", new TableInfo.Column("timespan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("ot_timespan", new TableInfo.Column("ot_timespan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("checked", new TableInfo.Column("checked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("headcount", new TableInfo.Column("headcount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("number_val", new TableInfo.Column("number_val", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("text_val", new TableInfo.Column("text_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("array_val", new TableInfo.Column("array_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("choice_val", new TableInfo.Column("choice_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("toggle_val", new TableInfo.Column("toggle_val", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("modifier", new TableInfo.Column("modifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("date_val", new TableInfo.Column("date_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("svg_val", new TableInfo.Column("svg_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPgFormValues.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPgFormValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPgFormValues = new HashSet<TableInfo.Index>(3);
        _indicesPgFormValues.add(new TableInfo.Index("pg_form_values_uid_idx", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        _indicesPgFormValues.add(new TableInfo.Index("pg_form_values_schema_uid_idx", false, Arrays.asList("schema_uid"), Arrays.asList("ASC")));
        _indicesPgFormValues.add(new TableInfo.Index("pg_form_values_form_uid_idx", false, Arrays.asList("form_uid"), Arrays.asList("ASC")));
        final TableInfo _infoPgFormValues = new TableInfo("pg_form_values", _columnsPgFormValues, _foreignKeysPgFormValues, _indicesPgFormValues);
        final TableInfo _existingPgFormValues = TableInfo.read(_db, "pg_form_values");
        if (!_infoPgFormValues.equals(_existingPgFormValues)) {
          return new RoomOpenHelper.ValidationResult(false, "pg_form_values(com.ixlebex.android.room.entities.PgfValuesRowEntity).\n"
                  + " Expected:\n" + _infoPgFormValues + "\n"
                  + " Found:\n" + _existingPgFormValues);
        }
        // _id is required and at key position 1 here, matching its NOT NULL declaration, unlike
        // the nullable _id in project_user and push.
        final HashMap<String, TableInfo.Column> _columnsFieldReportPdfs = new HashMap<String, TableInfo.Column>(6);
        _columnsFieldReportPdfs.put("report_item_uid", new TableInfo.Column("report_item_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportPdfs.put("file_uid", new TableInfo.Column("file_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportPdfs.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportPdfs.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportPdfs.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportPdfs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldReportPdfs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFieldReportPdfs = new HashSet<TableInfo.Index>(1);
        // true marks this index unique. If the file held an index of the same name without UNIQUE,
        // equals would fail.
        _indicesFieldReportPdfs.add(new TableInfo.Index("field_report_pdfs_report_item_uid_idx", true, Arrays.asList("report_item_uid"), Arrays.asList("ASC")));
        final TableInfo _infoFieldReportPdfs = new TableInfo("field_report_pdfs", _columnsFieldReportPdfs, _foreignKeysFieldReportPdfs, _indicesFieldReportPdfs);
        final TableInfo _existingFieldReportPdfs = TableInfo.read(_db, "field_report_pdfs");
        if (!_infoFieldReportPdfs.equals(_existingFieldReportPdfs)) {
          return new RoomOpenHelper.ValidationResult(false, "field_report_pdfs(com.ixlebex.android.room.entities.FieldReportPdfEntity).\n"
                  + " Expected:\n" + _infoFieldReportPdfs + "\n"
                  + " Found:\n" + _existingFieldReportPdfs);
        }
        // Twenty-seven columns are expected. The five NOT NULL integers must stay NOT NULL in the
        // file, or this table fails the check.
        final HashMap<String, TableInfo.Column> _columnsFieldReportTypes = new HashMap<String, TableInfo.Column>(27);
        _columnsFieldReportTypes.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("project_uid", new TableInfo.Column("project_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("folder_uid", new TableInfo.Column("folder_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("user_created_at", new TableInfo.Column("user_created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("updated_on", new TableInfo.Column("updated_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("pgf_template_uid", new TableInfo.Column("pgf_template_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("serialized_pgf_template", new TableInfo.Column("serialized_pgf_template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("pgf_thumb_url", new TableInfo.Column("pgf_thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("has_pdf", new TableInfo.Column("has_pdf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("companies", new TableInfo.Column("companies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("has_weather", new TableInfo.Column("has_weather", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("has_description", new TableInfo.Column("has_description", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("visible_to_reviewer", new TableInfo.Column("visible_to_reviewer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("coediting_enabled", new TableInfo.Column("coediting_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("allow_draft_assignee", new TableInfo.Column("allow_draft_assignee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("template_type", new TableInfo.Column("template_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("assignee_type", new TableInfo.Column("assignee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("default_form_assignee_to_creator", new TableInfo.Column("default_form_assignee_to_creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportTypes.put("allow_form_in_review_status", new TableInfo.Column("allow_form_in_review_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldReportTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFieldReportTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFieldReportTypes = new TableInfo("field_report_types", _columnsFieldReportTypes, _foreignKeysFieldReportTypes, _indicesFieldReportTypes);
        final TableInfo _existingFieldReportTypes = TableInfo.read(_db, "field_report_types");
        if (!_infoFieldReportTypes.equals(_existingFieldReportTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "field_report_types(com.ixlebex.android.room.entities.FieldReportTypeEntity).\n"
                  + " Expected:\n" + _infoFieldReportTypes + "\n"
                  + " Found:\n" + _existingFieldReportTypes);
        }
        // Required and nullable flags follow the CREATE statement column by column.
        final HashMap<String, TableInfo.Column> _columnsRfiV2 = new HashMap<String, TableInfo.Column>(27);
        _columnsRfiV2.put("answer_due_date", new TableInfo.Column("answer_due_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("answered_at", new TableInfo.Column("answered_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("answered_directly_at", new TableInfo.Column("answered_directly_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("answered_directly_by", new TableInfo.Column("answered_directly_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("directions", new TableInfo.Column("directions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("distributed_at", new TableInfo.Column("distributed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("distributed_by", new TableInfo.Column("distributed_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("sent_for_review_at", new TableInfo.Column("sent_for_review_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("sent_for_review_by", new TableInfo.Column("sent_for_review_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("status_uid", new TableInfo.Column("status_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("sub_number", new TableInfo.Column("sub_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("submitted_at", new TableInfo.Column("submitted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("submitter", new TableInfo.Column("submitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is put near the end yet carries key position 1: only the position argument, not
        // where the column is put, decides its place in the key.
        _columnsRfiV2.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("updated_by", new TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("user_created_at", new TableInfo.Column("user_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("voided_at", new TableInfo.Column("voided_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2.put("voided_by", new TableInfo.Column("voided_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRfiV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRfiV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRfiV2 = new TableInfo("rfi_v2", _columnsRfiV2, _foreignKeysRfiV2, _indicesRfiV2);
        final TableInfo _existingRfiV2 = TableInfo.read(_db, "rfi_v2");
        if (!_infoRfiV2.equals(_existingRfiV2)) {
          return new RoomOpenHelper.ValidationResult(false, "rfi_v2(com.ixlebex.android.features.rfiv2.data.RfiV2Entity).\n"
                  + " Expected:\n" + _infoRfiV2 + "\n"
                  + " Found:\n" + _existingRfiV2);
        }
        // Every answer column is expected NOT NULL, so a file where any of them allowed null would
        // fail.
        final HashMap<String, TableInfo.Column> _columnsRfiV2Answers = new HashMap<String, TableInfo.Column>(9);
        _columnsRfiV2Answers.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("rfi_uid", new TableInfo.Column("rfi_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("updated_by", new TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Answers.put("user_created_at", new TableInfo.Column("user_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRfiV2Answers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRfiV2Answers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRfiV2Answers = new TableInfo("rfi_v2_answers", _columnsRfiV2Answers, _foreignKeysRfiV2Answers, _indicesRfiV2Answers);
        final TableInfo _existingRfiV2Answers = TableInfo.read(_db, "rfi_v2_answers");
        if (!_infoRfiV2Answers.equals(_existingRfiV2Answers)) {
          return new RoomOpenHelper.ValidationResult(false, "rfi_v2_answers(com.ixlebex.android.features.rfiv2.data.RfiV2AnswerEntity).\n"
                  + " Expected:\n" + _infoRfiV2Answers + "\n"
                  + " Found:\n" + _existingRfiV2Answers);
        }
        // All four status columns are required, with uid the single key column.
        final HashMap<String, TableInfo.Column> _columnsRfiV2Statuses = new HashMap<String, TableInfo.Column>(4);
        _columnsRfiV2Statuses.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Statuses.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Statuses.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRfiV2Statuses.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRfiV2Statuses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRfiV2Statuses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRfiV2Statuses = new TableInfo("rfi_v2_statuses", _columnsRfiV2Statuses, _foreignKeysRfiV2Statuses, _indicesRfiV2Statuses);
        final TableInfo _existingRfiV2Statuses = TableInfo.read(_db, "rfi_v2_statuses");
        if (!_infoRfiV2Statuses.equals(_existingRfiV2Statuses)) {
          return new RoomOpenHelper.ValidationResult(false, "rfi_v2_statuses(com.ixlebex.android.features.rfiv2.data.RfiV2StatusEntity).\n"
                  + " Expected:\n" + _infoRfiV2Statuses + "\n"
                  + " Found:\n" + _existingRfiV2Statuses);
        }
        // _id is a nullable key at position 1, as in project_user, and response is the only other
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsPush = new HashMap<String, TableInfo.Column>(10);
        _columnsPush.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("sheet_uid", new TableInfo.Column("sheet_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("dest", new TableInfo.Column("dest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPush.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPush = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPush = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPush = new TableInfo("push", _columnsPush, _foreignKeysPush, _indicesPush);
        final TableInfo _existingPush = TableInfo.read(_db, "push");
        if (!_infoPush.equals(_existingPush)) {
          return new RoomOpenHelper.ValidationResult(false, "push(com.ixlebex.android.push.PushItemEntity).\n"
                  + " Expected:\n" + _infoPush + "\n"
                  + " Found:\n" + _existingPush);
        }
        // Two indexes are expected, one of them unique across two columns.
        final HashMap<String, TableInfo.Column> _columnsResourceDownloads = new HashMap<String, TableInfo.Column>(10);
        _columnsResourceDownloads.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("project_uid", new TableInfo.Column("project_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("resource_uid", new TableInfo.Column("resource_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("resource_type", new TableInfo.Column("resource_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("priority_level", new TableInfo.Column("priority_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceDownloads.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceDownloads = new HashSet<TableInfo.Index>(2);
        // The column and order lists run in parallel: resource_uid then resource_type, each ASC.
        // Reversing the columns would describe a different index and fail equals.
        _indicesResourceDownloads.add(new TableInfo.Index("idx_resource_downloads_resource_uid_resource_type_unique", true, Arrays.asList("resource_uid", "resource_type"), Arrays.asList("ASC", "ASC")));
        _indicesResourceDownloads.add(new TableInfo.Index("resource_downloads_project_uid_idx", false, Arrays.asList("project_uid"), Arrays.asList("ASC")));
        final TableInfo _infoResourceDownloads = new TableInfo("resource_downloads", _columnsResourceDownloads, _foreignKeysResourceDownloads, _indicesResourceDownloads);
        final TableInfo _existingResourceDownloads = TableInfo.read(_db, "resource_downloads");
        if (!_infoResourceDownloads.equals(_existingResourceDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_downloads(com.ixlebex.android.room.entities.ResourceDownloadEntity).\n"
                  + " Expected:\n" + _infoResourceDownloads + "\n"
                  + " Found:\n" + _existingResourceDownloads);
        }
        // Composite key positions are project_uid 1 and value 2, matching the order in PRIMARY
        // KEY(`project_uid`, `value`).
        final HashMap<String, TableInfo.Column> _columnsIssueType = new HashMap<String, TableInfo.Column>(4);
        _columnsIssueType.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssueType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssueType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssueType = new TableInfo("issue_type", _columnsIssueType, _foreignKeysIssueType, _indicesIssueType);
        final TableInfo _existingIssueType = TableInfo.read(_db, "issue_type");
        if (!_infoIssueType.equals(_existingIssueType)) {
          return new RoomOpenHelper.ValidationResult(false, "issue_type(com.ixlebex.android.features.issues.entities.IssueTypeEntity).\n"
                  + " Expected:\n" + _infoIssueType + "\n"
                  + " Found:\n" + _existingIssueType);
        }
        // Both columns are key columns, with group_uid first and user_id second.
        final HashMap<String, TableInfo.Column> _columnsGroupMemberships = new HashMap<String, TableInfo.Column>(2);
        _columnsGroupMemberships.put("group_uid", new TableInfo.Column("group_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMemberships.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMemberships = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMemberships = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMemberships = new TableInfo("group_memberships", _columnsGroupMemberships, _foreignKeysGroupMemberships, _indicesGroupMemberships);
        final TableInfo _existingGroupMemberships = TableInfo.read(_db, "group_memberships");
        if (!_infoGroupMemberships.equals(_existingGroupMemberships)) {
          return new RoomOpenHelper.ValidationResult(false, "group_memberships(com.ixlebex.android.core.entities.GroupMembershipEntity).\n"
                  + " Expected:\n" + _infoGroupMemberships + "\n"
                  + " Found:\n" + _existingGroupMemberships);
        }
        // project_uid is key position 1 and uid position 2, so the composite key orders by project
        // first.
        final HashMap<String, TableInfo.Column> _columnsUserGroups = new HashMap<String, TableInfo.Column>(4);
        _columnsUserGroups.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroups.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroups.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserGroups = new TableInfo("user_groups", _columnsUserGroups, _foreignKeysUserGroups, _indicesUserGroups);
        final TableInfo _existingUserGroups = TableInfo.read(_db, "user_groups");
        if (!_infoUserGroups.equals(_existingUserGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "user_groups(com.ixlebex.android.core.entities.UserGroupEntity).\n"
                  + " Expected:\n" + _infoUserGroups + "\n"
                  + " Found:\n" + _existingUserGroups);
        }
        // Only uid, project_uid and favorite are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSheetHistorySets = new HashMap<String, TableInfo.Column>(6);
        _columnsSheetHistorySets.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetHistorySets.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetHistorySets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetHistorySets.put("aia_key", new TableInfo.Column("aia_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetHistorySets.put("nat_sort_name", new TableInfo.Column("nat_sort_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetHistorySets.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheetHistorySets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheetHistorySets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSheetHistorySets = new TableInfo("sheet_history_sets", _columnsSheetHistorySets, _foreignKeysSheetHistorySets, _indicesSheetHistorySets);
        final TableInfo _existingSheetHistorySets = TableInfo.read(_db, "sheet_history_sets");
        if (!_infoSheetHistorySets.equals(_existingSheetHistorySets)) {
          return new RoomOpenHelper.ValidationResult(false, "sheet_history_sets(com.ixlebex.android.room.entities.HistorySetEntity).\n"
                  + " Expected:\n" + _infoSheetHistorySets + "\n"
                  + " Found:\n" + _existingSheetHistorySets);
        }
        // The Column entry for email records its type, nullability and key position but no
        // collation. This comparison therefore cannot tell whether the file's email column still
        // uses NOCASE.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(14);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("plan", new TableInfo.Column("plan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("photo_thumb_url", new TableInfo.Column("photo_thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("payment_type", new TableInfo.Column("payment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("payment_status", new TableInfo.Column("payment_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("expire_date", new TableInfo.Column("expire_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("sheet_count", new TableInfo.Column("sheet_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.ixlebex.android.core.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Positions 1 through 6 follow the column order of the six-part key in the CREATE
        // statement. Every column is both required and part of the key.
        final HashMap<String, TableInfo.Column> _columnsUserOrGroupAssociation = new HashMap<String, TableInfo.Column>(6);
        _columnsUserOrGroupAssociation.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrGroupAssociation.put("associator_type", new TableInfo.Column("associator_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrGroupAssociation.put("associator_uid", new TableInfo.Column("associator_uid", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrGroupAssociation.put("reference_type", new TableInfo.Column("reference_type", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrGroupAssociation.put("reference_uid", new TableInfo.Column("reference_uid", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrGroupAssociation.put("association_type", new TableInfo.Column("association_type", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserOrGroupAssociation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserOrGroupAssociation = new HashSet<TableInfo.Index>(1);
        // Only the reference_uid index is expected, and it is non-unique.
        _indicesUserOrGroupAssociation.add(new TableInfo.Index("user_or_group_association_reference_uid_idx", false, Arrays.asList("reference_uid"), Arrays.asList("ASC")));
        final TableInfo _infoUserOrGroupAssociation = new TableInfo("user_or_group_association", _columnsUserOrGroupAssociation, _foreignKeysUserOrGroupAssociation, _indicesUserOrGroupAssociation);
        final TableInfo _existingUserOrGroupAssociation = TableInfo.read(_db, "user_or_group_association");
        if (!_infoUserOrGroupAssociation.equals(_existingUserOrGroupAssociation)) {
          return new RoomOpenHelper.ValidationResult(false, "user_or_group_association(com.ixlebex.android.room.entities.UserOrGroupAssociationEntity).\n"
                  + " Expected:\n" + _infoUserOrGroupAssociation + "\n"
                  + " Found:\n" + _existingUserOrGroupAssociation);
        }
        // Seventeen columns are expected, with uid and project_uid the only required ones, plus
        // three non-unique indexes.
        final HashMap<String, TableInfo.Column> _columnsSheets = new HashMap<String, TableInfo.Column>(17);
        _columnsSheets.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("history_set_uid", new TableInfo.Column("history_set_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("version_set_uid", new TableInfo.Column("version_set_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("pug_url", new TableInfo.Column("pug_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("count_master_anns", new TableInfo.Column("count_master_anns", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("count_personal_anns", new TableInfo.Column("count_personal_anns", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("count_punches", new TableInfo.Column("count_punches", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("count_versions", new TableInfo.Column("count_versions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheets.put("has_documents", new TableInfo.Column("has_documents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheets = new HashSet<TableInfo.Index>(3);
        _indicesSheets.add(new TableInfo.Index("sheets_history_set_uid_idx", false, Arrays.asList("history_set_uid"), Arrays.asList("ASC")));
        _indicesSheets.add(new TableInfo.Index("sheets_version_set_uid_idx", false, Arrays.asList("version_set_uid"), Arrays.asList("ASC")));
        _indicesSheets.add(new TableInfo.Index("sheets_project_uid_idx", false, Arrays.asList("project_uid"), Arrays.asList("ASC")));
        final TableInfo _infoSheets = new TableInfo("sheets", _columnsSheets, _foreignKeysSheets, _indicesSheets);
        final TableInfo _existingSheets = TableInfo.read(_db, "sheets");
        if (!_infoSheets.equals(_existingSheets)) {
          return new RoomOpenHelper.ValidationResult(false, "sheets(com.ixlebex.android.room.entities.SheetEntity).\n"
                  + " Expected:\n" + _infoSheets + "\n"
                  + " Found:\n" + _existingSheets);
        }
        // weather_id is the only required column and the key.
        final HashMap<String, TableInfo.Column> _columnsFieldReportsWeather = new HashMap<String, TableInfo.Column>(14);
        _columnsFieldReportsWeather.put("project_uid", new TableInfo.Column("project_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("precip_type", new TableInfo.Column("precip_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("precip_intensity_key", new TableInfo.Column("precip_intensity_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("precip_probability", new TableInfo.Column("precip_probability", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("precip_accumulation", new TableInfo.Column("precip_accumulation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("temp_min", new TableInfo.Column("temp_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("temp_max", new TableInfo.Column("temp_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("summary_key", new TableInfo.Column("summary_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("weather_id", new TableInfo.Column("weather_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("wind_bearing_key", new TableInfo.Column("wind_bearing_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportsWeather.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldReportsWeather = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFieldReportsWeather = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFieldReportsWeather = new TableInfo("field_reports_weather", _columnsFieldReportsWeather, _foreignKeysFieldReportsWeather, _indicesFieldReportsWeather);
        final TableInfo _existingFieldReportsWeather = TableInfo.read(_db, "field_reports_weather");
        if (!_infoFieldReportsWeather.equals(_existingFieldReportsWeather)) {
          // The message names DailyWeatherEntity, not a class named after the table, which is the
          // class to look at when this table fails.
          return new RoomOpenHelper.ValidationResult(false, "field_reports_weather(com.ixlebex.android.room.entities.DailyWeatherEntity).\n"
                  + " Expected:\n" + _infoFieldReportsWeather + "\n"
                  + " Found:\n" + _existingFieldReportsWeather);
        }
        // uid is the key even though project_uid is put first and is also required. project_uid is
        // outside the key, so uids must be distinct across all projects.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(23);
        _columnsEvents.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sheet_uids", new TableInfo.Column("sheet_uids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("created_by_id", new TableInfo.Column("created_by_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("assignee_users_added", new TableInfo.Column("assignee_users_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("assignee_groups_added", new TableInfo.Column("assignee_groups_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("assignee_users_removed", new TableInfo.Column("assignee_users_removed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("assignee_groups_removed", new TableInfo.Column("assignee_groups_removed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("follower_users_added", new TableInfo.Column("follower_users_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("follower_groups_added", new TableInfo.Column("follower_groups_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("follower_users_removed", new TableInfo.Column("follower_users_removed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("follower_groups_removed", new TableInfo.Column("follower_groups_removed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("issue_uid", new TableInfo.Column("issue_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("ann_uid", new TableInfo.Column("ann_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("attachment_uid", new TableInfo.Column("attachment_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("collab_id", new TableInfo.Column("collab_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("issue_uids", new TableInfo.Column("issue_uids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("issue_list_uid", new TableInfo.Column("issue_list_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("field_report_type_uid", new TableInfo.Column("field_report_type_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("field_report_type_name", new TableInfo.Column("field_report_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.ixlebex.android.room.entities.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // num and the four required integers must be non-null in the file. cost_impact is expected
        // as REAL and schedule_impact as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIssues = new HashMap<String, TableInfo.Column>(24);
        _columnsIssues.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("category_acronym", new TableInfo.Column("category_acronym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("user_created_at", new TableInfo.Column("user_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("due_date", new TableInfo.Column("due_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("has_cost_impact", new TableInfo.Column("has_cost_impact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("cost_impact", new TableInfo.Column("cost_impact", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("has_schedule_impact", new TableInfo.Column("has_schedule_impact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("schedule_impact", new TableInfo.Column("schedule_impact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("stamp_based", new TableInfo.Column("stamp_based", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("issue_type", new TableInfo.Column("issue_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("issue_list_uid", new TableInfo.Column("issue_list_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("closed_at", new TableInfo.Column("closed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssues.put("root_cause_uid", new TableInfo.Column("root_cause_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssues = new TableInfo("issues", _columnsIssues, _foreignKeysIssues, _indicesIssues);
        final TableInfo _existingIssues = TableInfo.read(_db, "issues");
        if (!_infoIssues.equals(_existingIssues)) {
          // Rows of the issues table map to TaskEntity, the class named in this message.
          return new RoomOpenHelper.ValidationResult(false, "issues(com.ixlebex.android.features.issues.entities.TaskEntity).\n"
                  + " Expected:\n" + _infoIssues + "\n"
                  + " Found:\n" + _existingIssues);
        }
        // Sixteen document columns are expected, with only parent_uid, path, namespace and the
        // camel-case key column nullable.
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(16);
        _columnsDocuments.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("parent_uid", new TableInfo.Column("parent_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("updated_by", new TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("file_type", new TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("namespace", new TableInfo.Column("namespace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("src_name", new TableInfo.Column("src_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("s3Key", new TableInfo.Column("s3Key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final TableInfo _existingDocuments = TableInfo.read(_db, "documents");
        if (!_infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(com.ixlebex.android.documents.room.entities.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        // All six version columns are expected NOT NULL, with uid alone as the key.
        final HashMap<String, TableInfo.Column> _columnsDocumentVersions = new HashMap<String, TableInfo.Column>(6);
        _columnsDocumentVersions.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersions.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersions.put("document_uid", new TableInfo.Column("document_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersions.put("s3_key", new TableInfo.Column("s3_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersions.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersions.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentVersions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentVersions = new TableInfo("document_versions", _columnsDocumentVersions, _foreignKeysDocumentVersions, _indicesDocumentVersions);
        final TableInfo _existingDocumentVersions = TableInfo.read(_db, "document_versions");
        if (!_infoDocumentVersions.equals(_existingDocumentVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "document_versions(com.ixlebex.android.documents.room.entities.DocumentVersionEntity).\n"
                  + " Expected:\n" + _infoDocumentVersions + "\n"
                  + " Found:\n" + _existingDocumentVersions);
        }
        // Every location column is expected required, with uid as the key.
        final HashMap<String, TableInfo.Column> _columnsBimLocations = new HashMap<String, TableInfo.Column>(5);
        _columnsBimLocations.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimLocations.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimLocations.put("sheet_uid", new TableInfo.Column("sheet_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimLocations.put("bounding_box", new TableInfo.Column("bounding_box", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBimLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBimLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBimLocations = new TableInfo("bim_locations", _columnsBimLocations, _foreignKeysBimLocations, _indicesBimLocations);
        final TableInfo _existingBimLocations = TableInfo.read(_db, "bim_locations");
        if (!_infoBimLocations.equals(_existingBimLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "bim_locations(com.ixlebex.android.room.entities.BimLocationEntity).\n"
                  + " Expected:\n" + _infoBimLocations + "\n"
                  + " Found:\n" + _existingBimLocations);
        }
        // Every model column is expected required, with uid as the key.
        final HashMap<String, TableInfo.Column> _columnsBimModel = new HashMap<String, TableInfo.Column>(4);
        _columnsBimModel.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModel.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModel.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModel.put("archive_url", new TableInfo.Column("archive_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBimModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBimModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBimModel = new TableInfo("bim_model", _columnsBimModel, _foreignKeysBimModel, _indicesBimModel);
        final TableInfo _existingBimModel = TableInfo.read(_db, "bim_model");
        if (!_infoBimModel.equals(_existingBimModel)) {
          return new RoomOpenHelper.ValidationResult(false, "bim_model(com.ixlebex.android.room.entities.BimModelEntity).\n"
                  + " Expected:\n" + _infoBimModel + "\n"
                  + " Found:\n" + _existingBimModel);
        }
        // sheet_uid is put first but has position 2, and project_uid has position 1, matching
        // PRIMARY KEY(`project_uid`, `sheet_uid`). Swapping the numbers would describe a different
        // key and fail.
        final HashMap<String, TableInfo.Column> _columnsBimModelBinding = new HashMap<String, TableInfo.Column>(4);
        _columnsBimModelBinding.put("sheet_uid", new TableInfo.Column("sheet_uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModelBinding.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModelBinding.put("model_uid", new TableInfo.Column("model_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBimModelBinding.put("f2d_uid", new TableInfo.Column("f2d_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBimModelBinding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBimModelBinding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBimModelBinding = new TableInfo("bim_model_binding", _columnsBimModelBinding, _foreignKeysBimModelBinding, _indicesBimModelBinding);
        final TableInfo _existingBimModelBinding = TableInfo.read(_db, "bim_model_binding");
        if (!_infoBimModelBinding.equals(_existingBimModelBinding)) {
          return new RoomOpenHelper.ValidationResult(false, "bim_model_binding(com.ixlebex.android.room.entities.BimModelBindingEntity).\n"
                  + " Expected:\n" + _infoBimModelBinding + "\n"
                  + " Found:\n" + _existingBimModelBinding);
        }
        // project_uid and user_id form the key in that order, and removed is required but outside
        // it.
        final HashMap<String, TableInfo.Column> _columnsRestrictedUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsRestrictedUsers.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestrictedUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestrictedUsers.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestrictedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestrictedUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestrictedUsers = new TableInfo("restricted_users", _columnsRestrictedUsers, _foreignKeysRestrictedUsers, _indicesRestrictedUsers);
        final TableInfo _existingRestrictedUsers = TableInfo.read(_db, "restricted_users");
        if (!_infoRestrictedUsers.equals(_existingRestrictedUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "restricted_users(com.ixlebex.android.core.entities.RestrictedUserEntity).\n"
                  + " Expected:\n" + _infoRestrictedUsers + "\n"
                  + " Found:\n" + _existingRestrictedUsers);
        }
        // project_uid then type form the key; enabled is required, and scope and metadata are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsProjectEntitlements = new HashMap<String, TableInfo.Column>(5);
        _columnsProjectEntitlements.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectEntitlements.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectEntitlements.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectEntitlements.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectEntitlements.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectEntitlements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectEntitlements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectEntitlements = new TableInfo("project_entitlements", _columnsProjectEntitlements, _foreignKeysProjectEntitlements, _indicesProjectEntitlements);
        final TableInfo _existingProjectEntitlements = TableInfo.read(_db, "project_entitlements");
        if (!_infoProjectEntitlements.equals(_existingProjectEntitlements)) {
          return new RoomOpenHelper.ValidationResult(false, "project_entitlements(com.ixlebex.android.room.entities.ProjectEntitlementsEntity).\n"
                  + " Expected:\n" + _infoProjectEntitlements + "\n"
                  + " Found:\n" + _existingProjectEntitlements);
        }
        // id is required and at key position 1. The weather_id index is expected non-unique, so
        // many hours may share one weather_id.
        final HashMap<String, TableInfo.Column> _columnsHourlyWeather = new HashMap<String, TableInfo.Column>(13);
        _columnsHourlyWeather.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("weather_id", new TableInfo.Column("weather_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("temp", new TableInfo.Column("temp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("hour", new TableInfo.Column("hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("fetched_at", new TableInfo.Column("fetched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("summary_key", new TableInfo.Column("summary_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("wind_bearing_key", new TableInfo.Column("wind_bearing_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("wind_bearing", new TableInfo.Column("wind_bearing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourlyWeather.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourlyWeather = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourlyWeather = new HashSet<TableInfo.Index>(1);
        _indicesHourlyWeather.add(new TableInfo.Index("hourly_weather_weather_id_idx", false, Arrays.asList("weather_id"), Arrays.asList("ASC")));
        final TableInfo _infoHourlyWeather = new TableInfo("hourly_weather", _columnsHourlyWeather, _foreignKeysHourlyWeather, _indicesHourlyWeather);
        final TableInfo _existingHourlyWeather = TableInfo.read(_db, "hourly_weather");
        if (!_infoHourlyWeather.equals(_existingHourlyWeather)) {
          return new RoomOpenHelper.ValidationResult(false, "hourly_weather(com.ixlebex.android.room.entities.HourlyWeatherEntity).\n"
                  + " Expected:\n" + _infoHourlyWeather + "\n"
                  + " Found:\n" + _existingHourlyWeather);
        }
        // sync_key comes first in the key and project_uid second, and both token and version are
        // required.
        final HashMap<String, TableInfo.Column> _columnsDownloadSyncState = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadSyncState.put("sync_key", new TableInfo.Column("sync_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadSyncState.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadSyncState.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadSyncState.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadSyncState = new TableInfo("download_sync_state", _columnsDownloadSyncState, _foreignKeysDownloadSyncState, _indicesDownloadSyncState);
        final TableInfo _existingDownloadSyncState = TableInfo.read(_db, "download_sync_state");
        if (!_infoDownloadSyncState.equals(_existingDownloadSyncState)) {
          // The message names SyncTokenEntity, the class behind download_sync_state.
          return new RoomOpenHelper.ValidationResult(false, "download_sync_state(com.ixlebex.android.room.entities.SyncTokenEntity).\n"
                  + " Expected:\n" + _infoDownloadSyncState + "\n"
                  + " Found:\n" + _existingDownloadSyncState);
        }
        // Four of the five columns are required; only name may be null.
        final HashMap<String, TableInfo.Column> _columnsSheetVersions = new HashMap<String, TableInfo.Column>(5);
        _columnsSheetVersions.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetVersions.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetVersions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetVersions.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetVersions.put("version_date", new TableInfo.Column("version_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheetVersions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheetVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSheetVersions = new TableInfo("sheet_versions", _columnsSheetVersions, _foreignKeysSheetVersions, _indicesSheetVersions);
        final TableInfo _existingSheetVersions = TableInfo.read(_db, "sheet_versions");
        if (!_infoSheetVersions.equals(_existingSheetVersions)) {
          // Rows of sheet_versions map to VersionSetEntity, the class named here.
          return new RoomOpenHelper.ValidationResult(false, "sheet_versions(com.ixlebex.android.room.entities.VersionSetEntity).\n"
                  + " Expected:\n" + _infoSheetVersions + "\n"
                  + " Found:\n" + _existingSheetVersions);
        }
        // referrer_uid alone is the key. weather_uid and project_uid are required but outside the
        // key.
        final HashMap<String, TableInfo.Column> _columnsWeatherRelationship = new HashMap<String, TableInfo.Column>(3);
        _columnsWeatherRelationship.put("weather_uid", new TableInfo.Column("weather_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherRelationship.put("project_uid", new TableInfo.Column("project_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherRelationship.put("referrer_uid", new TableInfo.Column("referrer_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherRelationship = new TableInfo("weather_relationship", _columnsWeatherRelationship, _foreignKeysWeatherRelationship, _indicesWeatherRelationship);
        final TableInfo _existingWeatherRelationship = TableInfo.read(_db, "weather_relationship");
        if (!_infoWeatherRelationship.equals(_existingWeatherRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_relationship(com.ixlebex.android.room.entities.WeatherRelationshipEntity).\n"
                  + " Expected:\n" + _infoWeatherRelationship + "\n"
                  + " Found:\n" + _existingWeatherRelationship);
        }
        // Twenty-nine columns are expected, with uid, created_by, user_created_at and
        // last_fetched_at the only required ones and no indexes.
        final HashMap<String, TableInfo.Column> _columnsFieldReportInstances = new HashMap<String, TableInfo.Column>(29);
        _columnsFieldReportInstances.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("updated_on", new TableInfo.Column("updated_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("user_created_at", new TableInfo.Column("user_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("project_uid", new TableInfo.Column("project_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("report_date", new TableInfo.Column("report_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("container_uid", new TableInfo.Column("container_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("template_type_name", new TableInfo.Column("template_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("template_type_uid", new TableInfo.Column("template_type_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("pg_form_file_json", new TableInfo.Column("pg_form_file_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("has_pdf", new TableInfo.Column("has_pdf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("has_weather", new TableInfo.Column("has_weather", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("last_fetched_at", new TableInfo.Column("last_fetched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("assignee_uid", new TableInfo.Column("assignee_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("report_num", new TableInfo.Column("report_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("assignee_type", new TableInfo.Column("assignee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("last_reopened_by", new TableInfo.Column("last_reopened_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("last_submitted_by", new TableInfo.Column("last_submitted_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("last_submitted_at", new TableInfo.Column("last_submitted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("last_submitter_signature", new TableInfo.Column("last_submitter_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("due_date", new TableInfo.Column("due_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("form_uid", new TableInfo.Column("form_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldReportInstances.put("form_name", new TableInfo.Column("form_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldReportInstances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFieldReportInstances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFieldReportInstances = new TableInfo("field_report_instances", _columnsFieldReportInstances, _foreignKeysFieldReportInstances, _indicesFieldReportInstances);
        final TableInfo _existingFieldReportInstances = TableInfo.read(_db, "field_report_instances");
        if (!_infoFieldReportInstances.equals(_existingFieldReportInstances)) {
          return new RoomOpenHelper.ValidationResult(false, "field_report_instances(com.ixlebex.android.room.entities.FieldReportInstanceEntity).\n"
                  + " Expected:\n" + _infoFieldReportInstances + "\n"
                  + " Found:\n" + _existingFieldReportInstances);
        }
        // Reached only when every table matched; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "997b5eef47bb5e92c75c1bd763d14c02", "3c15fcb0ba764be406e0e9256684700a");
    // The helper configuration carries the context, the file name from the Room configuration and
    // the callback built above, which is where creation, migration and validation are decided.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation can be chosen through
    // the builder without changing this class.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every entity table that the tracker watches for writes. A table missing here could be
  // written without notifying observers of queries that read it. Both maps are empty because no
  // shadow tables and no views are declared.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "annotations","project_user","projects","pg_form_values","field_report_pdfs","field_report_types","rfi_v2","rfi_v2_answers","rfi_v2_statuses","push","resource_downloads","issue_type","group_memberships","user_groups","sheet_history_sets","users","user_or_group_association","sheets","field_reports_weather","events","issues","documents","document_versions","bim_locations","bim_model","bim_model_binding","restricted_users","project_entitlements","hourly_weather","download_sync_state","sheet_versions","weather_relationship","field_report_instances");
  }

  // Deletes all rows from every entity table in one transaction, then compacts the file. The
  // schema itself and room_master_table remain.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, where these deletes and VACUUM would block it.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which may first run
    // creation, migration or validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One base-class transaction wraps every delete. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back, so no table is left
      // partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `annotations`");
      _db.execSQL("DELETE FROM `project_user`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `pg_form_values`");
      _db.execSQL("DELETE FROM `field_report_pdfs`");
      _db.execSQL("DELETE FROM `field_report_types`");
      _db.execSQL("DELETE FROM `rfi_v2`");
      _db.execSQL("DELETE FROM `rfi_v2_answers`");
      _db.execSQL("DELETE FROM `rfi_v2_statuses`");
      _db.execSQL("DELETE FROM `push`");
      _db.execSQL("DELETE FROM `resource_downloads`");
      _db.execSQL("DELETE FROM `issue_type`");
      _db.execSQL("DELETE FROM `group_memberships`");
      _db.execSQL("DELETE FROM `user_groups`");
      _db.execSQL("DELETE FROM `sheet_history_sets`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_or_group_association`");
      _db.execSQL("DELETE FROM `sheets`");
      _db.execSQL("DELETE FROM `field_reports_weather`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `issues`");
      _db.execSQL("DELETE FROM `documents`");
      _db.execSQL("DELETE FROM `document_versions`");
      _db.execSQL("DELETE FROM `bim_locations`");
      _db.execSQL("DELETE FROM `bim_model`");
      _db.execSQL("DELETE FROM `bim_model_binding`");
      _db.execSQL("DELETE FROM `restricted_users`");
      _db.execSQL("DELETE FROM `project_entitlements`");
      _db.execSQL("DELETE FROM `hourly_weather`");
      _db.execSQL("DELETE FROM `download_sync_state`");
      _db.execSQL("DELETE FROM `sheet_versions`");
      _db.execSQL("DELETE FROM `weather_relationship`");
      _db.execSQL("DELETE FROM `field_report_instances`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally runs on success and on failure alike, so the connection
      // never stays inside it.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file before VACUUM. The cursor
      // from query is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, and the freed pages are then left in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes that its implementation reports through
  // getRequiredConverters. The base class reads this map when it sets up the database, to check
  // the converters each DAO needs.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SheetDao.class, SheetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistorySetDao.class, HistorySetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FieldReportPdfDao.class, FieldReportPdfDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfiV2StatusDao.class, RfiV2StatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfiV2AnswerDao.class, RfiV2AnswerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfiV2Dao.class, RfiV2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfiV2WithStatusDao.class, RfiV2WithStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RfiV2DetailDao.class, RfiV2DetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserOrGroupAssociationDao.class, UserOrGroupAssociationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyWeatherDao.class, DailyWeatherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HourlyWeatherDao.class, HourlyWeatherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueTypeDao.class, IssueTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PgfValuesRowDao.class, PgfValuesRowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentVersionDao.class, DocumentVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BimLocationDao.class, BimLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BimModelDao.class, BimModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RestrictedUserDao.class, RestrictedUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectEntitlementsDao.class, ProjectEntitlementsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncTokenDao.class, SyncTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeatherRelationshipDao.class, WeatherRelationshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FieldReportInstanceDao.class, FieldReportInstanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FieldReportTypeDao.class, FieldReportTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormsPlaceholderDao.class, FormsPlaceholderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormsReferenceSelectionDao.class, FormsReferenceSelectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectUserDao.class, ProjectUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushItemDao.class, PushItemDao_Impl.getRequiredConverters());
    // Each DAO in the getters below has an entry here, so adding a DAO means adding both its
    // getter and its line in this map.
    return _typeConvertersMap;
  }

  // Returns an empty set, so no AutoMigrationSpec class is required from the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list: no automatic migrations are contributed, so an older file reaches this
  // schema only through migrations given to the builder or through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Uses double-checked lazy creation. The unlocked read returns an already built DAO without
  // locking, and only calls that find null take the lock.
  @Override
  public SheetDao getSheetDao() {
    if (_sheetDao != null) {
      return _sheetDao;
    } else {
      // Locking on this serialises first creation across threads. The second null check inside the
      // lock stops two threads that both saw null from building two instances: the second thread
      // to enter finds the first one's DAO and returns it.
      synchronized(this) {
        if(_sheetDao == null) {
          // The DAO is constructed with this database object, so two database objects never share
          // a DAO instance.
          _sheetDao = new SheetDao_Impl(this);
        }
        return _sheetDao;
      }
    }
  }

  // Same lazy pattern as getSheetDao; it fills only _historySetDao and shares the lock on this.
  @Override
  public HistorySetDao getHistorySetDao() {
    if (_historySetDao != null) {
      return _historySetDao;
    } else {
      synchronized(this) {
        if(_historySetDao == null) {
          _historySetDao = new HistorySetDao_Impl(this);
        }
        return _historySetDao;
      }
    }
  }

  // Returns the cached PDF DAO once it exists. Every later call takes the unlocked path and
  // returns that same object.
  @Override
  public FieldReportPdfDao getFieldReportPdfDao() {
    if (_fieldReportPdfDao != null) {
      return _fieldReportPdfDao;
    } else {
      synchronized(this) {
        if(_fieldReportPdfDao == null) {
          _fieldReportPdfDao = new FieldReportPdfDao_Impl(this);
        }
        return _fieldReportPdfDao;
      }
    }
  }

  // Creates the RFI status DAO on first use only, under the lock on this.
  @Override
  public RfiV2StatusDao getRfiV2StatusDao() {
    if (_rfiV2StatusDao != null) {
      return _rfiV2StatusDao;
    } else {
      synchronized(this) {
        if(_rfiV2StatusDao == null) {
          _rfiV2StatusDao = new RfiV2StatusDao_Impl(this);
        }
        return _rfiV2StatusDao;
      }
    }
  }

  // Creates the RFI answer DAO on first use. Because all getters lock on this, first calls to
  // different getters wait for each other, though only briefly.
  @Override
  public RfiV2AnswerDao getRfiV2AnswerDao() {
    if (_rfiV2AnswerDao != null) {
      return _rfiV2AnswerDao;
    } else {
      synchronized(this) {
        if(_rfiV2AnswerDao == null) {
          _rfiV2AnswerDao = new RfiV2AnswerDao_Impl(this);
        }
        return _rfiV2AnswerDao;
      }
    }
  }

  // Lazily builds the RFI DAO. The volatile field keeps a half-built object from being seen by
  // threads on the unlocked path.
  @Override
  public RfiV2Dao getRfiV2Dao() {
    if (_rfiV2Dao != null) {
      return _rfiV2Dao;
    } else {
      synchronized(this) {
        if(_rfiV2Dao == null) {
          _rfiV2Dao = new RfiV2Dao_Impl(this);
        }
        return _rfiV2Dao;
      }
    }
  }

  // Lazily builds the DAO for RFIs with status. It is a separate object from the one getRfiV2Dao
  // returns.
  @Override
  public RfiV2WithStatusDao getRfiV2WithStatusDao() {
    if (_rfiV2WithStatusDao != null) {
      return _rfiV2WithStatusDao;
    } else {
      synchronized(this) {
        if(_rfiV2WithStatusDao == null) {
          _rfiV2WithStatusDao = new RfiV2WithStatusDao_Impl(this);
        }
        return _rfiV2WithStatusDao;
      }
    }
  }

  // Lazily builds the RFI detail DAO, again one instance per database object.
  @Override
  public RfiV2DetailDao getRfiV2DetailDao() {
    if (_rfiV2DetailDao != null) {
      return _rfiV2DetailDao;
    } else {
      synchronized(this) {
        if(_rfiV2DetailDao == null) {
          _rfiV2DetailDao = new RfiV2DetailDao_Impl(this);
        }
        return _rfiV2DetailDao;
      }
    }
  }

  // Lazily builds the user DAO and returns it on every later call.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Lazily builds the association DAO under the shared lock.
  @Override
  public UserOrGroupAssociationDao getUserOrGroupAssociationDao() {
    if (_userOrGroupAssociationDao != null) {
      return _userOrGroupAssociationDao;
    } else {
      synchronized(this) {
        if(_userOrGroupAssociationDao == null) {
          _userOrGroupAssociationDao = new UserOrGroupAssociationDao_Impl(this);
        }
        return _userOrGroupAssociationDao;
      }
    }
  }

  // Lazily builds the daily weather DAO, distinct from the hourly one that follows.
  @Override
  public DailyWeatherDao getDailyWeatherDao() {
    if (_dailyWeatherDao != null) {
      return _dailyWeatherDao;
    } else {
      synchronized(this) {
        if(_dailyWeatherDao == null) {
          _dailyWeatherDao = new DailyWeatherDao_Impl(this);
        }
        return _dailyWeatherDao;
      }
    }
  }

  // Lazily builds the hourly weather DAO; it has its own field and instance.
  @Override
  public HourlyWeatherDao getHourlyWeatherDao() {
    if (_hourlyWeatherDao != null) {
      return _hourlyWeatherDao;
    } else {
      synchronized(this) {
        if(_hourlyWeatherDao == null) {
          _hourlyWeatherDao = new HourlyWeatherDao_Impl(this);
        }
        return _hourlyWeatherDao;
      }
    }
  }

  // Lazily builds the issue type DAO on first request.
  @Override
  public IssueTypeDao getIssueTypeDao() {
    if (_issueTypeDao != null) {
      return _issueTypeDao;
    } else {
      synchronized(this) {
        if(_issueTypeDao == null) {
          _issueTypeDao = new IssueTypeDao_Impl(this);
        }
        return _issueTypeDao;
      }
    }
  }

  // Lazily builds the DAO for form value rows on first request.
  @Override
  public PgfValuesRowDao getPgfValuesRowDao() {
    if (_pgfValuesRowDao != null) {
      return _pgfValuesRowDao;
    } else {
      synchronized(this) {
        if(_pgfValuesRowDao == null) {
          _pgfValuesRowDao = new PgfValuesRowDao_Impl(this);
        }
        return _pgfValuesRowDao;
      }
    }
  }

  // Lazily builds the event DAO; later calls skip the lock entirely.
  @Override
  public EventDao getEventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // Lazily builds the document DAO, created with this database object.
  @Override
  public DocumentDao getDocumentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  // Lazily builds the document version DAO, independent of the document DAO's own field.
  @Override
  public DocumentVersionDao getDocumentVersionDao() {
    if (_documentVersionDao != null) {
      return _documentVersionDao;
    } else {
      synchronized(this) {
        if(_documentVersionDao == null) {
          _documentVersionDao = new DocumentVersionDao_Impl(this);
        }
        return _documentVersionDao;
      }
    }
  }

  // Lazily builds the project DAO using the same double check.
  @Override
  public ProjectDao getProjectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  // Lazily builds the location DAO on first use.
  @Override
  public BimLocationDao getBimLocationDao() {
    if (_bimLocationDao != null) {
      return _bimLocationDao;
    } else {
      synchronized(this) {
        if(_bimLocationDao == null) {
          _bimLocationDao = new BimLocationDao_Impl(this);
        }
        return _bimLocationDao;
      }
    }
  }

  // Lazily builds the model DAO on first use.
  @Override
  public BimModelDao getBimModelDao() {
    if (_bimModelDao != null) {
      return _bimModelDao;
    } else {
      synchronized(this) {
        if(_bimModelDao == null) {
          _bimModelDao = new BimModelDao_Impl(this);
        }
        return _bimModelDao;
      }
    }
  }

  // Lazily builds the restricted user DAO on first use.
  @Override
  public RestrictedUserDao getRestrictedUserDao() {
    if (_restrictedUserDao != null) {
      return _restrictedUserDao;
    } else {
      synchronized(this) {
        if(_restrictedUserDao == null) {
          _restrictedUserDao = new RestrictedUserDao_Impl(this);
        }
        return _restrictedUserDao;
      }
    }
  }

  // Lazily builds the entitlements DAO on first use.
  @Override
  public ProjectEntitlementsDao getProjectEntitlementsDao() {
    if (_projectEntitlementsDao != null) {
      return _projectEntitlementsDao;
    } else {
      synchronized(this) {
        if(_projectEntitlementsDao == null) {
          _projectEntitlementsDao = new ProjectEntitlementsDao_Impl(this);
        }
        return _projectEntitlementsDao;
      }
    }
  }

  // Lazily builds the sync token DAO on first use.
  @Override
  public SyncTokenDao getSyncTokenDao() {
    if (_syncTokenDao != null) {
      return _syncTokenDao;
    } else {
      synchronized(this) {
        if(_syncTokenDao == null) {
          _syncTokenDao = new SyncTokenDao_Impl(this);
        }
        return _syncTokenDao;
      }
    }
  }

  // Lazily builds the weather relationship DAO on first use.
  @Override
  public WeatherRelationshipDao getWeatherRelationshipDao() {
    if (_weatherRelationshipDao != null) {
      return _weatherRelationshipDao;
    } else {
      synchronized(this) {
        if(_weatherRelationshipDao == null) {
          _weatherRelationshipDao = new WeatherRelationshipDao_Impl(this);
        }
        return _weatherRelationshipDao;
      }
    }
  }

  // Lazily builds the field report instance DAO on first use.
  @Override
  public FieldReportInstanceDao getFieldReportInstanceDao() {
    if (_fieldReportInstanceDao != null) {
      return _fieldReportInstanceDao;
    } else {
      synchronized(this) {
        if(_fieldReportInstanceDao == null) {
          _fieldReportInstanceDao = new FieldReportInstanceDao_Impl(this);
        }
        return _fieldReportInstanceDao;
      }
    }
  }

  // Lazily builds the field report type DAO on first use.
  @Override
  public FieldReportTypeDao getFieldReportTypeDao() {
    if (_fieldReportTypeDao != null) {
      return _fieldReportTypeDao;
    } else {
      synchronized(this) {
        if(_fieldReportTypeDao == null) {
          _fieldReportTypeDao = new FieldReportTypeDao_Impl(this);
        }
        return _fieldReportTypeDao;
      }
    }
  }

  // Lazily builds the forms placeholder DAO, which is listed in the converter map like every other
  // DAO.
  @Override
  public FormsPlaceholderDao getFormsPlaceholderDao() {
    if (_formsPlaceholderDao != null) {
      return _formsPlaceholderDao;
    } else {
      synchronized(this) {
        if(_formsPlaceholderDao == null) {
          _formsPlaceholderDao = new FormsPlaceholderDao_Impl(this);
        }
        return _formsPlaceholderDao;
      }
    }
  }

  // Lazily builds the forms reference selection DAO on first use.
  @Override
  public FormsReferenceSelectionDao getFormsReferenceSelectionDao() {
    if (_formsReferenceSelectionDao != null) {
      return _formsReferenceSelectionDao;
    } else {
      synchronized(this) {
        if(_formsReferenceSelectionDao == null) {
          _formsReferenceSelectionDao = new FormsReferenceSelectionDao_Impl(this);
        }
        return _formsReferenceSelectionDao;
      }
    }
  }

  // Lazily builds the project user DAO on first use.
  @Override
  public ProjectUserDao getProjectUserDao() {
    if (_projectUserDao != null) {
      return _projectUserDao;
    } else {
      synchronized(this) {
        if(_projectUserDao == null) {
          _projectUserDao = new ProjectUserDao_Impl(this);
        }
        return _projectUserDao;
      }
    }
  }

  // Lazily builds the push item DAO, the last of the cached DAOs, with the same lock and recheck
  // as the rest.
  @Override
  public PushItemDao getPushItemDao() {
    if (_pushItemDao != null) {
      return _pushItemDao;
    } else {
      synchronized(this) {
        if(_pushItemDao == null) {
          _pushItemDao = new PushItemDao_Impl(this);
        }
        return _pushItemDao;
      }
    }
  }
}
