/*
 * Represents one row of the association table. Each row links an associator, given by type and
 * uid, to a referenced item inside a project, with an association type. It meets PGDB.Data by
 * writing and reading the six columns in COLUMNS, but it has no primary key or match value, so
 * those two methods throw. Every field but referenceUid is fixed at construction.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class UserOrGroupAssociation implements PGDB.Data<UserOrGroupAssociation> {

    public static final String TABLE = "user_or_group_association";

    public static final Uri CONTENT_URI = ProviderTable.USER_OR_GROUP_ASSOCIATION.getContentUri();

    /**
     * Placeholder with all six fields null; like any instance, it can serve as the receiver for
     * fromCursor.
     */
    public static final UserOrGroupAssociation EMPTY = new UserOrGroupAssociation.NullUserOrGroupAssociation();

    private static final String[] COLUMNS = new String[]{
            "project_uid",
            "associator_type",
            "associator_uid",
            "reference_type",
            "reference_uid",
            "association_type",
    };

    private final String projectUid;

    private final String associatorType;

    private final String associatorUid;

    private final String referenceType;

    /**
     * Not final, unlike the other fields, because setReferenceUid replaces it after construction.
     */
    private String referenceUid;


    private final String associationType;

    public UserOrGroupAssociation(final String projectUid,
                                  final String associatorType,
                                  final String associatorUid,
                                  final String referenceType,
                                  final String referenceUid,
                                  final String associationType) {
        this.projectUid = projectUid;
        this.associatorType = associatorType;
        this.associatorUid = associatorUid;
        this.referenceType = referenceType;
        this.referenceUid = referenceUid;
        this.associationType = associationType;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("project_uid", projectUid);
        values.put("associator_type", associatorType);
        values.put("associator_uid", associatorUid);
        values.put("reference_type", referenceType);
        values.put("reference_uid", referenceUid);
        values.put("association_type", associationType);
        return values;
    }

    /**
     * The table has no single key column, so callers that look rows up by key cannot use this
     * type.
     */
    @Override
    public String getPrimaryKey() {
        throw new UnsupportedOperationException("No primary key");
    }

    @Override
    public String getMatchValue() {
        throw new UnsupportedOperationException("No match value");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    /**
     * Reads the cursor's current row into a new instance and ignores the receiver's fields. All
     * six columns must be in the projection.
     */
    @Override
    public UserOrGroupAssociation fromCursor(final Cursor cursor) {
        String projectUid = cursor.getString(cursor.getColumnIndex("project_uid"));
        String associatorType = cursor.getString(cursor.getColumnIndex("associator_type"));
        String associatorUid = cursor.getString(cursor.getColumnIndex("associator_uid"));
        String referenceType = cursor.getString(cursor.getColumnIndex("reference_type"));
        String referenceUid = cursor.getString(cursor.getColumnIndex("reference_uid"));
        String associationType = cursor.getString(cursor.getColumnIndex("association_type"));
        return new UserOrGroupAssociation(projectUid, associatorType, associatorUid, referenceType, referenceUid, associationType);
    }

    /**
     * Returns the same URI that CONTENT_URI holds, fetched again from ProviderTable on each call.
     */
    @Override
    public Uri getContentUri() {
        return ProviderTable.USER_OR_GROUP_ASSOCIATION.getContentUri();
    }

    /**
     * Changes the only mutable field, so a later toContentValues writes the new reference_uid.
     */
    public void setReferenceUid(final String referenceUid) {
        this.referenceUid = referenceUid;
    }

    public String getAssociatorUid() {
        return associatorUid;
    }

    public String getAssociationType() {
        return associationType;
    }

    public String getAssociatorType() {
        return associatorType;
    }

    public static final class ASSOCIATION_TYPE {
        public static final String FOLLOWER = "FOLLOWER";
        public static final String ASSIGNEE = "ASSIGNEE";
    }

    public static final class REFERENCE_TYPE {
        public static final String ISSUE = "ISSUE";
    }

    /**
     * Backs EMPTY by passing null for all six constructor arguments.
     */
    private static class NullUserOrGroupAssociation extends UserOrGroupAssociation {
        NullUserOrGroupAssociation() {
            super(null, null, null, null, null, null);
        }
    }
}
