/*
 * Holds one issue record and converts it between three forms: database rows (read through a
 * Cursor, written as ContentValues), the IssueJson transfer object, and a JSON string. Reading a
 * row goes through fromCursor, which parses the photo list from a JSON array and lets the three
 * date columns be absent. Writing goes through toContentValues, which encodes that list with the
 * same shared mapper. Status strings map to string resources in two places: a static map and a
 * switch. Schedule impact is stored in milliseconds but entered and shown in whole days, and a new
 * issue starts with a random uid, current timestamps, status "open" and num -1.
 */
package com.ixlebex.android.features.issues.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.R;
import com.ixlebex.android.core.CursorsKt;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.dmodel.ProviderTable;
import com.ixlebex.android.domain.interfaces.HasUid;
import com.ixlebex.android.features.issues.json.IssueJson;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.parsers.json.IssueType;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

@SuppressWarnings({"NullableProblems", "WeakerAccess", "SpellCheckingInspection", "CanBeFinal", "Convert2Diamond"})
public class Issue implements PGDB.Data<Issue>, HasUid {
    // Created by the no-argument constructor, so it carries a random uid and the timestamps taken
    // when the class was loaded, like any other new issue.
    public static final Issue EMPTY = new Issue();

    public static final String DEFAULT_STATUS = "open";
    // The value num holds until it is set. fromCursor and the IssueJson constructor both replace
    // it.
    public static final int DEFAULT_NUM = -1;

    // The same mapper writes the photo list in toContentValues and parses it in fromCursor, so the
    // stored JSON format matches in both directions.
    private static final ObjectMapper mapper = JsonHelper.getMapper();

    public static final String TABLE = "issues";
    @Override
    public String getTableName() {
        return TABLE;
    }

    // Filled once by the static block below with the same four statuses that
    // getDisplayResourceForStatus handles. A lookup of any other string returns null from the map
    // rather than R.string.unknown.
    public static final Map<String, Integer> statusStringToTranslatedResId = new HashMap<>();
    static {
        statusStringToTranslatedResId.put("open", R.string.punch_status_open);
        statusStringToTranslatedResId.put("closed", R.string.punch_status_closed);
        statusStringToTranslatedResId.put("review", R.string.punch_status_review);
        statusStringToTranslatedResId.put("pending", R.string.punch_status_pending);
    }

    @Override
    public ContentValues toContentValues() {
        // Copies every field through the builder, including archived. The photo uid list is handed
        // over together with the shared mapper so it can be stored as JSON text.
        return new TaskContentValues()
                .setTitle(getTitle())
                .setDescription(getDescription())
                .setUid(getUid())
                .setProjectUid(getProjectUid())
                .setNum(getNum())
                .setStatus(getStatus())
                .setAcronym(getCategoryAcronym())
                .setCreatedBy(getCreatedByEmail())
                .setLocation(getLocation())
                .setType(getIssueType())
                .setIsStampBased(isStampBased())
                .setHasCostImpact(hasCostImpact())
                .setCostImpactAmount(getCostImpactAmount())
                .setHasTimeImpact(hasScheduleImpact())
                .setTimeImpactAmount(getScheduleImpactAmount())
                .setCreatedAt(getCreatedAt())
                .setUserCreatedAt(getUserCreatedAt())
                .setDueDate(getDueDate())
                .setStartDate(getStartDate())
                .setClosedAt(getClosedAt())
                .setPhotoUids(getPhotoUids(), mapper)
                .setListUid(getIssueListUid())
                .setRootCauseUid(getRootCauseUid())
                .setIsArchived(getArchived())
                .toContentValues();
    }

    @Override
    public String getMatchValue() {
        return getUid();
    }

    public static final Uri CONTENT_URI = ProviderTable.ISSUE.getContentUri();

