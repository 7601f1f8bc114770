/*
 * One entry of an SQLite FTS5 full-text index, holding searchable text together with the uid of
 * the item it came from and the uid of the item it points to. Type pairs the PGDB.Data prototypes
 * of the source and destination kinds and is stored under its constant name. Instances are plain
 * mutable beans whose Jackson property names match the column names. toContentValues and
 * fromCursor convert them to and from rows.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.dmodel.mapper.FluentContentValues;

public class SearchText implements PGDB.Data<SearchText> {
    public enum Type {
        /**
         * The constant is stored through name(), so renaming it breaks fromCursor on existing
         * rows: valueOf throws IllegalArgumentException for a name it does not know.
         */
        SHEET_TEXT(SheetText.EMPTY, Sheet.EMPTY);

        public final PGDB.Data source;
        public final PGDB.Data destination;

        Type(PGDB.Data source, PGDB.Data destination) {
            this.source = source;
            this.destination = destination;
        }
    }

    public static final String TABLE = "search_text";

    /**
     * Only text is tokenized and indexed; the UNINDEXED columns are stored but cannot be searched.
     * prefix='2 3' adds indexes for two- and three-character prefixes, which speeds up prefix
     * queries of those lengths.
     */
    public static final String CREATE_TABLE = "CREATE VIRTUAL TABLE IF NOT EXISTS " + TABLE +
            " USING FTS5(" +
            "text," +
            "type UNINDEXED," +
            "source_uid UNINDEXED," +
            "referred_item_uid UNINDEXED," +
            "prefix='2 3'," +
            "tokenize=unicode61_synonym" +
            ");";

    public static final String[] COLUMNS = new String[]{
            "type",
            "source_uid",
            "referred_item_uid",
            "text"
    };

    @JsonProperty("type")
    private Type type;

    @JsonProperty("referred_item_uid")
    private String referredItemUid;

    @JsonProperty("text")
    private String text;

    @JsonProperty("source_uid")
    private String sourceUid;

    public SearchText() {
    }

    public Type getType() {
        return type;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    public String getReferredItemUid() {
        return referredItemUid;
    }

    public void setReferredItemUid(final String referredItemUid) {
        this.referredItemUid = referredItemUid;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public String getSourceUid() {
        return sourceUid;
    }

    public void setSourceUid(final String sourceUid) {
        this.sourceUid = sourceUid;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        return new FluentContentValues()
                .put("type", getType() != null ? getType().name() : null)
                .put("source_uid", getSourceUid())
                .put("referred_item_uid", getReferredItemUid())
                .put("text", getText())
                .contentValues();
    }

    /**
     * This method and getMatchValue both throw, so this type only works with operations that need
     * neither a key nor a match value.
     */
    @Override
    public String getPrimaryKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMatchValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public SearchText fromCursor(final Cursor cursor) {
        // Double-brace initialization creates an anonymous subclass, so getClass() on the result
        // is not SearchText.class. A null type column stays null instead of being passed to
        // valueOf.
        return new SearchText() {{
            final String type = cursor.getString(cursor.getColumnIndex("type"));
            this.setType(type != null ? Type.valueOf(type) : null);
            this.setSourceUid(cursor.getString(cursor.getColumnIndex("source_uid")));
            this.setReferredItemUid(cursor.getString(cursor.getColumnIndex("referred_item_uid")));
            this.setText(cursor.getString(cursor.getColumnIndex("text")));
        }};
    }

    @Override
    public Uri getContentUri() {
        // The URI is looked up on each call rather than held in a constant. Notifications for this
        // table also reach SEARCH_FILTER_SHEET through ProviderTable.
        return ProviderTable.SEARCH_TEXT.getContentUri();
    }
}
