/*
 * A text label placed on a sheet, keyed by its uid, with an orientation, a sequence number and a
 * rectangular frame. It maps to sheet_texts rows and to JSON through Jackson field annotations.
 * toContentValues stores the orientation as its enum name and the frame as JSON text written by
 * JsonHelper's mapper; fromCursor reverses both and leaves a field null when its column is null. A
 * frame that fails to serialize or parse is logged with Timber and left null, without throwing.
 * The setters allow an instance to be filled in before it is saved.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixlebex.android.dmodel.mapper.FluentContentValues;
import com.ixlebex.android.io.json.JsonHelper;

import java.io.IOException;

import timber.log.Timber;

public class SheetText implements PGDB.Data<SheetText> {

    /**
     * Constant names are stored verbatim in the orientation column. Renaming a constant makes
     * fromCursor's valueOf throw IllegalArgumentException for rows that hold the old name.
     */
    public static enum Orientation {
        up, right, left, down
    }

    public static final String TABLE = "sheet_texts";

    private static final String UID = "uid";
    private static final String PROJECT_UID = "project_uid";
    private static final String SHEET_UID = "sheet_uid";
    private static final String TEXT = "text";
    private static final String ORIENTATION = "orientation";
    private static final String SEQUENCE = "sequence";
    private static final String FRAME = "frame";

    /**
     * Built by the implicit constructor, so every field is null and sequence is 0. fromCursor
     * reads no receiver state.
     */
    public static final SheetText EMPTY = new SheetText();

    public static final String[] COLUMNS = new String[] {
        UID,
        PROJECT_UID,
        SHEET_UID,
        TEXT,
        ORIENTATION,
        SEQUENCE,
        FRAME
    };

    /**
     * uid is declared both UNIQUE and PRIMARY KEY. The project and sheet references carry no ON
     * DELETE clause.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + "("
            + UID + " TEXT UNIQUE NOT NULL,"
            + PROJECT_UID + " TEXT NOT NULL REFERENCES projects (uid),"
            + SHEET_UID + " TEXT NOT NULL REFERENCES sheets(uid),"
            + TEXT + " TEXT,"
            + ORIENTATION + " TEXT,"
            + SEQUENCE + " INTEGER,"
            + FRAME + " TEXT,"
            + "PRIMARY KEY (" + UID + ")" + ")";

    public static final String[] CREATE_INDICES = new String[] {
        String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                TABLE, PROJECT_UID),
        String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                TABLE, SHEET_UID)
    };

    /**
     * The JSON names differ from the column names: "project", "sheet" and "seq" correspond to
     * project_uid, sheet_uid and sequence.
     */
    @JsonProperty("project")
    protected String projectUid;

    @JsonProperty("sheet")
    protected String sheetUid;

    @JsonProperty("text")
    protected String text;

    @JsonProperty("orientation")
    protected Orientation orientation;

    @JsonProperty("seq")
    protected int sequence;

    @JsonProperty("uid")
    protected String uid;

    @JsonProperty("frame")
    protected RectF frame;

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        return new FluentContentValues().put(UID, uid).put(PROJECT_UID, projectUid)
                .put(SHEET_UID, sheetUid).put(TEXT, text)
                .put(ORIENTATION, orientation != null ? orientation.name() : null)
                .put(SEQUENCE, sequence).put(FRAME, frameString())
                .contentValues();
    }

    /**
     * Returns null both when there is no frame and when serialization fails, so the frame column
     * holds NULL in either case. Only the log tells the two apart.
     */
    private String frameString() {
        String frameString = null;
        try {
            if (frame != null) {
                frameString = JsonHelper.getMapper().writeValueAsString(frame);
            }
        } catch (JsonProcessingException e) {
            Timber.e(e);
        }
        return frameString;
    }

    @Override
    public String getPrimaryKey() {
        return UID;
    }

    @Override
    public String getMatchValue() {
        // Every call throws, even though getPrimaryKey names uid. Code that needs to match a row
        // must use getUid.
        throw new UnsupportedOperationException("Compound key table");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public SheetText fromCursor(Cursor cursor) {
        // A null cursor yields null rather than an exception.
        if (cursor == null) {
            return null;
        }
        SheetText sheetText = new SheetText();
        sheetText.uid = cursor.getString(cursor.getColumnIndex(UID));
        sheetText.projectUid = cursor.getString(cursor.getColumnIndex(PROJECT_UID));
        sheetText.sheetUid = cursor.getString(cursor.getColumnIndex(SHEET_UID));
        sheetText.text = cursor.getString(cursor.getColumnIndex(TEXT));
        // orientation may be stored as null
        String orientationName = cursor.getString(cursor.getColumnIndex(ORIENTATION));
        // A stored name that is not one of the four constants makes valueOf throw
        // IllegalArgumentException.
        sheetText.orientation = orientationName != null ? Orientation.valueOf(orientationName) : null;
        sheetText.sequence = cursor.getInt(cursor.getColumnIndex(SEQUENCE));

        String frameString = cursor.getString(cursor.getColumnIndex(FRAME));
        if (frameString != null) {
            try {
                // On a parse failure the error is logged, frame stays null and the already-read
                // fields are still returned.
                sheetText.frame = JsonHelper.getMapper().readValue(frameString, RectF.class);
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return sheetText;
    }

    @Override
    public Uri getContentUri() {
        return ProviderTable.SHEET_TEXT.getContentUri();
    }

    public String getProjectUid() {
        return projectUid;
    }

    public void setProjectUid(String projectUid) {
        this.projectUid = projectUid;
    }

    public String getSheetUid() {
        return sheetUid;
    }

    public void setSheetUid(String sheetUid) {
        this.sheetUid = sheetUid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public RectF getFrame() {
        return frame;
    }

    public void setFrame(RectF frame) {
        this.frame = frame;
    }
}
