/*
 * Models a named list that groups issues within a project and moves it between three forms: JSON
 * through the annotated public fields, a row in issue_lists through ContentValues and Cursor, and
 * sync pushes through the app's push item factory. create, save and delete each change the local
 * row through the content resolver and then queue the matching push, so the Context's application
 * must be an IxleBexApp. delete also detaches the list's issues asynchronously by saving each one
 * with a null list uid. The deleted flag travels in JSON and takes part in equality, but it has no
 * table column.
 */
package com.ixlebex.android.features.issues.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.ProviderTable;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.features.issues.net.TaskPushValues;
import com.ixlebex.android.features.issues.repositories.IssueRepository;
import com.ixlebex.android.io.json.JsonHelper;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

/**
 * This is used as a container to group Issues together
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueList implements PGDB.Data<IssueList> {

    public static final String TABLE = "issue_lists";
    public static final Uri CONTENT_URI = ProviderTable.ISSUE_LIST.getContentUri();
    public static final IssueList EMPTY = new IssueList();

    /**
     * Order matters here: toContentValues, fromCursor, getPrimaryKey and CREATE_TABLE all refer to
     * columns by index, so index 0 must stay uid. Inserting a new name would shift every mapping
     * after it. Index 5 is stored as updated_on, although the JSON property is updated_at.
     */
    public static final String[] COLUMNS = {
            "uid",
            "project_uid",
            "name",
            "created_at",
            "user_created_at",
            "updated_on",
            "created_by",
            "updated_by"
    };

    /**
     * %2$s is uid and is reused as the referenced column, so project_uid references projects(uid),
     * with cascading declared on delete.
     */
    public static final String CREATE_TABLE = String.format(
            "CREATE TABLE IF NOT EXISTS %1$s (" +
                    "%2$s TEXT UNIQUE NOT NULL, " +
                    "%3$s TEXT NOT NULL REFERENCES %4$s (%2$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                    "%5$s TEXT, " +
                    "%6$s INTEGER, " +
                    "%7$s INTEGER, " +
                    "%8$s INTEGER, " +
                    "%9$s TEXT, " +
                    "%10$s TEXT" + ")",
            TABLE,
            COLUMNS[0],
            COLUMNS[1],
            "projects",
            COLUMNS[2],
            COLUMNS[3],
            COLUMNS[4],
            COLUMNS[5],
            COLUMNS[6],
            COLUMNS[7]
    );

    @Override
    public String getTableName() {
        return TABLE;
    }

    @JsonProperty("uid")
    public String uid;

    @JsonProperty("project_uid")
    public String projectUid;

    @JsonProperty("name")
    public String name;

    @JsonProperty("created_at")
    public long createdAt;

    @JsonProperty("updated_at")
    public long updatedAt;

    /**
     * Only JSON and equality use this flag. toContentValues and fromCursor skip it, so a list
     * loaded from the database has deleted false.
     */
    @JsonProperty("deleted")
    public boolean deleted;

    @JsonProperty("created_by")
    public String createdBy;

    @JsonProperty("updated_by")
    public String updatedBy;

    @JsonProperty("user_created_at")
    public long userCreatedAt;

    public IssueList() {
        // Required default constructor for Jackson
    }

    /**
     * uid is a fresh random UUID and userCreatedAt is the current time in milliseconds. createdAt
     * and updatedAt stay 0 and updatedBy stays null.
     */
    public IssueList(String projectUid, String createdBy, String name) {
        this.uid = UUID.randomUUID().toString();
        this.projectUid = projectUid;
        this.name = name;
        this.createdBy = createdBy;
        userCreatedAt = System.currentTimeMillis();
    }

    /**
     * Writes all eight COLUMNS, uid included, so create and save share the same values.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0], uid);
        values.put(COLUMNS[1], projectUid);
        values.put(COLUMNS[2], name);
        values.put(COLUMNS[3], createdAt);
        values.put(COLUMNS[4], userCreatedAt);
        values.put(COLUMNS[5], updatedAt);
        values.put(COLUMNS[6], createdBy);
        values.put(COLUMNS[7], updatedBy);
        return values;
    }

    @Override
    public String getPrimaryKey() {
        return COLUMNS[0]; // uid
    }

    @Override
    public String getMatchValue() {
        return uid;
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    /**
     * Returns a new instance and leaves this one unchanged. It reads the cursor's current row by
     * column name, so the cursor must already be positioned on a row.
     */
    @Override
    public IssueList fromCursor(Cursor cursor) {
        IssueList list = new IssueList();

        list.uid = cursor.getString(cursor.getColumnIndex(COLUMNS[0]));
        list.projectUid = cursor.getString(cursor.getColumnIndex(COLUMNS[1]));
        list.name = cursor.getString(cursor.getColumnIndex(COLUMNS[2]));
        list.createdAt = cursor.getLong(cursor.getColumnIndex(COLUMNS[3]));
        list.userCreatedAt = cursor.getLong(cursor.getColumnIndex(COLUMNS[4]));
        list.updatedAt = cursor.getLong(cursor.getColumnIndex(COLUMNS[5]));
        list.createdBy = cursor.getString(cursor.getColumnIndex(COLUMNS[6]));
        list.updatedBy = cursor.getString(cursor.getColumnIndex(COLUMNS[7]));

        return list;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns null when serialization fails, because the exception is only logged.
     */
    public String toJson() {
        String json = null;
        try {
            json = JsonHelper.getNullMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            Timber.i(e, "Error with IssueList.toJson");
        }
        return json;
    }

    public void create(Context context) {
        final IxleBexApp ixleBexApp = (IxleBexApp) context.getApplicationContext();
        ixleBexApp.getContentResolver().insert(getContentUri(), toContentValues());
        ixleBexApp.getPushItemFactory().addIssueList(this);
    }

    /**
     * The row is removed by uid first, then issue detaching is started, then the delete push is
     * queued. removeAllIssues returns before its saves run.
     */
    public void delete(Context context) {
        final IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        final Selection selection = BasicSelection.is(COLUMNS[0], getUid());
        app.getContentResolver()
           .delete(getContentUri(), selection.query(), selection.args());
        removeAllIssues(app);
        app.getPushItemFactory().deleteIssueList(this);
    }

    /**
     * Performs the same insert as create; the difference is that it queues an update push instead
     * of an add.
     */
    public void save(Context context) {
        final IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getContentResolver()
           .insert(getContentUri(), toContentValues());
        app.getPushItemFactory().updateIssueList(this);
    }

    /**
     * Fire and forget: the subscription is not kept, so nothing waits on the saves or cancels
     * them.
     */
    private void removeAllIssues(Context context) {
        final CrudMapper<Issue> crudApi = new CrudMapper<Issue>(context, Issue.EMPTY);
        // Saves run on the single scheduler after the cursor is read on io. flatMapCompletable
        // lets every save run to completion as later emissions arrive. Passing null list uid in
        // both the stored and pushed values detaches each issue from this list.
        crudApi.observableCursor(crudApi.query(SqlQuery.withWhere(BasicSelection.is("issue_list_uid", uid)))) // issue lists uid
               .subscribeOn(rx.schedulers.Schedulers.io())
               .observeOn(rx.schedulers.Schedulers.io())
               .to(RxJavaInterop::toV2Observable)
               .flatMapCompletable(issue -> new IssueRepository().save(
                       context,
                       projectUid,
                       issue.getUid(),
                       issue.getTitle(),
                       new TaskContentValues()
                               .setListUid(null),
                       new TaskPushValues()
                               .setListUid(null),
                       io.reactivex.schedulers.Schedulers.single()))
               .subscribe();
    }

    /**
     * Covers every field, including deleted, exactly as hashCode does, so two lists with the same
     * uid but different timestamps are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueList issueList = (IssueList) o;
        return createdAt == issueList.createdAt &&
                userCreatedAt == issueList.userCreatedAt &&
                updatedAt == issueList.updatedAt &&
                deleted == issueList.deleted &&
                Objects.equals(uid, issueList.uid) &&
                Objects.equals(projectUid, issueList.projectUid) &&
                Objects.equals(name, issueList.name) &&
                Objects.equals(createdBy, issueList.createdBy) &&
                Objects.equals(updatedBy, issueList.updatedBy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid,
                projectUid,
                name,
                createdAt,
                userCreatedAt,
                updatedAt,
                createdBy,
                updatedBy,
                deleted);
    }
}
