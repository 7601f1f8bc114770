/*
 * Maps a journal event on an RFI between three forms: the server object EventJournalJson, a row of
 * the event_journal table, and Gson JSON text kept in that row's json column. As a PGDB.Data it
 * gives the database helper its table name, columns, the _id key and the row values. The
 * new_value, old_value and document fields go into their own columns as Jackson JSON strings and
 * are parsed back as a generic Object and an RfiJson. An event built from server JSON is marked
 * sent_success.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.parsers.DateJsonSerializer;
import com.ixlebex.android.parsers.json.EventJournalJson;
import com.ixlebex.android.parsers.json.RfiJson;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class EventJournalDoc implements PGDB.Data<com.ixlebex.android.dmodel.EventJournalDoc> {
    public static final String TAG = EventJournalDoc.class.getSimpleName();
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" +
            "vnd.ixlebex.event_journal";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + "vnd.ixlebex.event_journal";
    public static final Uri CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/"
            + "event_journal");
    public static final String EVENT_SENT_FAILED = "sent_failed";
    public static final String EVENT_SENT_INIT = "sent_int";
    public static final String EVENT_SENT_SUCCESS = "sent_success";

    @Expose public String type;
    @Expose public String property;
    @Expose public String action;
    @Expose public Object new_value;
    @Expose public Object old_value;
    @Expose public String sending_status;
    @Expose public Calendar updated_at;
    @Expose public String updated_by;
    @Expose public String project;
    @Expose public String rfi_uid;
    @Expose public int num;
    @Expose public int seq;
    @Expose public RfiJson document;
    /**
     * -1 means the row has no database id yet; toContentValues then leaves _id out.
     */
    public long id = -1;

    /**
     * One Jackson mapper shared by all instances for the value and document columns; whole-object
     * JSON uses Gson instead.
     */
    private static final ObjectMapper mapper= new ObjectMapper();

    public EventJournalDoc(){}


    public EventJournalDoc(EventJournalJson json) {
        this.rfi_uid = json.rfiUid;
        this.project = json.project;
        // updatedAt must be non-null in the server JSON or this throws.
        this.updated_at = json.updatedAt.getDate();
        this.updated_by = json.updatedBy;
        this.type = json.type;
        this.seq = json.seq;
        this.document = json.document;
        this.new_value = json.newValue;
        this.old_value = json.oldValue;
        this.property = json.property;
        this.action = json.action;
        this.num = json.num;
        // Events that came from the server count as already sent.
        this.sending_status = EVENT_SENT_SUCCESS;

    }

    @Override
    public String getTableName (){
        return "event_journal";
    }
    @Override
    public ContentValues toContentValues(){
        ContentValues cValues=new ContentValues();
        cValues.put("rfi_uid", this.rfi_uid);
        cValues.put("project_uid", this.project);
        cValues.put("updated_by", this.updated_by);
        // updated_at must be set before saving; a doc from the no-arg constructor with no date
        // throws a NullPointerException here.
        cValues.put("updated_on", this.updated_at.getTimeInMillis());
        cValues.put("type", this.type);
        cValues.put("seq", this.seq);

        // A serialization failure is swallowed and the document column is then left out of the
        // values; a null document is written as the text "null".
        try { cValues.put("document", mapper.writeValueAsString(this.document));}catch(Exception e){}

        // Both values share one try, so if new_value fails to serialize, old_value is skipped too.
        try {
            cValues.put("new_value", mapper.writeValueAsString(this.new_value));
            cValues.put("old_value", mapper.writeValueAsString(this.old_value));
        } catch(JsonProcessingException e){}

        cValues.put("property", this.property);
        cValues.put("action", this.action);
        if (id != -1) {
            cValues.put("_id", this.id);
        }
        cValues.put("json", toJSON());

        return cValues;
    }

    @Override
    public String getPrimaryKey () {
        return "_id";
    }

    @Override
    public void setPrimaryKey (String id) {
        // The key must be numeric text; "42" gives id 42, anything else throws
        // NumberFormatException.
        this.id = Long.valueOf(id);
    }

    @Override
    public String getMatchValue () {
        return String.valueOf(id);
    }

    @Override
    public String[] getColumns () {
        return PGDB.EVENT_JOURNAL_COLUMNS;
    }

    @Override
    public EventJournalDoc fromCursor (Cursor c) {
        EventJournalDoc doc = new EventJournalDoc();
        doc.rfi_uid = c.getString(c.getColumnIndex("rfi_uid"));
        doc.seq = c.getInt(c.getColumnIndex("seq"));
        doc.project = c.getString(c.getColumnIndex("project_uid"));
        doc.type = c.getString(c.getColumnIndex("type"));
        doc.property = c.getString(c.getColumnIndex("property"));
        doc.action = c.getString(c.getColumnIndex("action"));
        try {
            // A parse failure in new_value also leaves old_value null, because both share the
            // catch.
            doc.new_value = mapper.readValue(c.getString(c.getColumnIndex("new_value")), Object.class);
            doc.old_value = mapper.readValue(c.getString(c.getColumnIndex("old_value")), Object.class);
        } catch(Exception e){}
        doc.updated_by = c.getString(c.getColumnIndex("updated_by"));

        String json = c.getString(c.getColumnIndex("document"));
        try {
            // A null or empty column leaves document null rather than failing.
            if (json != null && !json.isEmpty()) {
                doc.document = mapper.readValue(json, RfiJson.class);
            }
        }catch (Exception e){}

        Calendar calendar = GregorianCalendar.getInstance();
        // toContentValues stores updated_on as epoch milliseconds, which are rebuilt here into a
        // Calendar in the default time zone.
        calendar.setTimeInMillis(c.getLong(c.getColumnIndex("updated_on")));
        doc.updated_at = calendar;

        doc.id = c.getInt(c.getColumnIndex("_id"));
        return doc;
    }

    @Override
    public Uri getContentUri () {
        return CONTENT_URI;
    }


    public String toJSON(){
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson gson = gsonb.create();
        return gson.toJson(this,com.ixlebex.android.dmodel.EventJournalDoc.class);
    }


    public static EventJournalDoc fromJson(JsonReader reader){
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
        Gson parser = gson.create();
        return parser.fromJson(reader, com.ixlebex.android.dmodel.EventJournalDoc.class);
    }
    /**
     * Whatever the database update returns is stored as this doc's id.
     */
    public void save(Context context){

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        this.id= app.getDB().update(this);
    }


    /**
     * The insert result is not kept, so id keeps its current value.
     */
    public void create(Context context){
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getDB().insert(this);
    }



}
