/*
 * A queued download of one project resource, stored as a row of resource_downloads and passed
 * between Android components as a Parcelable. The URL, project, resource, file name, description
 * and type code are fixed at construction. The row id, priority, status and failure count can
 * change, and their setters update them before the row is written again through toContentValues.
 * New entries carry id -1 until assignId gives them their database id, after which getMatchValue
 * identifies the row by that id. toFileItem turns the type code into the local file item the
 * download belongs to.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixlebex.android.domain.filesystem.FileItem;
import com.ixlebex.pgfoundation.ProjectUid;

import java.util.Objects;

public class ResourceDownload implements PGDB.Data<ResourceDownload>, Parcelable {

    public static final String TABLE = "resource_downloads";

    /**
     * EMPTY holds null strings and -1 for type, priority and id, so toFileItem on it returns null
     * and getMatchValue on it gives "-1".
     */
    public static final ResourceDownload EMPTY = new NullResourceDownload();

    public static final Uri CONTENT_URI = ProviderTable.DOWN.getContentUri();

    private final String downloadUrl;
    private final String projectUid;
    private final String resourceUid;
    private final String fileName;
    private final String description;
    private final int resourceType;

    /**
     * The value stays -1 (DEFAULT) until assignId or fromCursor supplies the database id.
     */
    private long _id;
    private int priorityLevel;
    private int status;
    private int failCount;

    /**
     * This is the projection fromCursor expects, and it includes _id, which toContentValues leaves
     * out.
     */
    public static final String[] RESOURCE_DOWNLOADS_COLUMNS = new String[]{
            "download_url",
            "project_uid",
            "resource_uid",
            "file_name",
            "description",
            "resource_type",
            "priority_level",
            "status",
            "fail_count",
            "_id"
    };

    /**
     * Status is stored as an int in the status column, and a newly built entry starts at 0, which
     * is STATUS_READY_FOR_DOWNLOAD.
     */
    public static final int STATUS_READY_FOR_DOWNLOAD = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DEPLOYING = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_COMPLETED = 4;

    /**
     * These are values for priority_level; the caller passes one to the public constructor and can
     * change it later through setPriorityLevel.
     */
    public static final int PRIORITY_CURRENT_SET = 1;
    public static final int PRIORITY_SHEET = 2;
    public static final int PRIORITY_OTHER = 3;
    public static final int PRIORITY_RETRY = 4;
    public static final int PRIORITY_BACKGROUND = 5;

    public static final int ALLOWED_FAIL_COUNT = 1;

    private static final int DEFAULT = -1;

    public ResourceDownload(
            String downloadUrl,
            String projectUid,
            String resourceUid,
            String fileName,
            String description,
            int resourceType,
            int priorityLevel) {
        // The call delegates with id -1, which marks an entry that has no database row id yet.
        this(downloadUrl, projectUid, resourceUid, fileName, description, resourceType, priorityLevel,
                DEFAULT);
    }

    ResourceDownload(
            String downloadUrl,
            String projectUid,
            String resourceUid,
            String fileName,
            String description,
            int resourceType,
            int priorityLevel,
            long id) {
        this.downloadUrl = downloadUrl;
        this.projectUid = projectUid;
        this.resourceUid = resourceUid;
        this.fileName = fileName;
        this.description = description;
        this.resourceType = resourceType;
        this.priorityLevel = priorityLevel;
        this.status = 0; // default value
        this.failCount = 0; // default value
        this._id = id;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every later value, for example priority would be read into status.
     */
    protected ResourceDownload(Parcel in) {
        downloadUrl = in.readString();
        projectUid = in.readString();
        resourceUid = in.readString();
        fileName = in.readString();
        description = in.readString();
        resourceType = in.readInt();
        priorityLevel = in.readInt();
        status = in.readInt();
        failCount = in.readInt();
        _id = in.readLong();
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    /**
     * _id is left out, so an insert lets the database assign it and an update never rewrites the
     * key.
     */
    @Override
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("download_url", downloadUrl);
        values.put("project_uid", projectUid);
        values.put("resource_uid", resourceUid);
        values.put("file_name", fileName);
        values.put("description", description);
        values.put("resource_type", resourceType);
        values.put("priority_level", priorityLevel);
        values.put("status", status);
        values.put("fail_count", failCount);
        return values;
    }

    @Override
    public String getPrimaryKey() {
        return "_id";
    }

    /**
     * For a new entry this returns "-1", so it only names a stored row once assignId or fromCursor
     * has set the real id.
     */
    @Override
    public String getMatchValue() {
        return String.valueOf(_id);
    }

    @Override
    public String[] getColumns() {
        return RESOURCE_DOWNLOADS_COLUMNS;
    }

    /**
     * The package constructor resets status and failCount to 0, so both are read from the cursor
     * afterwards. Without that step, a row loaded as STATUS_FAILED with one failure would come
     * back as ready with no failures.
     */
    @Override
    public ResourceDownload fromCursor(final Cursor cursor) {
        final ResourceDownload resourceDownload = new ResourceDownload(
                cursor.getString(cursor.getColumnIndex("download_url")),
                cursor.getString(cursor.getColumnIndex("project_uid")),
                cursor.getString(cursor.getColumnIndex("resource_uid")),
                cursor.getString(cursor.getColumnIndex("file_name")),
                cursor.getString(cursor.getColumnIndex("description")),
                cursor.getInt(cursor.getColumnIndex("resource_type")),
                cursor.getInt(cursor.getColumnIndex("priority_level")),
                cursor.getLong(cursor.getColumnIndex("_id")));
        resourceDownload.status = cursor.getInt(cursor.getColumnIndex("status"));
        resourceDownload.failCount = cursor.getInt(cursor.getColumnIndex("fail_count"));
        return resourceDownload;
    }


    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getProjectUid() {
        return projectUid;
    }

    public String getResourceUid() {
        return resourceUid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public int getResourceType() {
        return resourceType;
    }

    public long getId() {
        return _id;
    }

    /**
     * The id is unboxed into a long, so a null argument throws a NullPointerException.
     */
    public void assignId(Long id) {
        _id = id;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(final int failCount) {
        this.failCount = failCount;
    }

    // Maps the asset type code to the matching file item, or null for unknown types
    public FileItem toFileItem() {
        // Only case 2 passes the file name, and case 14 wraps the project uid in ProjectUid. Codes
        // with no case, such as 6, 7 and 10, and the -1 held by EMPTY all fall to default.
        switch (resourceType) {
            case 0:
                return FileItem.newSheetItem(projectUid, resourceUid);
            case 4:
                return FileItem.newSnapshotItem(projectUid, resourceUid);
            case 5:
                return FileItem.newSnapshotThumbItem(projectUid, resourceUid);
            case 2:
                return FileItem.newDocumentItem(projectUid, resourceUid, fileName);
            case 1:
                return FileItem.newPhotoItem(projectUid, resourceUid);
            case 3:
                return FileItem.newPhotoThumbItem(projectUid, resourceUid);
            case 13:
                return FileItem.newVideoItem(projectUid, resourceUid);
            case 11:
                return FileItem.newBIMModelItem(projectUid, resourceUid);
            case 12:
                return FileItem.newBIMModelZipItem(projectUid, resourceUid);
            case 8:
                return FileItem.newFieldReportFileItem(projectUid, resourceUid);
            case 9:
                return FileItem.newFieldReportThumbnailItem(projectUid, resourceUid);
            case 14:
                return FileItem.newPhotoReportItem(new ProjectUid(projectUid), resourceUid);
            default:
                return null;
        }
    }

    /**
     * This returns 0 because the parcel holds only strings and numbers, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(projectUid);
        dest.writeString(resourceUid);
        dest.writeString(fileName);
        dest.writeString(description);
        dest.writeInt(resourceType);
        dest.writeInt(priorityLevel);
        dest.writeInt(status);
        dest.writeInt(failCount);
        dest.writeLong(_id);
    }

    /**
     * Only the six fixed fields are compared, so two entries for the same resource that differ in
     * id, priority, status or fail count are equal; hashCode hashes the same six fields to stay
     * consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceDownload)) return false;
        ResourceDownload that = (ResourceDownload) o;
        return resourceType == that.resourceType &&
                Objects.equals(downloadUrl, that.downloadUrl) &&
                Objects.equals(projectUid, that.projectUid) &&
                Objects.equals(resourceUid, that.resourceUid) &&
                Objects.equals(fileName, that.fileName) &&
                Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(downloadUrl, projectUid, resourceUid, fileName, description, resourceType);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ResourceDownload> CREATOR = new Creator<ResourceDownload>() {
        @Override
        public ResourceDownload createFromParcel(Parcel in) {
            return new ResourceDownload(in);
        }

        @Override
        public ResourceDownload[] newArray(int size) {
            return new ResourceDownload[size];
        }
    };

    /**
     * Because equals uses instanceof, EMPTY equals any ResourceDownload whose fixed fields are all
     * null with type -1.
     */
    private static class NullResourceDownload extends ResourceDownload {
        NullResourceDownload() {
            super(null, null, null, null, null,
                    DEFAULT, DEFAULT, DEFAULT);
        }
    }

}
