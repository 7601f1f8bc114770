/*
 * Holds an issue log annotation as an immutable value built through the nested Builder, and maps
 * it to and from rows of issue_log_annotations. Each row carries text fields such as string,
 * color, visibility, sheet title and creator, plus the uids that tie it to an annotation, an
 * issue, a sheet and a project. Rows are written by COLUMNS index and read back by literal column
 * name. The schema makes uid and issue_uid each unique.
 */
package com.ixlebex.android.features.issues.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.ProviderTable;
import com.ixlebex.android.dmodel.mapper.FluentContentValues;

public class IssueLogAnnotation implements PGDB.Data<IssueLogAnnotation> {

    public static final String TABLE = "issue_log_annotations";
    /**
     * build() checks nothing, so every field of this instance is null.
     */
    public static final IssueLogAnnotation EMPTY = new Builder().build();

    /**
     * CREATE_TABLE, toContentValues and CREATE_INDICES address these entries by index, so their
     * order must not change.
     */
    public static final String[] COLUMNS = {
            "uid",
            "project_uid",
            "issue_uid",
            "sheet_uid",
            "string",
            "color",
            "visibility",
            "sheet_title",
            "ann_created_by"
    };

    /**
     * Arguments 2 to 5 are the referenced tables, and %6$s is uid, reused as the referenced
     * column. Traced through: uid references annotations(uid), issue_uid references issues(uid),
     * sheet_uid references sheets(uid) and project_uid references projects(uid), each cascading on
     * delete. UNIQUE on issue_uid allows at most one row per issue. Without IF NOT EXISTS, a
     * second run fails because the table already exists.
     */
    public static final String CREATE_TABLE = String.format(
            "CREATE TABLE %1$s (" +
                    "%6$s TEXT UNIQUE NOT NULL REFERENCES %2$s (%6$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                    "%7$s TEXT UNIQUE NOT NULL REFERENCES %3$s (%6$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                    "%8$s TEXT NOT NULL REFERENCES %4$s (%6$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                    "%9$s TEXT NOT NULL REFERENCES %5$s (%6$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                    "%10$s TEXT, " + // string
                    "%11$s TEXT, " + // color
                    "%12$s TEXT, " + // visibility
                    "%13$s TEXT, " + // sheet_title
                    "%14$s TEXT" +  // ann_created_by
            ")",
            TABLE,
            "annotations",
            "issues",
            "sheets",
            "projects",
            COLUMNS[0],
            COLUMNS[2],
            COLUMNS[3],
            COLUMNS[1],
            COLUMNS[4],
            COLUMNS[5],
            COLUMNS[6],
            COLUMNS[7],
            COLUMNS[8]
    );

    /**
     * Indexes issue_uid, which is COLUMNS[2]. The resulting name is
     * issue_log_annotations_issue_uid_idx.
     */
    public static final String[] CREATE_INDICES = {
            String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                    TABLE,
                    COLUMNS[2])
    };

    public final String uid;
    private final String string;
    private final String color;
    private final String visibility;
    /**
     * Stored in the sheet_title column.
     */
    private final String sheetName;
    private final String projectUid;
    private final String sheetUid;
    public final String issueUid;
    private final String annotationCreatedBy;

    private IssueLogAnnotation(
            String uid,
            String string,
            String color,
            String visibility,
            String sheetName,
            String projectUid,
            String sheetUid,
            String issueUid,
            String annotationCreatedBy) {
        this.uid = uid;
        this.string = string;
        this.color = color;
        this.visibility = visibility;
        this.sheetName = sheetName;
        this.projectUid = projectUid;
        this.sheetUid = sheetUid;
        this.issueUid = issueUid;
        this.annotationCreatedBy = annotationCreatedBy;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    /**
     * Put order does not matter, because values are keyed by column name. For example, index 7
     * pairs with sheetName.
     */
    @Override
    public ContentValues toContentValues() {
        return new FluentContentValues()
                .put(COLUMNS[0], uid)
                .put(COLUMNS[4], string)
                .put(COLUMNS[5], color)
                .put(COLUMNS[6], visibility)
                .put(COLUMNS[7], sheetName)
                .put(COLUMNS[1], projectUid)
                .put(COLUMNS[3], sheetUid)
                .put(COLUMNS[2], issueUid)
                .put(COLUMNS[8], annotationCreatedBy)
                .contentValues();
    }

    @Override
    public String getPrimaryKey() {
        return COLUMNS[0];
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
     * Builds a new object from the cursor's current row and ignores this instance.
     * getColumnIndexOrThrow throws IllegalArgumentException if any of the nine columns is missing.
     */
    @Override
    public IssueLogAnnotation fromCursor(Cursor cursor) {
        return new Builder()
                .setUid(getString(cursor, "uid"))
                .setString(getString(cursor, "string"))
                .setColor(getString(cursor, "color"))
                .setVisibility(getString(cursor, "visibility"))
                .setSheetName(getString(cursor, "sheet_title"))
                .setProjectUid(getString(cursor, "project_uid"))
                .setSheetUid(getString(cursor, "sheet_uid"))
                .setIssueUid(getString(cursor, "issue_uid"))
                .setAnnotationCreatedBy(getString(cursor,"ann_created_by"))
                .build();
    }

    private String getString(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /**
     * Looked up on each call instead of being cached as IssueList does.
     */
    @Override
    public Uri getContentUri() {
        return ProviderTable.ISSUE_LOG_ANNOTATION.getContentUri();
    }

    /**
     * Each setter returns the builder for chaining, and any unset field stays null. build() can be
     * called repeatedly, and each call creates a new object.
     */
    public static class Builder {

        private String uid;
        private String string;
        private String color;
        private String visibility;
        private String sheetName;
        private String projectUid;
        private String sheetUid;
        private String issueUid;
        private String annotationCreatedBy;

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setString(String string) {
            this.string = string;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setVisibility(String visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setSheetName(String sheetName) {
            this.sheetName = sheetName;
            return this;
        }

        public Builder setProjectUid(String projectUid) {
            this.projectUid = projectUid;
            return this;
        }

        public Builder setSheetUid(String sheetUid) {
            this.sheetUid = sheetUid;
            return this;
        }

        public Builder setIssueUid(String issueUid) {
            this.issueUid = issueUid;
            return this;
        }

        public Builder setAnnotationCreatedBy(String annotationCreatedBy) {
            this.annotationCreatedBy = annotationCreatedBy;
            return this;
        }

        /**
         * There is no validation here, so the NOT NULL uid columns are enforced only by SQLite on
         * insert.
         */
        public IssueLogAnnotation build() {
            return new IssueLogAnnotation(
                    uid,
                    string,
                    color,
                    visibility,
                    sheetName,
                    projectUid,
                    sheetUid,
                    issueUid,
                    annotationCreatedBy);
        }
    }
}
