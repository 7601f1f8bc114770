/*
 * Row model for the view_merged_events SQL view, which CREATE_VIEW defines as a UNION of events
 * rows and event_journal rows, each side filling the other side's columns with NULL. fromCursor
 * reads one view row by column position, parses the JSON-encoded list columns with the shared
 * Jackson mapper, decodes new_value and old_value according to type, and then lets action override
 * type. Instances cannot be written back, since toContentValues throws, but they can be copied
 * with copyFrom and passed between Android components as a Parcelable whose write and read orders
 * mirror each other. A parse failure is logged through Timber and leaves the affected field at its
 * default.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.datetime.DateJson;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MergedEventsView implements PGDB.Data<MergedEventsView>, Parcelable {
    /**
     * One mapper is shared by every row that fromCursor parses.
     */
    private static final ObjectMapper mapper = JsonHelper.getMapper();

    public static final MergedEventsView EMPTY = new MergedEventsView();
    public static final Uri CONTENT_URI = ProviderTable.MERGED_EVENTS_VIEW.getContentUri();
    public static final String VIEW = "view_merged_events";

    /**
     * The order must match the select lists in CREATE_VIEW, because fromCursor uses positions in
     * COLUMNS_LIST as cursor indices; adding or reordering a name here must be done in the view
     * and in the query projection as well.
     */
    protected static final String[] COLUMNS = {
            "uid", "type", "project_uid", "sheet_uids", "created_by_id", "created_at",
            "assignee_users_added", "assignee_groups_added", "assignee_users_removed",
            "assignee_groups_removed", "follower_users_added", "follower_groups_added",
            "follower_users_removed", "follower_groups_removed", "issue_uid", "status",
            "ann_uid", "attachment_uid", "collab_id", "issue_uids", "issue_list_uid", "field_report_type_uid",
            "field_report_type_name", "action", "rfi_uid", "new_value", "old_value"
    };

    public static final List<String> COLUMNS_LIST = Arrays.asList(COLUMNS);

    protected String status = "";

    public String uid = "";
    public String type = "";
    public String projectUid = "";
    public List<String> sheetUids;
    public String createdById = "";
    public List<String> assigneesAdded;
    public List<String> assigneeGroupsAdded;
    public List<String> assigneesRemoved;
    public List<String> assigneeGroupsRemoved;
    public List<String> followersAdded;
    public List<String> followerGroupsAdded;
    public List<String> followersRemoved;
    public List<String> followerGroupsRemoved;
    public String issueUid = "";
    public String annotationUid = "";
    public String attachmentUid = "";
    public String collabId = "";
    public String rfiUid;
    /**
     * Typed Object because type decides the content: a String for status_id, a Boolean for locked,
     * the getDate result of a DateJson for due_date and sent_date, and the users entry of a map
     * for assigned_to. Any other type leaves both values null.
     */
    public Object oldValue;
    public Object newValue;
    public List<String> issueUids;
    public String issueListUid;

    /**
     * Filled only from event_journal rows, since the events side of the view selects NULL for it,
     * and fromCursor uses it to override type.
     */
    private String action;
    /**
     * Never read from the cursor; it is set only through setId or copyFrom and is carried through
     * the parcel.
     */
    private int id;

    public String fieldReportTypeUid;
    public String fieldReportTypeName;

    /**
     * Converted fields
     */
    public Instant createdAt;

    public MergedEventsView() {}

    /**
     * Reads must follow writeToParcel in exactly the same order, because a Parcel is sequential
     * with no field names and a mismatch shifts every later value.
     */
    protected MergedEventsView(Parcel in) {
        status = in.readString();
        uid = in.readString();
        type = in.readString();
        projectUid = in.readString();
        createdById = in.readString();
        assigneesAdded = in.createStringArrayList();
        assigneeGroupsAdded = in.createStringArrayList();
        assigneesRemoved = in.createStringArrayList();
        assigneeGroupsRemoved = in.createStringArrayList();
        followersAdded = in.createStringArrayList();
        followerGroupsAdded = in.createStringArrayList();
        followersRemoved = in.createStringArrayList();
        followerGroupsRemoved = in.createStringArrayList();
        issueUid = in.readString();
        annotationUid = in.readString();
        attachmentUid = in.readString();
        collabId = in.readString();
        sheetUids = in.createStringArrayList();
        rfiUid = in.readString();
        issueUids = in.createStringArrayList();
        issueListUid = in.readString();
        action = in.readString();
        id = in.readInt();
        fieldReportTypeUid = in.readString();
        fieldReportTypeName = in.readString();
        String createdAtStr = in.readString();
        // writeToParcel writes a null string for a missing createdAt, and this branch turns it
        // back into null instead of passing it to Instant.parse.
        if (createdAtStr != null) {
            this.createdAt = Instant.parse(createdAtStr);
        } else {
            this.createdAt = null;
        }
    }

    public String getTableName() {
        return VIEW;
    }

    public ContentValues toContentValues() {
        // Always throws, because rows come from a view built over two tables.
        throw new IllegalStateException("Update operation is not supported for merged events database view");
    }

    /**
     * The view has no primary key, so both the key column and the match value are null.
     */
    public String getPrimaryKey() {
        return null;
    }

    public String getMatchValue() {
        return null;
    }

    public String[] getColumns() {
        return COLUMNS;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public MergedEventsView fromCursor(Cursor cursor) {
        // Builds a new object and never uses this, so any instance, including EMPTY, can serve as
        // the factory.
        MergedEventsView event = new MergedEventsView();
        // indexOf gives the zero-based position, for example uid is 0, type is 1 and created_at is
        // 5, so the cursor must have been queried with its columns in COLUMNS order.
        event.uid = cursor.getString(COLUMNS_LIST.indexOf("uid"));
        event.type = cursor.getString(COLUMNS_LIST.indexOf("type"));
        event.projectUid = cursor.getString(COLUMNS_LIST.indexOf("project_uid"));

        String sheetUidJson = cursor.getString(COLUMNS_LIST.indexOf("sheet_uids"));
        try {
            // sheet_uids holds a JSON array of strings, so a value such as ["a","b"] becomes a
            // two-element list. For journal rows the column is NULL, the read throws and is
            // caught, and sheetUids stays null.
            event.sheetUids = mapper.readValue(sheetUidJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
        } catch (Exception e) {
            Timber.v("Something wrong when try to read the sheet list for event: %s", event.uid);
        }

        int createdByIdIndex = COLUMNS_LIST.indexOf("created_by_id");
        event.createdById = cursor.getString(createdByIdIndex);
        try {
            // These four lists are found by name instead of by position, which gives the same
            // index when the projection matches COLUMNS; a null column is skipped, so the list
            // stays null.
            int assigneesAddedIndex = cursor.getColumnIndex("assignee_users_added");
            String assigneesAddedJson = cursor.getString(assigneesAddedIndex);
            if (assigneesAddedJson != null) {
                event.assigneesAdded = mapper.readValue(assigneesAddedJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
            }
        } catch (Exception e) {
            Timber.i(e, "something wrong when try to read the assignees added list for event: %s", event.uid);
        }
        try {
            int assigneesRemovedIndex = cursor.getColumnIndex("assignee_users_removed");
            String assigneesRemovedJson = cursor.getString(assigneesRemovedIndex);
            if (assigneesRemovedJson != null) {
                event.assigneesRemoved = mapper.readValue(assigneesRemovedJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
            }
        } catch (Exception e) {
            Timber.i(e, "something wrong when try to read the assignees removed list for event: %s", event.uid);
        }
        try {
            int followersAddedIndex = cursor.getColumnIndex("follower_users_added");
            String followersAddedJson = cursor.getString(followersAddedIndex);
            if (followersAddedJson != null) {
                event.followersAdded = mapper.readValue(followersAddedJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
            }
        } catch (Exception e) {
            Timber.i(e, "something wrong when try to read the followers added list for event: %s", event.uid);
        }
        try {
            int followersRemovedIndex = cursor.getColumnIndex("follower_users_removed");
            String followersRemovedJson = cursor.getString(followersRemovedIndex);
            if (followersRemovedJson != null) {
                event.followersRemoved = mapper.readValue(followersRemovedJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
            }
        } catch (Exception e) {
            Timber.i(e, "something wrong when try to read the followers removed list for event: %s", event.uid);
        }
        event.issueUid = cursor.getString(COLUMNS_LIST.indexOf("issue_uid"));
        event.status = cursor.getString(COLUMNS_LIST.indexOf("status"));
        event.annotationUid = cursor.getString(COLUMNS_LIST.indexOf("ann_uid"));
        event.attachmentUid = cursor.getString(COLUMNS_LIST.indexOf("attachment_uid"));
        event.collabId = cursor.getString(COLUMNS_LIST.indexOf("collab_id"));
        event.action = cursor.getString(COLUMNS_LIST.indexOf("action"));
        event.rfiUid = cursor.getString(COLUMNS_LIST.indexOf("rfi_uid"));

        String newValStr = cursor.getString(COLUMNS_LIST.indexOf("new_value"));
        String oldValStr = cursor.getString(COLUMNS_LIST.indexOf("old_value"));
        // Journal rows carry their property name in type, and this switch decodes the values per
        // property. Events rows select NULL for both values, so they take no case that sets
        // anything.
        if (event.type != null) {
            switch (event.type) {
                case "status_id":
                    //remove extra quotes from status
                    event.newValue = newValStr != null ? newValStr.replace("\"", "") : null;
                    event.oldValue = oldValStr != null ? oldValStr.replace("\"", "") : null;
                    break;
                case "locked":
                    //read as boolean objects
                    try {
                        // JSON true or false becomes a Boolean; null or other text makes the read
                        // throw, which is caught and leaves the value null.
                        event.newValue = mapper.readValue(newValStr, Boolean.class);
                    } catch (Exception e) {
                        Timber.i(e, "new_value was not successfully read");
                    }
                    try {
                        event.oldValue = mapper.readValue(oldValStr, Boolean.class);
                    } catch (Exception e) {
                        Timber.i(e, "old_value was not successfully read");
                    }
                    break;
                case "due_date":
                case "sent_date":
                    try {
                        // The column holds a JSON object bound to DateJson, and the value kept is
                        // whatever its getDate returns; a failed read leaves the value null.
                        DateJson dateTime = mapper.readValue(newValStr, DateJson.class);
                        if (dateTime != null) {
                            event.newValue = dateTime.getDate();
                        }
                    } catch (Exception e) {
                        Timber.i(e, "new_value was not successfully read");
                    }
                    try {
                        DateJson dateTime = mapper.readValue(oldValStr, DateJson.class);
                        if (dateTime != null) {
                            event.oldValue = dateTime.getDate();
                        }
                    } catch (Exception e) {
                        Timber.i(e, "oldValue was not successfully read");
                    }
                    break;
                case "assigned_to":
                    try {
                        // The column holds a JSON object, and only its users entry is kept, so
                        // {"users":["u1"]} gives a list holding u1, while an object without users
                        // gives null.
                        Map<String, Object> newValMap = mapper.readValue(newValStr, mapper.getTypeFactory().constructMapType(Map.class, String.class, Object.class));
                        if (newValMap != null) {
                            event.newValue = newValMap.get("users");
                        }
                    } catch (Exception e) {
                        Timber.i(e, "new_value was not successfully read");
                    }
                    try {
                        Map<String, Object> oldValMap = mapper.readValue(oldValStr, mapper.getTypeFactory().constructMapType(Map.class, String.class, Object.class));
                        if (oldValMap != null) {
                            event.oldValue = oldValMap.get("users");
                        }
                    } catch (Exception e) {
                        Timber.i(e, "old_value was not successfully read");
                    }
                    break;
            }
        }
        // Instant.parse needs ISO-8601 text with a zone, such as a trailing Z; a null or
        // differently formatted created_at throws here, and the exception is not caught, so
        // fromCursor fails for that row.
        String createdAtStr = cursor.getString(COLUMNS_LIST.indexOf("created_at"));
        event.createdAt = Instant.parse(createdAtStr);

        // Runs after the switch, so the values were decoded by property name first; a journal row
        // whose action is created or deleted then reports that action as its type through getType.
        if (event.action != null && event.action.equals("created")) {
            event.type = "created";
        }
        if ("deleted".equals(event.action)) { event.type = "deleted"; }

        // issue_uids is NULL for journal rows, and the null check skips the parse, so issueUids
        // stays null.
        String issueUidJson = cursor.getString(cursor.getColumnIndex("issue_uids"));
        if (issueUidJson != null) {
            try {
                event.issueUids = mapper.readValue(issueUidJson, mapper.getTypeFactory().constructCollectionType(List.class, String.class));
            } catch (Exception e) {
                Timber.i(e, "something wrong when try to read the issue list for event: %s", event.uid);
            }
        }

        // The last three columns are plain strings and come back null for journal rows.
        int issueListUidIndex = cursor.getColumnIndex("issue_list_uid");
        event.issueListUid = cursor.getString(issueListUidIndex);

        int fieldReportTypeUidIndex = cursor.getColumnIndex("field_report_type_uid");
        event.fieldReportTypeUid = cursor.getString(fieldReportTypeUidIndex);

        int fieldReportTypeNameIndex = cursor.getColumnIndex("field_report_type_name");
        event.fieldReportTypeName = cursor.getString(fieldReportTypeNameIndex);

        return event;
    }

    /**
     * The copy is shallow: lists and value objects are shared by reference, so changing a list
     * through either instance shows in both. It returns this so calls can chain.
     */
    public MergedEventsView copyFrom(MergedEventsView other) {
        status = other.status;
        uid = other.uid;
        type = other.type;
        projectUid = other.projectUid;
        createdById = other.createdById;
        assigneesAdded = other.assigneesAdded;
        assigneeGroupsAdded = other.assigneeGroupsAdded;
        assigneesRemoved = other.assigneesRemoved;
        assigneeGroupsRemoved = other.assigneeGroupsRemoved;
        followersAdded = other.followersAdded;
        followerGroupsAdded = other.followerGroupsAdded;
        followersRemoved = other.followersRemoved;
        followerGroupsRemoved = other.followerGroupsRemoved;
        issueUid = other.issueUid;
        annotationUid = other.annotationUid;
        attachmentUid = other.attachmentUid;
        collabId = other.collabId;
        createdAt = other.createdAt;
        sheetUids = other.sheetUids;
        rfiUid = other.rfiUid;
        action = other.action;
        newValue = other.newValue;
        oldValue = other.oldValue;
        issueUids = other.issueUids;
        issueListUid = other.issueListUid;
        id = other.id;
        fieldReportTypeUid = other.fieldReportTypeUid;
        fieldReportTypeName = other.fieldReportTypeName;
        return this;
    }

    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<MergedEventsView> CREATOR = new Creator<MergedEventsView>() {
        @Override
        public MergedEventsView createFromParcel(Parcel in) {
            return new MergedEventsView(in);
        }

        @Override
        public MergedEventsView[] newArray(int size) {
            return new MergedEventsView[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // newValue and oldValue are not written, so an instance rebuilt from the parcel has both
        // null, while id is carried.
        dest.writeString(status);
        dest.writeString(uid);
        dest.writeString(type);
        dest.writeString(projectUid);
        dest.writeString(createdById);
        dest.writeStringList(assigneesAdded);
        dest.writeStringList(assigneeGroupsAdded);
        dest.writeStringList(assigneesRemoved);
        dest.writeStringList(assigneeGroupsRemoved);
        dest.writeStringList(followersAdded);
        dest.writeStringList(followerGroupsAdded);
        dest.writeStringList(followersRemoved);
        dest.writeStringList(followerGroupsRemoved);
        dest.writeString(issueUid);
        dest.writeString(annotationUid);
        dest.writeString(attachmentUid);
        dest.writeString(collabId);
        dest.writeStringList(sheetUids);
        dest.writeString(rfiUid);
        dest.writeStringList(issueUids);
        dest.writeString(issueListUid);

        dest.writeString(action);

        dest.writeInt(id);

        dest.writeString(fieldReportTypeUid);
        dest.writeString(fieldReportTypeName);

        // Sends createdAt as ISO-8601 text, or a null string when it is missing, to match the null
        // check in the Parcel constructor.
        if (createdAt != null) {
            dest.writeString(createdAt.toString());
        } else {
            dest.writeString(null);
        }
    }

    public String getType() {
        return type;
    }

    /**
     * Both SELECTs list the 27 columns in COLUMNS order. The journal side maps property to type,
     * updated_by to created_by_id and updated_on to created_at. UNION, unlike UNION ALL, drops
     * rows that are identical in every column.
     */
    public static final String CREATE_VIEW =
            "CREATE VIEW " + VIEW + " AS " +
            "SELECT " +
                "events.uid AS uid, " +
                "events.type AS type, " +
                "events.project_uid AS project_uid, " +
                "events.sheet_uids AS sheet_uids, " +
                "events.created_by_id AS created_by_id, " +
                "events.created_at AS created_at, " +
                "events.assignee_users_added AS assignee_users_added, " +
                "events.assignee_groups_added AS assignee_groups_added, " +
                "events.assignee_users_removed AS assignee_users_removed, " +
                "events.assignee_groups_removed AS assignee_groups_removed, " +
                "events.follower_users_added AS follower_users_added, " +
                "events.follower_groups_added AS follower_groups_added, " +
                "events.follower_users_removed AS follower_users_removed, " +
                "events.follower_groups_removed AS follower_groups_removed, " +
                "events.issue_uid AS issue_uid, " +
                "events.status AS status, " +
                "events.ann_uid AS ann_uid, " +
                "events.attachment_uid AS attachment_uid, " +
                "events.collab_id AS collab_id, " +
                "events.issue_uids AS issue_uids, " +
                "events.issue_list_uid AS issue_list_uid, " +
                "events.field_report_type_uid AS field_report_type_uid, " +
                "events.field_report_type_name AS field_report_type_name, " +
                "NULL AS action, " +
                "NULL AS rfi_uid, " +
                "NULL AS new_value, " +
                "NULL AS old_value " +
            "FROM " +
                "events " +
            "UNION " +
            "SELECT " +
                "NULL AS uid, " +
                "event_journal.property AS type, " +
                "event_journal.project_uid AS project_uid, " +
                "NULL AS sheet_uids, " +
                "event_journal.updated_by AS created_by_id, " +
                "event_journal.updated_on AS created_at, " +
                "NULL AS assignee_users_added, " +
                "NULL AS assignee_groups_added, " +
                "NULL AS assignee_users_removed, " +
                "NULL AS assignee_groups_removed, " +
                "NULL AS follower_users_added, " +
                "NULL AS follower_groups_added, " +
                "NULL AS follower_users_removed, " +
                "NULL AS follower_groups_removed, " +
                "NULL AS issue_uid, " +
                "NULL AS status, " +
                "NULL AS ann_uid, " +
                "NULL AS attachment_uid, " +
                "NULL AS collab_id, " +
                "NULL AS issue_uids, " +
                "NULL AS issue_list_uid, " +
                "NULL AS field_report_type_uid, " +
                "NULL AS field_report_type_name, " +
                "event_journal.action AS action, " +
                "event_journal.rfi_uid AS rfi_uid, " +
                "event_journal.new_value AS new_value, " +
                "event_journal.old_value AS old_value " +
            "FROM " +
                "event_journal;";
}
