/*
 * Journal entry of an RFI change that converts between JSON, keyed by the @JsonProperty names with
 * unknown fields ignored, and rows of the event_journal table reached through the content
 * provider. toContentValues builds a row for insertion and fromCursor rebuilds an entry from one.
 * The document, new value and old value are stored as JSON text, and the timestamp is stored as
 * ISO-8601 text from Instant. EMPTY is a blank instance whose row-independent methods, such as
 * getColumns and fromCursor, can be called without real data. create inserts the entry through the
 * application's content resolver.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.features.rfi.json.RfiPullJson;
import com.ixlebex.android.io.json.JsonHelper;

import java.io.IOException;
import java.time.Instant;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventJournal implements PGDB.Data<EventJournal> {
	public static final String TABLE = "event_journal";
	private static final String TABLE_ACTION = "action";
	private static final String TABLE_RFI_UID = "rfi_uid";
	private static final String TABLE_UPDATED_BY = "updated_by";
	private static final String TABLE_UPDATED_ON = "updated_on";
	private static final String TABLE_PROJECT = "project_uid";
	private static final String TABLE_TYPE = "type";
	private static final String TABLE_SEQ = "seq";
	private static final String TABLE_DOC = "document";
	private static final String TABLE_NEW_DATA = "new_value";
	private static final String TABLE_OLD_DATA = "old_value";
	private static final String TABLE_PROPERTY = "property";
	private static final String TABLE_ID = "_id";
	public static final EventJournal EMPTY = new EventJournal();
	/**
	 * fromCursor looks up every one of these columns by name, so a query that feeds it must
	 * project all of them.
	 */
	private static final String[] COLUMNS = new String[]{
		TABLE_ACTION,
		TABLE_RFI_UID,
		TABLE_UPDATED_BY,
		TABLE_UPDATED_ON,
		TABLE_PROJECT,
		TABLE_TYPE,
		TABLE_SEQ,
		TABLE_DOC,
		TABLE_NEW_DATA,
		TABLE_OLD_DATA,
		TABLE_PROPERTY,
		TABLE_ID
	};

	/**
	 * Seven columns are NOT NULL: action, rfi_uid, updated_by, updated_on, project_uid, type and
	 * seq. An insert lacking any of them is rejected by SQLite. document, new_value, old_value and
	 * property may be null, and _id is assigned by AUTOINCREMENT unless supplied.
	 */
	public static final String CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS `%s` (`%s` TEXT NOT NULL, `%s` TEXT NOT NULL, `%s` TEXT NOT NULL,`%s` TEXT NOT NULL,`%s` TEXT NOT NULL," +
																"`%s` TEXT NOT NULL,`%s` INTEGER NOT NULL," +
																"`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` TEXT," +
																"`%s` INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT);",
														TABLE,
														TABLE_ACTION, TABLE_RFI_UID, TABLE_UPDATED_BY, TABLE_UPDATED_ON, TABLE_PROJECT,
														TABLE_TYPE, TABLE_SEQ, TABLE_DOC,TABLE_NEW_DATA, TABLE_OLD_DATA, TABLE_PROPERTY,
														TABLE_ID);
	public static final Uri CONTENT_URI = ProviderTable.EVENT_JOURNAL.getContentUri();

	@JsonProperty(value = "action")
	public String action;
	/**
	 * The JSON key "uid" carries the RFI uid, which is stored in the rfi_uid column.
	 */
	@JsonProperty(value = "uid")
	public String rfiUid;
	@JsonProperty(value = "modified_by")
	String updatedBy;
	@JsonProperty(value = "modified_on")
	Instant updatedAt;
	@JsonProperty(value = "project")
	public String project;
	@JsonProperty(value = "type")
	public String type;
	@JsonProperty(value = "seq")
	public int seq;
	@JsonProperty(value = "document")
	public RfiPullJson document; //May be null
	@JsonProperty(value = "new_value")
	public Object newValue;
	@JsonProperty(value = "old_value")
	Object oldValue;
	@JsonProperty("property")
	public String property;

	/**
	 * -1 marks an entry that has no stored row id; toContentValues leaves _id out in that case.
	 */
	public long id = -1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(TABLE_RFI_UID, rfiUid);
		values.put(TABLE_PROJECT, project);
		values.put(TABLE_UPDATED_BY, updatedBy);
		// updatedAt must be set before conversion, since toString is called on it unconditionally
		// and the column is NOT NULL.
		values.put(TABLE_UPDATED_ON, updatedAt.toString());
		values.put(TABLE_TYPE, type);
		values.put(TABLE_SEQ, seq);
		// A failure to serialise the document is only logged and leaves the document column out. A
		// null document is written as the JSON text null and reads back as null.
		try {
			values.put(TABLE_DOC, JsonHelper.getMapper().writeValueAsString(document));
		} catch (Exception e) {
			Timber.i(e);
		}
		// Both values share one try, so if newValue fails to serialise, oldValue is skipped as
		// well and both columns are left out.
		try {
			values.put(TABLE_NEW_DATA, JsonHelper.getMapper().writeValueAsString(newValue));
			values.put(TABLE_OLD_DATA, JsonHelper.getMapper().writeValueAsString(oldValue));
		} catch (JsonProcessingException e) {
			Timber.i(e);
		}
		values.put(TABLE_PROPERTY, property);
		values.put(TABLE_ACTION, action);
		// Only an entry with a known id writes _id; otherwise SQLite assigns the next
		// AUTOINCREMENT value.
		if (id != -1) {
			values.put(TABLE_ID, id);
		}
		return values;
	}

	@Override
	public String getPrimaryKey() {
		return TABLE_ID;
	}

	/**
	 * Matches on the _id primary key using the id as text, which is "-1" for an entry without a
	 * stored id.
	 */
	@Override
	public String getMatchValue() {
		return String.valueOf(id);
	}

	@Override
	public String[] getColumns() {
		return COLUMNS;
	}

	@Override
	public EventJournal fromCursor(Cursor c) {
		EventJournal journal = new EventJournal();
		journal.rfiUid = c.getString(c.getColumnIndex(TABLE_RFI_UID));
		journal.seq = c.getInt(c.getColumnIndex(TABLE_SEQ));
		journal.project = c.getString(c.getColumnIndex(TABLE_PROJECT));
		journal.type = c.getString(c.getColumnIndex(TABLE_TYPE));
		journal.property = c.getString(c.getColumnIndex(TABLE_PROPERTY));
		journal.action = c.getString(c.getColumnIndex(TABLE_ACTION));
		// Values come back as generic Jackson structures (maps, lists, strings, numbers) because
		// their original types are not stored. If new_value fails to parse, old_value is not read
		// and stays null.
		try {
			journal.newValue = JsonHelper.getMapper().readValue(c.getString(c.getColumnIndex(TABLE_NEW_DATA)), Object.class);
			journal.oldValue = JsonHelper.getMapper().readValue(c.getString(c.getColumnIndex(TABLE_OLD_DATA)), Object.class);
		} catch (IOException e) {
			Timber.i(e);
		}
		journal.updatedBy = c.getString(c.getColumnIndex(TABLE_UPDATED_BY));
		String json = c.getString(c.getColumnIndex(TABLE_DOC));
		// A null or empty document column leaves document null. Otherwise the text is parsed as
		// RfiPullJson, and a parse failure is logged with document left null.
		if (json != null) {
			try {
				if (json.isEmpty()) {
					journal.document = null;
				}
				else {
					journal.document = JsonHelper.getMapper().readValue(json, RfiPullJson.class);
				}
			} catch (IOException e) {
				Timber.i(e);
			}
		}
		// Instant.parse accepts the ISO-8601 text that toContentValues writes and throws
		// DateTimeParseException on any other format.
		journal.updatedAt = Instant.parse(c.getString(c.getColumnIndex(TABLE_UPDATED_ON)));
		// _id is read as an int and widened into the long field.
		journal.id = c.getInt(c.getColumnIndex(TABLE_ID));
		return journal;
	}

	@Override
	public Uri getContentUri() {
		return CONTENT_URI;
	}

	public long getId() {
		return id;
	}

	/**
	 * Each call inserts a new row via the application's content resolver; nothing is updated in
	 * place.
	 */
	public void create(Context context) {
		IxleBexApp app = IxleBexApp.getApp(context);
		app.getContentResolver().insert(getContentUri(), toContentValues());
	}
}
