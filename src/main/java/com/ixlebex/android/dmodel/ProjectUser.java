/*
 * Immutable row of the project_user table that ties a project uid to a user id, a role uid and a
 * membership status, plus one extra id column. It implements PGDB.Data so generic code can map it
 * both ways. toContentValues turns an instance into column values for a write. fromCursor builds a
 * new instance from the cursor's current row, and getColumns gives the projection that row should
 * come from. EMPTY holds only nulls, so these instance methods can be called without real data.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ProjectUser implements PGDB.Data<ProjectUser> {
    public static final String TABLE = "project_user";

    /**
     * These strings are stored as they are in the status column, and fromCursor returns whatever
     * the row holds, so values other than these three pass through unchanged.
     */
    public static final String STATUS_JOINED = "joined";
    public static final String STATUS_INVITED = "invited";
    public static final String STATUS_REMOVED = "removed";

    /**
     * The list includes _id for queries, although neither fromCursor nor toContentValues reads or
     * writes it.
     */
    static final String[] COLUMNS = new String[] {
        "project_uid",
        "user_id",
        "role_uid",
        "status",
        "_id",
        "autodesk_id"
    };

    public static final Uri CONTENT_URI = ProviderTable.PROJECT_USER.getContentUri();

    public static final ProjectUser EMPTY = new ProjectUser();

    private final String projectUid;

    private final String userId;

    private final String roleUid;

    private final String status;


    private final String autodeskId;

    private ProjectUser() {
        projectUid = null;
        userId = null;
        roleUid = null;
        status = null;
        autodeskId = null;
    }

    /**
     * This constructor leaves the extra id null, and toContentValues still writes that null, so an
     * update built from such an instance clears the stored column.
     */
    public ProjectUser(String projectUid, String userId, String roleUid, String status) {
        this.projectUid = projectUid;
        this.userId = userId;
        this.roleUid = roleUid;
        this.status = status;
        this.autodeskId = null;
    }

    public ProjectUser(String projectUid,
                       String userId,
                       String roleUid,
                       String status,
                       String autodeskId) {
        this.projectUid = projectUid;
        this.userId = userId;
        this.roleUid = roleUid;
        this.status = status;
        this.autodeskId = autodeskId;
    }

    public String getStatus() {
        return status;
    }

    public String getProjectUid() {
        return projectUid;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    /**
     * _id is left out, so an insert leaves the key for the database to assign.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("project_uid", projectUid);
        contentValues.put("user_id", userId);
        contentValues.put("role_uid", roleUid);
        contentValues.put("status", status);
        contentValues.put("autodesk_id", autodeskId);
        return contentValues;
    }

    @Override
    public String getPrimaryKey() {
        return "_id";
    }

    @Override
    public String getMatchValue() {
        // This type offers no single match value, so any generic path that calls this method fails
        // for project_user rows.
        throw new UnsupportedOperationException("No match value");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public ProjectUser fromCursor(Cursor c) {
        // Every column read here must be in the cursor's projection, and COLUMNS contains all of
        // them.
        return new ProjectUser(
                c.getString(c.getColumnIndex("project_uid")),
                c.getString(c.getColumnIndex("user_id")),
                c.getString(c.getColumnIndex("role_uid")),
                c.getString(c.getColumnIndex("status")),
                c.getString(c.getColumnIndex("autodesk_id"))
        );
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public String getRoleUid() {
        return roleUid;
    }
}
