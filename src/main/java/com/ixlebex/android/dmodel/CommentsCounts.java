/*
 * Models a stored count per project, user id and dest in the comments_counts table, with rows
 * keyed by their _id. toContentValues writes each field as a column plus the whole object as JSON.
 * fromCursor rebuilds the object from that JSON and then takes _id from the row itself. save and
 * create go straight to the writable database through the app's DB, not through the content
 * provider.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.parsers.DateJsonSerializer;

import java.io.StringReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CommentsCounts implements PGDB.Data<CommentsCounts>
{
	public static final String TAG = CommentsCounts.class.getSimpleName();

    public static final Uri CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/comments_counts");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlebex.comments_counts";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ixlebex.comments_counts";

    /**
     * _id is serialized too, but fromCursor replaces it with the row's real id.
     */
    @Expose
    public int _id;
    @Expose
    public String userId;
	@Expose
	public String project;

	@Expose
    public String dest;

	@Expose
	public int count;

	public CommentsCounts()
	{
		// do nothing
	}

    /**
     * Note the argument order: project, user, dest, count. user is stored as userId.
     */
    public CommentsCounts(String project, String user, String dest, int count)
    {
        this.project = project;
        this.dest = dest;
        this.count = count;
        this.userId = user;
    }

	public String getTableName()
	{
		return "comments_counts";
	}

	// Build database values
	public ContentValues toContentValues()
	{
		ContentValues cValues = new ContentValues();
		cValues.put("project_uid", project);
		cValues.put("user_id", userId);
        cValues.put("dest", dest);
		cValues.put("count", count);
		cValues.put("json", toJSON());

		return cValues;
	}

	@Override
	public String getPrimaryKey()
	{
		// Rows are matched on _id. setPrimaryKey does nothing, so _id is set only by fromCursor.
		return "_id";
	}

    public void setPrimaryKey(String value)
    {
        // rows are matched by row id
    }

	@Override
	public String getMatchValue()
	{
		// For an object never read from a row, this is "0".
		return String.valueOf(_id);
	}

	public String[] getColumns()
	{
		return PGDB.COMMENTS_COUNTS_COLUMNS;
	}

	// Build from database instance
	public CommentsCounts fromCursor(Cursor cursor)
	{
		String json = cursor.getString(cursor.getColumnIndex("json"));
        JsonReader reader = new JsonReader(new StringReader(json));
        CommentsCounts commentsCounts = fromJson(reader);
        // The JSON was written with whatever _id the object held at the time, such as 0 before its
        // first insert. The column is used instead.
        commentsCounts._id = cursor.getInt(cursor.getColumnIndex("_id"));
		return commentsCounts;
	}

    public Uri getContentUri()
    {
        return CONTENT_URI;
    }

    public String toJSON()
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson gson = gsonBuilder.create();
        return GsonInstrumentation.toJson(gson, this, CommentsCounts.class);
    }

    public static CommentsCounts fromJson(JsonReader reader)
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
        Gson gson = gsonBuilder.create();
        return (CommentsCounts) GsonInstrumentation.fromJson(gson, reader, CommentsCounts.class);
    }

    public void save(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        // Updates only the row whose _id equals getMatchValue. The object must come from
        // fromCursor, or it is matched against id 0.
        app.getDB().writableDb().update(getTableName(), SQLiteDatabase.CONFLICT_NONE, toContentValues(), getPrimaryKey() + " = ?", new Object[]{getMatchValue()});
    }

    public void create(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        // A row that breaks a uniqueness constraint is replaced. The id assigned to the new row is
        // not set back on this object.
        app.getDB().writableDb().insert(getTableName(), SQLiteDatabase.CONFLICT_REPLACE, toContentValues());
    }
}