    // Projection used for queries. fromCursor looks every column up by name, so order does not
    // matter, but only due_date, start_date and closed_at may be left out. The location field is
    // read from the column "room".
    private static final String[] COLUMNS = {
            "uid",
            "project_uid",
            "num",
            "title",
            "description",
            "status",
            "category_acronym",
            "created_by",
            "room",
            "created_at",
            "user_created_at",
            "start_date",
            "closed_at",
            "photos",
            "due_date",
            "has_cost_impact",
            "cost_impact",
            "has_schedule_impact",
            "schedule_impact",
            "issue_list_uid",
            "root_cause_uid",
            "stamp_based",
            "issue_type",
            "archived"
    };

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public Issue fromCursor(Cursor cursor) {

        // These stay null when their column is missing from the projection or holds no value.
        LocalDate dueDate = null;
        LocalDate startDate = null;
        Instant closedAt = null;

        // Date columns are optional in the projection
        int index = cursor.getColumnIndex("due_date");
        // getColumnIndex returns -1 for a column not in the projection, so the helper is only
        // called when the column exists.
        if (index != -1) {
            dueDate = CursorsKt.getLocalDateFromISOStringOrNull(cursor, "due_date");
        }
        index = cursor.getColumnIndex("start_date");
        if (index != -1) {
            startDate = CursorsKt.getLocalDateFromISOStringOrNull(cursor, "start_date");
        }
        index = cursor.getColumnIndex("closed_at");
        if (index != -1) {
            closedAt = CursorsKt.getInstantFromStringOrNull(cursor, "closed_at");
        }

        // cost_impact and schedule_impact are looked up without a -1 check, so they must be in the
        // projection. The isNull check keeps an SQL NULL as a Java null instead of a number.
        Double costImpactAmount = null;
        index = cursor.getColumnIndex("cost_impact");
        if (!cursor.isNull(index)) {
            costImpactAmount = cursor.getDouble(index);
        }

        Long scheduleImpactAmount = null;
        index = cursor.getColumnIndex("schedule_impact");
        if (!cursor.isNull(index)) {
            scheduleImpactAmount = cursor.getLong(index);
        }

        // Starts empty and stays empty when the column is null or its text cannot be parsed, so
        // the issue never ends up with a null photo list from this path.
        List<String> photos = new ArrayList<>();
        String photoString = cursor.getString(cursor.getColumnIndex("photos"));
        if (photoString != null) {
            try {
                // constructCollectionType builds the List<String> type at run time because generic
                // types are erased. For example, the text ["p1","p2"] becomes a two-element list
                // p1, p2.
                List<String> parsedPhotos = mapper.readValue(
                        photoString,
                        mapper.getTypeFactory().constructCollectionType(List.class, String.class));
                // The JSON text null parses to null, and this guard keeps the empty list in that
                // case.
                if (parsedPhotos != null) {
                    photos = parsedPhotos;
                }
            } catch (Exception e) {
                // A parse failure is only logged, and the issue is still built with no photos.
                Timber.i("Something wrong when try to read the photo list for issue: %s", photoString);
            }
        }

        // The constructor first fills a random uid and fresh timestamps. The setters below
        // overwrite them with the row's values, so a null created_at in the row gives a null
        // createdAt, not the current time.
        Issue issue = new Issue(
                cursor.getString(cursor.getColumnIndex("project_uid")),
                cursor.getString(cursor.getColumnIndex("created_by")));
        issue.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        issue.setNum(cursor.getInt(cursor.getColumnIndex("num")));
        issue.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        issue.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        issue.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        issue.setCreatedByEmail(cursor.getString(cursor.getColumnIndex("created_by")));
        issue.setLocation(cursor.getString(cursor.getColumnIndex("room")));
        // Booleans are stored as integers, and any non-zero value reads as true.
        issue.setStampBased(cursor.getInt(cursor.getColumnIndex("stamp_based")) != 0);
        issue.setUserCreatedAt(CursorsKt.getInstantFromStringOrNull(cursor, "user_created_at"));
        issue.setCreatedAt(CursorsKt.getInstantFromStringOrNull(cursor, "created_at"));
        issue.setDueDate(dueDate);
        issue.setStartDate(startDate);
        issue.setClosedAt(closedAt);
        issue.setHasCostImpact(cursor.getInt(cursor.getColumnIndex("has_cost_impact")) != 0);
        issue.setCostImpactAmount(costImpactAmount);
        issue.setHasScheduleImpact(cursor.getInt(cursor.getColumnIndex("has_schedule_impact")) != 0);
        issue.setScheduleImpactAmount(scheduleImpactAmount);
        issue.setPhotoUids(photos);
        issue.setIssueListUid(cursor.getString(cursor.getColumnIndex("issue_list_uid")));
        issue.setRootCauseUid(cursor.getString(cursor.getColumnIndex("root_cause_uid")));
        issue.setCategoryAcronym(cursor.getString(cursor.getColumnIndex("category_acronym")));
        issue.setIssueType(cursor.getString(cursor.getColumnIndex("issue_type")));
        // Assigned to the field directly because the class has no setter for archived.
        issue.archived = cursor.getInt(cursor.getColumnIndex("archived")) != 0;


        return issue;
    }

