/*
 * Models a project attachment that moves between parsed server JSON, database rows and file lists.
 * It can be built from an AttachmentJson or from a cursor row. It is written back as row values
 * whose json column holds the whole object serialized by AttachmentParser, beside uid,
 * project_uid, title and deleted columns. When a row is read, those columns override the values
 * parsed from the JSON. Attachments sort by name, then creation time, then update time. The cached
 * PDF location is derived from the project uid and the uid.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.interfaces.IFileItem;
import com.ixlebex.android.parsers.AttachmentParser;
import com.ixlebex.android.parsers.json.AttachmentJson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Attachment implements  Comparable<Attachment>, PGDB.Data<Attachment>, IFileItem
{
	// ----------------------------------------------------------
	// STATIC VARIABLES
	// ----------------------------------------------------------
    public static final String TAG = Attachment.class.getSimpleName();

	/**
	 * Shared blank instance with _id -1 and null strings. fromCursor never reads its own fields,
	 * so this instance can turn any row into a new object.
	 */
	public static final Attachment EMPTY = new Attachment();
    
    /**
     * One date-only formatter in the device's default locale, shared by every instance. format()
     * therefore never shows a time of day.
     */
    private static final SimpleDateFormat mFormatter = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
	/**
	 * Provider URI made from the provider authority plus the attachments path. getContentUri
	 * returns it.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/attachments");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlebex.attachments";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ixlebex.attachments";

	// ----------------------------------------------------------
	// MEMBER VARIABLES
	// ----------------------------------------------------------
	public int _id = -1;
	public int cursorIndex;

	@Expose public String folder;
	@Expose public String name;

	@Expose  @SerializedName("project")
	public String projectUid;

	@Expose
	public String uid;

	@Expose  @SerializedName("s3_key")
	public String s3Key;

	@Expose  @SerializedName("user")
	public String userEmail;
	@Expose
	public String type;

	@Expose @SerializedName("src_name")
	public String sourceName;

	//millis since 1970
	@Expose(deserialize = false, serialize = true)
	@SerializedName("updated_on")
	public long updatedOn;

	//millis since 1970
	@Expose(deserialize = false, serialize = true)
	@SerializedName("created_at")
	public long createdAt;

	@Expose
	public boolean deleted;
	
    // ----------------------------------------------------------
    // Constructor by JSON
    // ----------------------------------------------------------

    public Attachment()
    {
        // empty constructor
    }

	/**
	 * Both updated_on and created_at wrappers must be non-null, because their date fields are read
	 * directly. The JSON's deleted flag and the row-only fields (_id, cursorIndex) are not copied.
	 */
	public Attachment(AttachmentJson attachmentJson)
	{
		super();

		this.folder = attachmentJson.folder;
		this.name   = attachmentJson.name;
		this.projectUid   = attachmentJson.project;

		this.uid    = attachmentJson.uid;
		this.s3Key  = attachmentJson.s3_key;

		this.userEmail  = attachmentJson.user;

		this.type   = attachmentJson.type;
		this.sourceName   = attachmentJson.src_name;

		this.updatedOn = attachmentJson.updated_on.date;
		this.createdAt = attachmentJson.created_at.date;
	}

	// ----------------------------------------------------------
	// FORMAT DATE
	// ----------------------------------------------------------
	public final String format(long date)
	{
		// Millis are read as an instant and shown in the device's time zone. For example,
		// format(0) gives the epoch day as local time sees it.
		return mFormatter.format(new Date(date));
	}
	
	// ----------------------------------------------------------
	// Get Last Upadated Date Formatted
	// ----------------------------------------------------------
	public final String getLastUpdatedDateFormatted()
	{
		return format(updatedOn);
	}
	
	// --------------------------------------------------------------------------------
	// BUILD FROM CURSOR
	// JSON is the primary source of truth but some stuff isn't in the json that exists in the cursor.
	// --------------------------------------------------------------------------------
	public Attachment fromCursor(Cursor cursor)
	{
		// Stays null when the cursor has no columns or the row lacks uid or project_uid. Callers
		// must therefore handle a null result.
		Attachment mItem = null;

		// getColumnCount checks the cursor's columns, not its rows. The cursor must already be
		// positioned on a row.
		if(cursor != null && cursor.getColumnCount() > 0)
		{
			final String mUid = cursor.getString(cursor.getColumnIndex("uid"));
			final String projectUid = cursor.getString(cursor.getColumnIndex("project_uid"));

			if(mUid != null && projectUid != null)
			{
				final String mJson = cursor.getString(cursor.getColumnIndex("json"));
				final int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // The JSON is parsed first. The column values below are then written over it, so
                // the row's columns win over stale JSON.
                mItem = AttachmentParser.fromJSON(mJson);
                // uids are stored in lower case
				mItem.uid = mUid.toLowerCase(Locale.getDefault());
                // Project uid is lower-cased on read, like uid, using the default locale.
                mItem.projectUid = projectUid.toLowerCase(Locale.getDefault());
				mItem._id = id;

				//populate fields not in the json with the corresponding values from the cursor
                mItem.sourceName   = cursor.getString(cursor.getColumnIndex("title"));

                // Only the stored value 1 reads as deleted; any other value reads as false. This
                // matches the 1/0 written by toContentValues.
                mItem.deleted      = (cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
			}
		}
		
		return mItem;
	}

    public File getCachedFile(Context context)
	{
		File cacheDir = FileCacheHelper.getAttachmentCacheDir(this.projectUid, context);
		// For example, uid "ab12" maps to "ab12.pdf" inside this project's attachment cache
		// directory.
		return new File(cacheDir, this.uid + ".pdf");
	}

	/**
	 * Stringify object to the original json
	 */
    public String toString()
    {
        // Logging or string concatenation therefore yields the serialized JSON form, not the
        // default object text.
        return AttachmentParser.toJSON(this);
    }

	public ContentValues toContentValues()
	{
        ContentValues cValues = new ContentValues();

        // Lower-casing uid on write matches fromCursor, so lookups by uid compare in one case. A
        // null uid throws here. projectUid is stored as given.
        cValues.put("uid", uid.toLowerCase(Locale.getDefault()));
		cValues.put("project_uid", projectUid);
        // The full object goes in json, while title and deleted are stored as separate columns.
        cValues.put("json", AttachmentParser.toJSON(this));
        cValues.put("title", sourceName);

        if (deleted)
        {
            cValues.put("deleted", 1);
        }
        else
        {
            cValues.put("deleted", 0);
        }

		return cValues;
	}

    public String getTableName()
    {
        return "attachments";
    }

    public String getPrimaryKey()
    {
        // Together with getMatchValue, rows are matched on the uid column, not on _id.
        return "uid";
    }

    public String[] getColumns()
    {
        return PGDB.ATTACHMENT_COLUMNS;
    }

    public void setPrimaryKey(String value)
    {
        // A null or empty value leaves the current uid unchanged.
        if (!TextUtils.isEmpty(value))
        {
            uid = value;
        }
    }

    public String getMatchValue()
    {
        return this.uid;
    }

    public Uri getContentUri()
    {
        return CONTENT_URI;
    }

    @Override
    public int compareTo(Attachment attachmentToCompare)
    {
        if (attachmentToCompare == null)
        {
            // A null argument sorts before any attachment.
            return 1;
        }
        else if (this == attachmentToCompare)
        {
            return 0;
        }
        else if (this.equals(attachmentToCompare))
        {
            return 0;
        }

        // else compare
        int mSign = (int) Math.signum(name.compareToIgnoreCase(attachmentToCompare.name));
        // if sign = 0 they are equal. First easy thing to check is date comparison
        if (mSign==0)
        {
            // Equal names are ordered by earlier createdAt first, then earlier updatedOn. Two
            // distinct attachments that match on all three still compare as 0.
            if (createdAt>attachmentToCompare.createdAt) mSign=1;
            else
            if (createdAt<attachmentToCompare.createdAt) mSign=-1;
            else
            if (updatedOn>attachmentToCompare.updatedOn) mSign=1;
            else
            if (updatedOn<attachmentToCompare.updatedOn) mSign=-1;
        }
        return mSign;
    }

    @Override
    public String getUid()
    {
        return this.uid;
    }

    @Override
    public File getCachedSourceFile(Context context)
    {
        // Attachments expose no separate source or thumbnail file through this interface. Callers
        // get null.
        return null;
    }

    @Override
    public File getCachedThumbFile(Context context)
    {
        return null;
    }

    @Override
    public Calendar getCreatedAt()
    {
        // A new Calendar in the default time zone, set to createdAt millis, is returned on each
        // call.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(createdAt);
        return cal;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are flattened, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }
}
