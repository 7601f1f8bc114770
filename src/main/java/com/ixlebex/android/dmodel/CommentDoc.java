/*
 * Models a comment kept in the comments table and sent to the server. A new comment gets a
 * generated uid. A comment parsed from server JSON is marked as sent successfully. A row is
 * rebuilt from its json column. create inserts or updates the row and then queues the comment for
 * pushing; save updates the row and refreshes the queued status. Both JSON directions build a Gson
 * with DateJsonSerializer for the calendar fields.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.nettasks.PushQueue;
import com.ixlebex.android.parsers.DateJsonSerializer;
import com.ixlebex.android.parsers.json.CommentJson;

import java.io.StringReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CommentDoc implements PGDB.Data<CommentDoc>
{
	public static final String TAG = CommentDoc.class.getSimpleName();

    public static final String COMMENT_DEST_TYPE_PROJECT = "project";
    public static final String COMMENT_DEST_TYPE_RFI = "rfi";
    public static final String COMMENT_DEST_TYPE_SHEET = "sheet";
    public static final String COMMENT_DEST_TYPE_PUNCH = "punch";

    /**
     * Values for sendingStatus. The JSON constructor sets COMMENT_SENT_SUCCESS, while the
     * no-argument constructor leaves the status null.
     */
    public static final String COMMENT_SENT_INIT    = "sent_int";
    public static final String COMMENT_SENT_FAILED  = "sent_failed";
    public static final String COMMENT_SENT_SUCCESS = "sent_success";

    public static final String COMMENT_UID = "uid";
    public static final String COMMENT_PROJECT = "project";
    public static final String COMMENT_TYPE = "type";
    public static final String COMMENT_DEST = "dest";
    public static final String COMMENT_USER_CREATED_AT = "user_created_at";
    public static final String COMMENT_TEXT = "text";

	public static final Uri CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/comments");
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlebex.comments";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ixlebex.comments";

	@Expose
	public String uid;

	@Expose
	public String project;

	@Expose
	public String type;

	@Expose
	public String dest;

	@Expose
	public String text;

	@Expose
	public Calendar user_created_at;

	@Expose
    public String created_by_id;
	@Expose
	public Calendar created_at;
	/**
	 * Part of the serialized JSON, so the sending state survives a round trip through the json
	 * column.
	 */
	@Expose
	public String sendingStatus;

	 // new comment with a generated uid
	public CommentDoc()
	{
		// The uid exists from construction, so toContentValues and the push queue have a key
		// before the server has seen the comment.
		uid = Annotation.generateUUID();
	}

	// Build from parsed JSON
	public CommentDoc(CommentJson jsonObject)
	{
		this.uid = jsonObject.uid;
		this.type = jsonObject.type;
		this.project = jsonObject.project;
		// createdAt must be non-null. user_created_at is not copied and stays null.
		this.created_at = jsonObject.createdAt.getDate();
		this.dest = jsonObject.dest;
		this.text = jsonObject.text;
		this.created_by_id = jsonObject.createdBy;
		this.sendingStatus = COMMENT_SENT_SUCCESS;
	}

	public String getTableName()
	{
		return "comments";
	}

	// Build database values
	public ContentValues toContentValues()
	{
		ContentValues cValues = new ContentValues();
		// Only these four keys get their own columns. Text, author and dates are reachable only
		// through the json column.
		cValues.put("uid", uid);
		cValues.put("project_uid", project);
        cValues.put("type", type);
        cValues.put("dest", dest);
		cValues.put("json", toJSON());
		return cValues;
	}

	public String getPrimaryKey()
	{
		return "uid";
	}

	public void setPrimaryKey(String value)
	{
		if (!TextUtils.isEmpty(value))
		{
			this.uid = value;
		}
	}

	@Override
	public String getMatchValue()
	{
		return this.uid;
	}

    public String[] getColumns()
    {
        return PGDB.COMMENTS_COLUMNS;
    }

	// Build from database instance
	public CommentDoc fromCursor(Cursor cursor)
	{
		// This instance's fields are ignored; a new object is built from the row's json. A null
		// json value fails when the StringReader is created.
		String json = cursor.getString(cursor.getColumnIndex("json"));
        JsonReader reader = new JsonReader(new StringReader(json));
        return fromJson(reader);
	}

    @Override
    public Uri getContentUri()
    {
        return CONTENT_URI;
    }

    public String toJSON()
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Serialization registers the adapter for GregorianCalendar, while fromJson registers it
        // for the declared type Calendar. Keep the two in step if the date fields change type.
        gsonBuilder.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson gson = gsonBuilder.create();
        // A new Gson is built on each call, and @Expose filtering is not switched on. Every
        // non-static, non-transient field is therefore written.
        return GsonInstrumentation.toJson(gson, this, CommentDoc.class);
    }

    public static CommentDoc fromJson(JsonReader reader)
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
        Gson gson = gsonBuilder.create();
        return (CommentDoc) GsonInstrumentation.fromJson(gson, reader, CommentDoc.class);
    }

    public void save(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
    	// The row is updated before the push queue status, so the queue works from the stored
    	// state.
    	app.getDB().update(this);
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.updateCommentStatus(this);
    }

    public void create(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getDB().insertOrUpdate(this);

        PushQueue pushQueue = new PushQueue(app);
        // The comment is queued only after the local insert or update has been issued.
        pushQueue.addComment(this);
    }
}