    // Serializes through the IssueJson form built by toIssueJson, passing archived and null for
    // its last two arguments. A serialization error is logged and the method returns null, so
    // callers must handle a null result.
    public String toJson() {
        try {
            return JsonHelper.getMapper().writeValueAsString(
                    IssueExtensionsKt.toIssueJson(this, archived, null, null));
        } catch (JsonProcessingException e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    // A new issue gets its own random uid. fromCursor and the IssueJson constructor replace it.
    private String uid = UUID.randomUUID().toString();
    // Truncated to whole milliseconds. The two fields each call Instant.now() separately, so on a
    // new issue they can differ by a tick.
    private Instant userCreatedAt = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    private Instant createdAt = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    private String issueType = IssueType.Type.ISSUE.getValue();
    private boolean stampBased = true;
    private int num = DEFAULT_NUM;
    private String status = DEFAULT_STATUS;
    private String projectUid;
    private String createdByEmail;
    private String title;
    private String description;
    private String location;
    private LocalDate dueDate;
    private LocalDate startDate;
    private Instant closedAt;
    private boolean hasCostImpact;
    // Boxed so null can mean that no amount is set. No setter links the amount to hasCostImpact,
    // so the flag and the amount can disagree.
    private Double costImpactAmount;
    private boolean hasScheduleImpact;
    // Held in milliseconds, as getScheduleImpactDays and generateScheduleImpactFromString show.
    // Null means no amount, independent of hasScheduleImpact.
    private Long scheduleImpactAmount;
    // Starts as an empty list so addPhoto and clearPhotos work on a fresh issue.
    private List<String> photoUids = new ArrayList<>();
    private String issueListUid;
    private String rootCauseUid;
    private String categoryAcronym;
    private boolean archived = false;

    public Issue() {
    }

    // fromCursor uses this constructor, and every other field keeps its default until set.
    public Issue(String projectUid, String createdByEmail) {
        this.projectUid = projectUid;
        this.createdByEmail = createdByEmail;
    }

    // Copies every field, including nulls, so a null uid, status or createdAt in the JSON replaces
    // the default. The photo list alone keeps its empty default when the JSON has none.
    public Issue(IssueJson json) {
        this.uid = json.getUid();
        this.projectUid = json.getProjectUid();
        this.title = json.getTitle();
        this.num = json.getNum();
        this.description = json.getDescription();
        this.status = json.getStatus();
        this.createdByEmail = json.getCreatedByEmail();
        this.location = json.getLocation();
        this.stampBased = json.getStampBased();
        this.userCreatedAt = json.getUserCreatedAt();
        this.createdAt = json.getCreatedAt();
        this.dueDate = json.getDueDate();
        this.startDate = json.getStartDate();
        this.closedAt = json.getClosedAt();
        this.hasCostImpact = json.getHasCostImpact();
        this.costImpactAmount = json.getCostImpactAmount();
        this.hasScheduleImpact = json.getHasScheduleImpact();
        this.scheduleImpactAmount = json.getScheduleImpactAmount();
        this.issueListUid = json.getIssueListUid();
        this.rootCauseUid = json.getRootCauseUid();
        this.categoryAcronym = json.getCategoryAcronym();
        this.issueType = json.getIssueType();
        this.archived = json.getArchived();

        if (json.getPhotoUids() != null) {
            this.photoUids = json.getPhotoUids();
        }
    }

    public String getProjectUid() {
        return projectUid;
    }

    public void setProjectUid(String projectUid) {
        this.projectUid = projectUid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedByEmail() {
        return createdByEmail;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isStampBased() {
        return stampBased;
    }

    public void setStampBased(boolean stampBased) {
        this.stampBased = stampBased;
    }

    public Instant getUserCreatedAt() {
        return userCreatedAt;
    }

    public void setUserCreatedAt(Instant userCreatedAt) {
        this.userCreatedAt = userCreatedAt;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public Instant getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(Instant closedAt) {
        this.closedAt = closedAt;
    }

    public boolean hasCostImpact() {
        return hasCostImpact;
    }

    public void setHasCostImpact(boolean hasCostImpact) {
        this.hasCostImpact = hasCostImpact;
    }

    public Double getCostImpactAmount() {
        return costImpactAmount;
    }

    public void setCostImpactAmount(Double costImpactAmount) {
        this.costImpactAmount = costImpactAmount;
    }

    public boolean hasScheduleImpact() {
        return hasScheduleImpact;
    }

    public void setHasScheduleImpact(boolean hasScheduleImpact) {
        this.hasScheduleImpact = hasScheduleImpact;
    }

    public Long getScheduleImpactAmount() {
        return scheduleImpactAmount;
    }

    public void setScheduleImpactAmount(Long scheduleImpactAmount) {
        this.scheduleImpactAmount = scheduleImpactAmount;
    }

    public boolean getArchived(){
        return archived;
    }

    public List<String> getPhotoUids() {
        return photoUids;
    }
    // Keeps the given list itself rather than a copy, so addPhoto and clearPhotos also change the
    // caller's list. A null list makes both of them throw NullPointerException.
    public void setPhotoUids(List<String> photoUids) {
        this.photoUids = photoUids;
    }

    // Appends the photo's uid at the end without checking for duplicates, so the same photo added
    // twice appears twice.
    public void addPhoto(Photo photo) {
        getPhotoUids().add(photo.getUid());
    }
    public void clearPhotos() {
        getPhotoUids().clear();
    }

    public String getIssueListUid() {
        return issueListUid;
    }

    public void setIssueListUid(String issueListUid) {
        this.issueListUid = issueListUid;
    }

    public String getRootCauseUid() {
        return rootCauseUid;
    }

    public void setRootCauseUid(String rootCauseUid) {
        this.rootCauseUid = rootCauseUid;
    }

    public String getCategoryAcronym() {
        return categoryAcronym;
    }

    public void setCategoryAcronym(String categoryAcronym) {
        this.categoryAcronym = categoryAcronym;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    // Converts the stored milliseconds to days, dropping any fraction. For example, 172800000
    // gives 2, and 129600000 (a day and a half) gives 1. Returns null when no amount is set.
    public Long getScheduleImpactDays() {
        return (scheduleImpactAmount != null) ?
                TimeUnit.MILLISECONDS.toDays(scheduleImpactAmount) : null;
    }

    // Turns day text into milliseconds. Null or empty text gives null, and "3" gives 3 × 86400000
    // = 259200000. Long.valueOf throws NumberFormatException if the sanitized text is not a whole
    // number.
    public static Long generateScheduleImpactFromString(String scheduleImpactDays) {
        return (TextUtils.isEmpty(scheduleImpactDays)) ? null :
                TimeUnit.DAYS.toMillis(Long.valueOf(StringHelper.sanitizeSignedDecimal(scheduleImpactDays)));
    }

    public int getStatusDisplayResource() {
        return getDisplayResourceForStatus(status);
    }

    // Switching on a null String throws NullPointerException, so status must not be null. Any
    // status outside the four cases is logged as an error and shown as R.string.unknown.
    public static int getDisplayResourceForStatus(String status) {
        switch (status) {
            case "open":
                return R.string.punch_status_open;
            case "pending":
                return R.string.punch_status_pending;
            case "review":
                return R.string.punch_status_review;
            case "closed":
                return R.string.punch_status_closed;
            default:
                Timber.e("Unknown issue status: " + status);
        }
        return R.string.unknown;
    }

    // Compares every persisted field except archived, so two issues that differ only in their
    // archive flag are equal. Timestamps compare at millisecond precision only when they came from
    // the truncated defaults or from equally precise sources.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Issue issue = (Issue) o;

        return isStampBased() == issue.isStampBased()
                && getNum() == issue.getNum()
                && hasCostImpact == issue.hasCostImpact
                && hasScheduleImpact == issue.hasScheduleImpact
                && Objects.equals(getUid(), issue.getUid())
                && Objects.equals(getUserCreatedAt(), issue.getUserCreatedAt())
                && Objects.equals(getCreatedAt(), issue.getCreatedAt())
                && Objects.equals(getIssueType(), issue.getIssueType())
                && Objects.equals(getStatus(), issue.getStatus())
                && Objects.equals(getProjectUid(), issue.getProjectUid())
                && Objects.equals(getCreatedByEmail(), issue.getCreatedByEmail())
                && Objects.equals(getTitle(), issue.getTitle())
                && Objects.equals(getDescription(), issue.getDescription())
                && Objects.equals(getLocation(), issue.getLocation())
                && Objects.equals(getDueDate(), issue.getDueDate())
                && Objects.equals(getStartDate(), issue.getStartDate())
                && Objects.equals(getClosedAt(), issue.getClosedAt())
                && Objects.equals(getCostImpactAmount(), issue.getCostImpactAmount())
                && Objects.equals(getScheduleImpactAmount(), issue.getScheduleImpactAmount())
                && Objects.equals(getPhotoUids(), issue.getPhotoUids())
                && Objects.equals(getIssueListUid(), issue.getIssueListUid())
                && Objects.equals(getRootCauseUid(), issue.getRootCauseUid())
                && Objects.equals(getCategoryAcronym(), issue.getCategoryAcronym());
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out archived, so equal issues get
        // equal hashes. The hash follows the current field values and changes when a setter
        // changes one of them.
        return Objects.hash(getUid(), getUserCreatedAt(), getCreatedAt(), getIssueType(),
                isStampBased(), getNum(), getStatus(),
                getProjectUid(), getCreatedByEmail(),getTitle(), getDescription(),
                getLocation(), getDueDate(), getStartDate(), getClosedAt(), hasCostImpact,
                getCostImpactAmount(), hasScheduleImpact, getScheduleImpactAmount(),
                getPhotoUids(), getIssueListUid(), getRootCauseUid(), getCategoryAcronym());
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this includes archived, printed in quotes like the string
        // fields.
        return "Issue{" +
                "uid='" + uid + '\'' +
                ", userCreatedAt=" + userCreatedAt +
                ", createdAt=" + createdAt +
                ", issueType='" + issueType + '\'' +
                ", stampBased=" + stampBased +
                ", num=" + num +
                ", status='" + status + '\'' +
                ", projectUid='" + projectUid + '\'' +
                ", createdByEmail='" + createdByEmail + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", location='" + location + '\'' +
                ", dueDate=" + dueDate +
                ", startDate=" + startDate +
                ", closedAt=" + closedAt +
                ", hasCostImpact=" + hasCostImpact +
                ", costImpactAmount=" + costImpactAmount +
                ", hasScheduleImpact=" + hasScheduleImpact +
                ", scheduleImpactAmount=" + scheduleImpactAmount +
                ", photoUids=" + photoUids +
                ", issueListUid='" + issueListUid + '\'' +
                ", rootCauseUid='" + rootCauseUid + '\'' +
                ", categoryAcronym='" + categoryAcronym + '\'' +
                ", archived='" + archived + '\'' +
                '}';
    }
}
