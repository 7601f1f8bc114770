/*
 * Stores an RFI status label for one project as a row in the "rfi_labels" table and converts it to
 * and from ContentValues and Cursor rows through the PGDB.Data contract. CREATE_TABLE, COLUMNS,
 * toContentValues and fromCursor all use the same five column names, so a column change must be
 * made in all four. The static helpers turn a label or an RFI number into display text from string
 * resources.
 */
package com.ixlebex.android.features.rfi.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.ProviderTable;

import java.util.UUID;

public class RfiLabel implements PGDB.Data<RfiLabel> {
    public static final String TABLE = "rfi_labels";
    public static final Uri CONTENT_URI = ProviderTable.RFI_LABELS.getContentUri();
    /**
     * Template instance handed to CrudMapper to pick the table and row conversion; the no-arg
     * constructor gives it a random uid.
     */
    public static final RfiLabel EMPTY = new RfiLabel();
    public static final String[] COLUMNS = new String[] {
            "uid",
            "color",
            "label",
            "project_uid",
            "_id"

    };
    /**
     * uid must be unique and project_uid non-null, so an insert without a project fails; SQLite
     * assigns _id.
     */
    public static final String CREATE_TABLE = String.format(
            "CREATE TABLE IF NOT EXISTS `%s` ("
                    + "`%s` TEXT UNIQUE NOT NULL,"
                    + "`%s` TEXT,"
                    + "`%s` TEXT,"
                    + "`%s` TEXT NOT NULL,"
                    + "`%s` INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT"
                    + ");",
            TABLE,
            "uid",
            "color",
            "label",
            "project_uid",
            "_id");
    /**
     * -1 marks a label not read from the database; toContentValues then leaves out _id so SQLite
     * picks one.
     */
    private long id = -1;
    public String uid;
    public String color;
    public String label;
    private String project;
    /**
     * Number 0 means the RFI has no number yet and is shown with the "new" string.
     */
    private static final int DEFAULT_NUM = 0;

    public RfiLabel(){
        uid = UUID.randomUUID().toString();
    }

    public RfiLabel(String uid, String color, String label, String project) {
        this.uid = uid;
        this.color = color;
        this.label = label;
        this.project = project;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("uid", uid);
        // A null or empty color is stored as red, but only in the written values; the field itself
        // stays empty.
        values.put("color", TextUtils.isEmpty(color) ? "#FF0000" : color);
        values.put("project_uid", project);
        values.put("label", label);
        if (id != -1) {
            values.put("_id", id);
        }
        return values;
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public String getMatchValue() {
        return uid;
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public RfiLabel fromCursor(Cursor cursor) {
        final RfiLabel rfiLabel = new RfiLabel();
        rfiLabel.project = cursor.getString(cursor.getColumnIndex("project_uid"));
        rfiLabel.label = cursor.getString(cursor.getColumnIndex("label"));
        rfiLabel.color = cursor.getString(cursor.getColumnIndex("color"));
        rfiLabel.uid = cursor.getString(cursor.getColumnIndex("uid"));
        rfiLabel.id = cursor.getInt(cursor.getColumnIndex("_id"));
        return rfiLabel;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public String getDisplayLabel(Context context) {
        return getDisplayLabel(context, this.label);
    }

    /**
     * Null or empty gives the "unnamed" string; otherwise only the first character is upper-cased
     * in the default locale, so "urgent" becomes "Urgent" and "hELLO" becomes "HELLO".
     */
    public static String getDisplayLabel(Context context, String label) {
        if (TextUtils.isEmpty(label)) {
            return context.getResources().getString(R.string.unnamed);
        } else {
            return label.substring(0, 1).toUpperCase()
                    + label.substring(1);
        }
    }

    /**
     * Any value other than 0, including negatives, goes into rfi_number_format; for example, 12 is
     * formatted there and 0 returns the "new" string.
     */
    public static String getNumString(Resources resources, int number) {
        if (number == DEFAULT_NUM) {
            return resources.getString(R.string.new_word);
        } else {
            return resources.getString(R.string.rfi_number_format, number);
        }
    }
}
