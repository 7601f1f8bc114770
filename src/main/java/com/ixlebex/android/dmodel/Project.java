/*
 * Maps a ProjectJson model to and from a row of the projects table and removes all local data held
 * for a project. fromCursor rebuilds a Project from a cursor row, parsing the JSON-encoded role,
 * feature lists and profile columns; toContentValues writes the same columns back, turning those
 * objects into JSON text. save hands those values to the content provider's insert, which replaces
 * a conflicting row instead of rejecting it. removeData clears per-project preference stores,
 * deletes the project's rows from many provider tables in one batch, then clears Room tables, sync
 * tokens, the project directory and PGFoundation data before resetting the app's project
 * component.
 */
package com.ixlebex.android.dmodel;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.core.CursorsKt;
import com.ixlebex.android.dates.DateTimeHelper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.domain.flags.ProjectMinimumRequiredFeatureFlag;
import com.ixlebex.android.domain.helpers.FileHelper;
import com.ixlebex.android.features.issues.IssueLogUpdater;
import com.ixlebex.android.features.issues.dmodel.Issue;
import com.ixlebex.android.features.issues.dmodel.IssueList;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;
import com.ixlebex.android.features.snapshots.Snapshot;
import com.ixlebex.android.files.DownloadStatusBarHiddenTypeRepo;
import com.ixlebex.android.helpers.SyncSequencePreferences;
import com.ixlebex.android.helpers.SyncTokenPreferences;
import com.ixlebex.android.io.filesystem.FileSystemProvider;
import com.ixlebex.android.io.flags.FlagOverrideRepositoryImpl;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.project.ProjectProfileJson;
import com.ixlebex.android.io.json.project.RoleJson;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.parsers.json.ProjectJson;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.android.room.entities.EventEntity;
import com.ixlebex.android.sheets.SheetFilterRepo;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.PGFoundationContextKt;
import com.ixlebex.pgfoundation.ProjectUid;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class Project implements Comparable<Project>, PGDB.Data<Project>, BaseColumns {
    public static final int RFI_MODE_1 = 1;
    public static final int RFI_MODE_2 = 2;

    public static final String TABLE = "projects";

    public static final Project EMPTY = new Project(new ProjectJson());

    /**
     * The column names fromCursor reads and toContentValues writes, returned by getColumns.
     */
    public static final String[] COLUMNS = {
            "uid",
            "user_version",
            "size",
            "name",
            "sheet_count",
            "updated_on",
            "project_ver",
            "role_json",
            "features",
            "min_required_features",
            "organization_id",
            "sample_status",
            "rfi_version",
            "rfi_mode",
            "project_profile_json",
            "is_acs_unified"
    };

    public static final Uri CONTENT_URI = ProviderTable.PROJECTS.getContentUri();

    /**
     * Lives outside the model, so only fromCursor fills it; a Project made by the constructor
     * keeps it empty and toContentValues writes an empty JSON array to the features column.
     */
    @Deprecated
    private final List<String> features = new ArrayList<>();
    /**
     * Stored without copying, so setters change the caller's ProjectJson too, and getters read it
     * directly.
     */
    private final ProjectJson projectModel;

    public Project(final ProjectJson projectModel) {
        this.projectModel = projectModel;
    }

    // PGDB.Data

    @Override
    public Project fromCursor(Cursor cursor) {
        // The receiver's own state is never read, so any instance, EMPTY included, can act as the
        // factory; a missing cursor or a row without a uid yields null.
        if (cursor == null) {
            return null;
        }
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        if (uid == null) {
            return null;
        }
        // A missing or unparsable role_json is only logged, leaving roleJson null.
        RoleJson roleJson = null;
        try {
            String roleJsonText = cursor.getString(cursor.getColumnIndex("role_json"));
            roleJson = JsonHelper.getMapper().readValue(roleJsonText, RoleJson.class);
        } catch (Exception e) {
            Timber.v(e, "Cannot parse the json to project model");
        }
        ProjectJson project = new ProjectJson();
        project.uid = uid;
        project.projectName = cursor.getString(cursor.getColumnIndex("name"));
        project.projectUserVersion = cursor.getInt(cursor.getColumnIndex("user_version"));
        project.projectVersion = cursor.getInt(cursor.getColumnIndex("project_ver"));
        project.sheetCount = cursor.getInt(cursor.getColumnIndex("sheet_count"));
        project.size = cursor.getLong(cursor.getColumnIndex("size"));
        project.roleJson = roleJson;
        // Reads back the text form toContentValues stores with Instant.toString.
        project.updatedOn = CursorsKt.getInstantFromStringOrNull(cursor, "updated_on");
        project.orgId = cursor.getString(cursor.getColumnIndex("organization_id"));
        project.sampleStatus = cursor.getString(cursor.getColumnIndex("sample_status"));
        project.rfiVersion = cursor.getInt(cursor.getColumnIndex("rfi_version"));
        project.rfiMode = cursor.getInt(cursor.getColumnIndex("rfi_mode"));
        project.isAcsUnified = CursorsKt.getBoolean(cursor, "is_acs_unified");

        // The column holds a JSON array of strings; a null column keeps the model's default and a
        // parse error is only logged.
        try {
            String requiredFeaturesString = cursor.getString(cursor.getColumnIndex("min_required_features"));
            if (requiredFeaturesString != null) {
                project.minRequiredFeatures = JsonHelper.getMapper().readValue(requiredFeaturesString,
                        JsonHelper.getMapper().getTypeFactory().constructCollectionType(List.class, String.class));
            }
        } catch (IOException e) {
            Timber.i(e);
        }

        // Built before the features column is read because that list lives on Project, not on the
        // model.
        Project prj = new Project(project);

        try {
            String nonRequiredFeaturesString = cursor.getString(cursor.getColumnIndex("features"));
            if (nonRequiredFeaturesString != null) {
                List<String> nonRequiredFeatures = JsonHelper.getMapper().readValue(nonRequiredFeaturesString,
                        JsonHelper.getMapper().getTypeFactory().constructCollectionType(List.class, String.class));
                if (nonRequiredFeatures != null) {
                    prj.features.addAll(nonRequiredFeatures);
                }
            }
        } catch (IOException e) {
            Timber.i(e);
        }

        // The profile is parsed into the ProjectJson prj already holds, so it still reaches the
        // returned object.
        try {
            String profileJson = cursor.getString(
                    cursor.getColumnIndex("project_profile_json")
            );
            if (profileJson != null) {
                project.profileJson =  JsonHelper.getMapper().readValue(profileJson, ProjectProfileJson.class);
            }
        } catch (IOException e) {
            Timber.e(e);
        }

        return prj;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Lowercased like getUid, so stored uids match the form used for lookups and deletions.
        values.put("uid", projectModel.uid.toLowerCase());
        values.put("name", projectModel.projectName);
        values.put("project_ver", projectModel.projectVersion);
        values.put("sheet_count", projectModel.sheetCount);
        values.put("size", projectModel.size);
        // With no timestamp the column is left out rather than written as null.
        if (projectModel.updatedOn != null) {
            values.put("updated_on", projectModel.updatedOn.toString());
        }
        // The four JSON columns share one try: if one fails to serialize, the ones after it are
        // skipped, so a failure on features also drops min_required_features and
        // project_profile_json while the plain columns below are still written.
        try {
            values.put("role_json", JsonHelper.getMapper().writeValueAsString(projectModel.roleJson));
            values.put("features", JsonHelper.getMapper().writeValueAsString(features));
            values.put("min_required_features", JsonHelper.getMapper().writeValueAsString(projectModel.minRequiredFeatures));
            values.put("project_profile_json",JsonHelper.getMapper().writeValueAsString(projectModel.profileJson));
        } catch (Exception e) {
            Timber.v(e, "Cannot parse the projectModel to json string.");
        }
        values.put("user_version", projectModel.projectUserVersion);
        values.put("organization_id", projectModel.orgId);
        values.put("sample_status", projectModel.sampleStatus);
        values.put("rfi_version", projectModel.rfiVersion);
        values.put("rfi_mode", projectModel.rfiMode);
        // Stored as 1 or 0 and read back with CursorsKt.getBoolean.
        values.put("is_acs_unified", projectModel.isAcsUnified ? 1 : 0);

        return values;
    }

    // Getters / Setters

    public String getName() {
        return projectModel.projectName;
    }

    public String getUid() {
        // Lowercased with the default locale, matching toLowerCase() in toContentValues.
        return projectModel.uid.toLowerCase(Locale.getDefault());
    }

    public int getSheetCount() {
        return projectModel.sheetCount;
    }

    public RoleJson getRoleJson() {
        return projectModel.roleJson;
    }

    public ProjectProfileJson getProfileJson() {
        return projectModel.profileJson;
    }

    public void setRoleJson(RoleJson roleJson) {
        this.projectModel.roleJson = roleJson;
    }

    public List<String> getMinRequiredFeatures() {
        List<String> requiredFeatures = this.projectModel.minRequiredFeatures;
        // A null list becomes empty, so a project with no stated requirements passes isSupported.
        return requiredFeatures == null ? Collections.emptyList() : requiredFeatures;
    }

    public boolean isSupported(final Context context) {
        FlagOverrideRepositoryImpl overrideFeatureFlagRepository = new FlagOverrideRepositoryImpl(context);

        // A mutable copy is needed because flags enabled by overrides are added to it below.
        List<String> supportedFeatures =
                new ArrayList<>(
                        Arrays.asList(
                                context.getResources().getStringArray(R.array.supported_features)
                        )
                );

        // A flag counts only when an override is stored and true. Required [a, b] with resource
        // features [a] is supported only if b's override exists and is true.
        for (ProjectMinimumRequiredFeatureFlag flag : ProjectMinimumRequiredFeatureFlag.values()) {
            if (
                    overrideFeatureFlagRepository.doesContainValue(flag.getFlagName()) &&
                    overrideFeatureFlagRepository.getValue(flag.getFlagName(), false)
            ) {
                supportedFeatures.add(flag.getFlagName());
            }
        }

        return supportedFeatures.containsAll(getMinRequiredFeatures());
    }

    public int getProjectVersion() {
        return projectModel.projectVersion;
    }

    public int getProjectUserVersion() {
        return projectModel.projectUserVersion;
    }

    public void setRfiVersion(int rfiVersion) {
        this.projectModel.rfiVersion = rfiVersion;
    }

    public int getRfiVersion() {
        return projectModel.rfiVersion;
    }

    public void setRfiMode(int rfiMode) {
        projectModel.rfiMode = rfiMode;
    }

    public int getRfiMode() {
        return projectModel.rfiMode;
    }

    public Instant getUpdatedAt() {
        return projectModel.updatedOn;
    }

    public boolean getIsAcsUnified() {
        return projectModel.isAcsUnified;
    }

    public String getOrgId() {
        return projectModel.orgId;
    }

    public String getSampleStatus() {
        return projectModel.sampleStatus;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public String getMatchValue() {
        // Returns the uid as stored in the model, without the lowercasing getUid applies.
        return projectModel.uid;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    // Instance Functions

    public final String getLastUpdatedDateFormatted(final Context context) {
        // Empty string when the project has no update time.
        if (projectModel.updatedOn == null) {
            return "";
        }

        return DateTimeHelper.getDefaultDateTimeFormatter(context).format(this.projectModel.updatedOn);

    }

    public final Long getSizeBytes() {
        return projectModel.size;
    }

    public File getProjectDirectory(Context context) {
        // The application context must implement FileSystemProvider or the cast throws; the
        // directory is keyed by the lowercased uid.
        FileSystemProvider fileSystemProvider = (FileSystemProvider) context.getApplicationContext();
        return fileSystemProvider.getFileSystem().getProjectDirectory(this.getUid());
    }

    // Object

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Project)) {
            return false;
        }
        Project p = (Project) o;
        // Equality rests entirely on ProjectJson.equals; the features list plays no part.
        return this.projectModel.equals(p.projectModel);
    }

    // Comparable

    @Override
    public int compareTo(Project b) {
        // Orders by name ignoring case, then by updatedOn with older first; signum clamps the name
        // result to -1, 0 or 1, so "alpha" against "Beta" gives -1. If either time is null, equal
        // names compare as 0.
        if (this.projectModel.equals(b.projectModel) || this.equals(b)) {
            return 0;
        }

        int c = (int) Math.signum(this.projectModel.projectName.compareToIgnoreCase(b.projectModel.projectName));
        if (c != 0) {
            return c;
        }
        if (this.projectModel.updatedOn != null && b.projectModel.updatedOn != null) {
            return Long.compare(this.projectModel.updatedOn.toEpochMilli(), b.projectModel.updatedOn.toEpochMilli());
        }
        return 0;
    }

    public void save(Context context) {
        // Goes through the provider's insert, which throws a RuntimeException when no row id comes
        // back.
        context.getContentResolver().insert(
                this.getContentUri(),
                this.toContentValues()
        );
    }

    public void removeData(Context context, boolean callDeleteGlobal) {
        try {
            String projectUid = this.getUid();

            Timber.i("Deleting project data %s (%s)", projectUid, this.getName());

            // Preference-backed stores are cleared first, so they are emptied even if the batch
            // delete below fails.
            SheetFilterRepo sheetFilterRepository = new SheetFilterRepo(context);
            sheetFilterRepository.clearForProject(projectUid);

            DownloadStatusBarHiddenTypeRepo downloadStatusBarHiddenTypeRepo = new DownloadStatusBarHiddenTypeRepo(context);
            downloadStatusBarHiddenTypeRepo.clearForProject(projectUid);

            // One selection on project_uid serves every table that uses that column; the
            // asset-reference table is filtered on its own column.
            Selection where = BasicSelection.is("project_uid", projectUid);

            ContentResolver contentResolver = context.getContentResolver();

            List<ContentProviderOperation> deletes = Arrays.asList(
                    this.deletion(Sheet.CONTENT_URI, where),
                    this.deletion(Annotation.CONTENT_URI, where),
                    this.deletion(Issue.CONTENT_URI, where),
                    this.deletion(Snapshot.CONTENT_URI, where),
                    this.deletion(DbRfi.CONTENT_URI, where),
                    this.deletion(RfiLabel.CONTENT_URI, where),
                    this.deletion(EventJournal.CONTENT_URI, where),
                    this.deletion(EventEntity.Companion.getCONTENT_URI(), where),
                    this.deletion(Tag.CONTENT_URI, where),
                    this.deletion(HistorySet.CONTENT_URI, where),
                    this.deletion(ResourceDownload.CONTENT_URI, where),
                    this.deletion(LegacyVersionSet.CONTENT_URI, where),
                    this.deletion(ProjectUser.CONTENT_URI, where),
                    this.deletion(IssueList.CONTENT_URI, where),
                    this.deletion(ProviderTable.SHEET_LAST_VIEWED.getContentUri(), where),
                    this.deletion(ProviderTable.ANNOTATION_LAYER.getContentUri(), where),
                    this.deletion(ProviderTable.ISSUE_LOG_ANNOTATION.getContentUri(), where),
                    this.deletion(ProviderTable.STAMP_DEFAULTS.getContentUri(), where),
                    this.deletion(ProviderTable.STAMP_DEFAULTS_LAST_USED.getContentUri(), where),
                    this.deletion(ProviderTable.SHEET_COMPARISON_RECORD.getContentUri(), where),
                    this.deletion(ProviderTable.SHEET_TEXT.getContentUri(), where),
                    this.deletion(ProviderTable.SEARCH_TEXT.getContentUri(), where),
                    this.deletion(ProviderTable.PGF_VALUES.getContentUri(), where),
                    this.deletion(ProviderTable.SHEET_TEXT.getContentUri(), where),
                    this.deletion(ProviderTable.ASSET_REFERENCE.getContentUri(), BasicSelection.is("asset_reference_project_uid", projectUid)),
                    this.deletion(ProviderTable.USER_OR_GROUP_ASSOCIATION.getContentUri(), BasicSelection.is("project_uid", projectUid)),
                    this.deletion(ProviderTable.FIELD_REPORT_WEATHER.getContentUri(), where),
                    this.deletion(ProviderTable.RFI_V2.getContentUri(), where),
                    this.deletion(ProviderTable.RFI_V2_ANSWER.getContentUri(), where),
                    this.deletion(ProviderTable.RFI_V2_STATUSES.getContentUri(), where)
            );

            // One applyBatch call lets the provider run all deletes in one transaction, so a
            // failure rolls every table back. The ArrayList copy is needed because applyBatch
            // takes that type.
            contentResolver.applyBatch(IxleBexContentProvider.AUTHORITY, new ArrayList<>(deletes));

            // Only RemoteException and OperationApplicationException are caught, after all the
            // steps below, so a failed batch also skips clearing Room, tokens, files and
            // PGFoundation.
            this.clearRoomTables(context);

            this.clearTokens(context);

            this.clearProjectCache(context);

            IxleBexApp app = IxleBexApp.getApp(context);

            clearPGFoundation(app.getPgFoundationContext(), projectUid, callDeleteGlobal);

            // Reset last, after all stored data for the project is gone.
            app.resetProjectComponent(projectUid);

            Timber.i("Done deleting project data %s (%s)", projectUid, this.getName());
        } catch (RemoteException | OperationApplicationException e) {
            Timber.w(e, "Error deleting items from db for project");
        }
    }

    private void clearPGFoundation(PGFoundationContext pgFoundationContext, String uidString, boolean callDeleteGlobal) {
        ProjectUid uid = new ProjectUid(uidString);

        // Global data is removed only when the caller asks for it and the project is unified; the
        // per-project context is deleted either way.
        if (callDeleteGlobal && this.getIsAcsUnified()) {
            PGFoundationContextKt.deleteGlobalProjectData(pgFoundationContext, uid);
        }

        if (!PGFoundationContextKt.deleteProjectContext(pgFoundationContext, uid)) {
            // Failure is logged with a Throwable for its stack trace but not thrown, so removeData
            // goes on.
            Timber.w(new Throwable("Failed to delete PGFoundation DB for project: " + uidString));
        }
    }

    @SuppressLint("CheckResult")
    private void clearRoomTables(final Context context) {
        PGDatabase database = IxleBexApp.getApp(context).getPGDatabase();
        final String projectUid = this.getUid();

        // Any exception is logged rather than thrown, so removal continues with tokens and files.
        try {
            database.deleteAllDataByProjectUid(projectUid);
        } catch(Exception e) {
            Timber.e(e, "Failed to clear data from Room tables for a project %s", projectUid);
        }
    }

    private void clearTokens(Context context) {
        Preferences prefs = IxleBexApp.getApp(context).getPreferences();
        SharedPreferences userPrefs = prefs.getUserPreferences();

        // Resets each TOKEN and each SEQUENCE preference stored under this project's uid.
        for (Preferences.TOKEN token : Preferences.TOKEN.values()) {
            new SyncTokenPreferences(this.getUid(), userPrefs, token).reset();
        }

        for (Preferences.SEQUENCE seq : Preferences.SEQUENCE.values()) {
            new SyncSequencePreferences(this.getUid(), userPrefs, seq).reset();
        }

        IssueLogUpdater.clearActiveProject(context, this.getUid());
    }

    private ContentProviderOperation deletion(Uri table, Selection where) {
        // The Selection supplies both the WHERE text and its bind arguments.
        return ContentProviderOperation.newDelete(table)
                .withSelection(where.query(), where.args()).build();
    }

    void clearProjectCache(final Context context) {
        // Deletes the project's directory and everything beneath it.
        FileHelper.deleteRecursive(this.getProjectDirectory(context));
    }
}
