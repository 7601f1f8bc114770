/*
 * Immutable record of a sheet version that Jackson can build from JSON and that is stored in the
 * sheet_versions table through PGDB.Data. The JSON key project fills projectUid, which the table
 * keeps as project_uid. The two Instant fields are written as ISO-8601 text by toContentValues and
 * are parsed back by readFromCursor through a helper in CursorsKt. readFromCursor assembles each
 * row with the nested Builder, whose unset fields stay null.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.core.CursorsKt;

import java.time.Instant;

@Deprecated
public class LegacyVersionSet implements PGDB.Data<LegacyVersionSet> {
    @JsonProperty("uid") public final String uid;
    @JsonProperty("project") public final String projectUid;
    @JsonProperty("created_at") public final Instant createdAt;
    @JsonProperty("version_date") public final Instant versionDate;
    @JsonProperty("name") public final String name;

    public static final String TABLE = "sheet_versions";
    public static final Uri CONTENT_URI = ProviderTable.SHEET_VERSIONS.getContentUri();
    public static final String[] COLUMNS = {
            "uid", "project_uid", "name", "created_at", "version_date"
    };

    /**
     * Every field of EMPTY is null, so it is a placeholder only and cannot go through
     * toContentValues.
     */
    public static final LegacyVersionSet EMPTY = new LegacyVersionSet(null, null, null, null, null);

    @JsonCreator
    public LegacyVersionSet(@JsonProperty("uid") String uid,
                            @JsonProperty("project") String projectUid,
                            @JsonProperty("created_at") Instant createdAt,
                            @JsonProperty("version_date") Instant versionDate,
                            @JsonProperty("name") String name) {
        this.uid = uid;
        this.projectUid = projectUid;
        this.createdAt = createdAt;
        this.versionDate = versionDate;
        this.name = name;
    }

    public String getTableName() {
        return TABLE;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("project_uid", projectUid);
        cv.put("name", name);
        // Both dates must be non-null here because toString on null throws a NullPointerException;
        // Instant.toString yields ISO-8601 text, the form the cursor helper reads back.
        cv.put("created_at", createdAt.toString());
        cv.put("version_date", versionDate.toString());
        return cv;
    }

    public String getPrimaryKey() {
        return "uid";
    }

    public String getMatchValue() {
        return uid;
    }

    public String[] getColumns() {
        return COLUMNS;
    }

    /**
     * Reads the text columns directly with getColumnIndex, which returns -1 for an absent column,
     * and reads the date columns by name through the CursorsKt helper.
     */
    static LegacyVersionSet readFromCursor(Cursor cursor) {
        return new Builder().setUid(cursor.getString(cursor.getColumnIndex("uid")))
                .setName(cursor.getString(cursor.getColumnIndex("name")))
                .setProjectUid(cursor.getString(cursor.getColumnIndex("project_uid")))
                .setCreatedAt(CursorsKt.getInstantFromStringOrNull(cursor, "created_at"))
                .setVersionDate(CursorsKt.getInstantFromStringOrNull(cursor, "version_date"))
                .build();
    }

    public LegacyVersionSet fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Every field starts null, and each setter returns the builder so calls can chain;
     * setCreatedAt and setVersionDate are package-private, so code outside this package can set
     * only uid, projectUid and name through it.
     */
    public static class Builder {
        private String uid = null;
        private String projectUid = null;
        private Instant createdAt = null;
        private Instant versionDate = null;
        private String name = null;

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setProjectUid(String projectUid) {
            this.projectUid = projectUid;
            return this;
        }

        Builder setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        Builder setVersionDate(Instant versionDate) {
            this.versionDate = versionDate;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Passes the current five fields on each call, so one builder can produce several
         * instances, and later setter calls do not affect instances already built.
         */
        public LegacyVersionSet build() {
            return new LegacyVersionSet(uid, projectUid, createdAt, versionDate, name);
        }
    }
}
