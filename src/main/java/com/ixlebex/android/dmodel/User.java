/*
 * Holds one user's profile as filled by Jackson from server JSON and maps it to and from rows of
 * the local users table through the PGDB.Data contract. The annotated setters flatten nested JSON
 * objects for the id, the photo URLs and the payment into plain fields during deserialization.
 * toContentValues writes the columns named in COLUMNS and fromCursor reads the same names back
 * into a fresh User, so the array and both methods must change together. acknowledgments, roleUid
 * and status come only from JSON and are never written to the table, so a User read back from it
 * has them null.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.core.util.UserDisplayableName;
import com.ixlebex.android.core.util.UserUtils;
import com.ixlebex.android.helpers.PlanType;
import com.ixlebex.android.io.json.datetime.DateJson;
import com.ixlebex.android.io.json.user.PaymentJson;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import rx.Observable;

import timber.log.Timber;

/**
 * Unknown JSON keys are ignored, so extra server fields do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements PGDB.Data<User>, UserDisplayableName {

    public static final String TABLE = "users";

    /**
     * Shared placeholder whose fields are all null or zero.
     */
    public static final User EMPTY = new User();

    public static final Uri CONTENT_URI = ProviderTable.USERS.getContentUri();

    /**
     * Query projection; these names must match the keys written by toContentValues and read by
     * fromCursor.
     */
    public static final String[] COLUMNS = new String[]{
            "user_id",
            "email",
            "first_name",
            "last_name",
            "plan",
            "company",
            "title",
            "phone",
            "photo_url",
            "photo_thumb_url",
            "payment_type",
            "payment_status",
            "expire_date",
            "sheet_count"};

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("email")
    public String email;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    @JsonProperty("plan")
    public PlanType plan;

    @JsonProperty("company")
    public String company;

    @JsonProperty("title")
    private String title;

    @JsonProperty("phone")
    public String phone;

    @JsonProperty("sheet_count")
    public int sheetCount;

    /**
     * No JSON property of their own: setAvatarUrlFunction fills both from the nested urls object.
     */
    public String photoUrl;
    public String photoThumbnailUrl;

    @JsonProperty("message_acknowledgments")
    public Map<String, String> acknowledgments;

    /**
     * Filled from the nested payment object by setPaymentType; expireDate is 0 when the payment
     * carries no expiry.
     */
    public String paymentType;
    private String paymentStatus;
    public long expireDate;

    @JsonProperty("role_uid")
    public String roleUid;
    
    @JsonProperty("status")
    public String status;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhotoThumbnailUrl(String photoThumbnailUrl) {
        this.photoThumbnailUrl = photoThumbnailUrl;
    }

    /**
     * Takes the id from a JSON _id object shaped like {"$oid": "..."}. If the value is not a map,
     * or $oid is not a string, the ClassCastException is logged and userId is left as it was. A
     * missing $oid also leaves any userId set from user_id untouched.
     */
    @JsonProperty("_id")
    public void setValue(Object idObj) {
        if (idObj != null) {
            try {
                Map map = (Map) idObj;
                String oid = (String) map.get("$oid");
                if (oid != null) {
                    userId = oid;
                }
            } catch (Exception e) {
                Timber.e(e, "No _id{$oid:?} for User");
            }
        }
    }

    /**
     * Each of photo_file and photo_thumbnail overwrites its field only when present, so a missing
     * key keeps the earlier value. A null map throws NullPointerException, and a non-string value
     * throws ClassCastException.
     */
    @JsonProperty("urls")
    public void setAvatarUrlFunction(Map<String, Object> map) {
        String url = (String) map.get("photo_file");
        if (url != null) {
            photoUrl = url;
        }

        String urlThumbnail = (String) map.get("photo_thumbnail");
        if (urlThumbnail != null) {
            photoThumbnailUrl = urlThumbnail;
        }
    }

    /**
     * Copies type and status and the expiry's date value. A missing expiry resets expireDate to 0
     * rather than keeping an older value. paymentJson must not be null.
     */
    @JsonProperty("payment")
    public void setPaymentType(PaymentJson paymentJson) {
        this.paymentType = paymentJson.paymentType;
        this.paymentStatus = paymentJson.paymentStatus;

        DateJson dateJson = paymentJson.expireDate;
        if (dateJson != null) {
            long dateObj = dateJson.date;
            this.expireDate = dateObj;
        } else {
            this.expireDate = 0L;
        }
    }


    @Override
    public String getTableName() {
        return TABLE;
    }


    /**
     * plan is stored as its planId, or null when unset, and fromCursor turns it back with
     * PlanType.forId. acknowledgments, roleUid and status are not written.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("email", email);
        values.put("first_name", firstName);
        values.put("last_name", lastName);
        values.put("plan", plan != null ? plan.planId : null);
        values.put("company", company);
        values.put("title", title);
        values.put("phone", phone);
        values.put("photo_url", photoUrl);
        values.put("photo_thumb_url", photoThumbnailUrl);
        values.put("payment_type", paymentType);
        values.put("payment_status", paymentStatus);
        values.put("expire_date", expireDate);
        values.put("sheet_count", sheetCount);
        return values;
    }


    /**
     * Rows are matched on user_id, with getMatchValue supplying this user's id.
     */
    @Override
    public String getPrimaryKey() {
        return "user_id";
    }


    @Override
    public String getMatchValue() {
        return userId;
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }


    /**
     * Builds a new User from the cursor's current row and ignores the receiver's own fields, so
     * EMPTY can act as the reader. Every name in COLUMNS must be in the projection; a missing one
     * gives index -1 and the read fails.
     */
    @Override
    public User fromCursor(Cursor c) {
        User m = new User();
        m.userId = c.getString(c.getColumnIndex("user_id"));
        m.email = c.getString(c.getColumnIndex("email"));
        m.firstName = c.getString(c.getColumnIndex("first_name"));
        m.lastName = c.getString(c.getColumnIndex("last_name"));
        m.plan = PlanType.forId(c.getString(c.getColumnIndex("plan")));
        m.company = c.getString(c.getColumnIndex("company"));
        m.title = c.getString(c.getColumnIndex("title"));
        m.phone = c.getString(c.getColumnIndex("phone"));
        m.photoUrl = c.getString(c.getColumnIndex("photo_url"));
        m.photoThumbnailUrl = c.getString(c.getColumnIndex("photo_thumb_url"));
        m.paymentType = c.getString(c.getColumnIndex("payment_type"));
        m.paymentStatus = c.getString(c.getColumnIndex("payment_status"));
        m.expireDate = c.getLong(c.getColumnIndex("expire_date"));
        m.sheetCount = c.getInt(c.getColumnIndex("sheet_count"));
        return m;
    }


    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }


    @Override
    public String getFullName(Resources resources) {
        return UserUtils.NameDisplay.getFullName(this);
    }

    @Override
    public String getShortName(Resources resources) {
        return UserUtils.NameDisplay.getShortName(resources, this);
    }

    public String getUserId() {
        return userId;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPhotoThumbnailUrl() {
        return photoThumbnailUrl;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    /**
     * Inserts this user's column values through the app's ContentResolver at CONTENT_URI.
     */
    public void save(Context context) {
        IxleBexApp.getApp(context).getContentResolver().insert(getContentUri(), toContentValues());
    }

    @Override
    public String getDisplayName(Resources resources) {
        return UserUtils.NameDisplay.getDisplayName(this);
    }

    /**
     * True when both collections hold the same set of user ids, ignoring order, duplicates and all
     * other fields. Example: ids [a, a, b] and [b, a] both give the set {a, b}, so the result is
     * true. Each collection is turned into ids by a blocking RxJava pass before the two-way
     * containsAll check.
     */
    public static boolean containsEqualsIds(Collection<User> updates, Collection<User> users) {
        Set<String> updateIds = new HashSet<>(Observable.from(updates).map(User::getUserId).toList().toBlocking().first());
        Set<String> userIds = new HashSet<>(Observable.from(users).map(User::getUserId).toList().toBlocking().first());
        return updateIds.containsAll(userIds) && userIds.containsAll(updateIds);
    }

    @Override
    public String getEmailAddress() {
        return email;
    }

    /**
     * Compares acknowledgments, roleUid and status too, which fromCursor does not restore, so a
     * user reread from the table need not equal the one parsed from JSON.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return sheetCount == user.sheetCount &&
                expireDate == user.expireDate &&
                Objects.equals(getUserId(), user.getUserId()) &&
                Objects.equals(email, user.email) &&
                Objects.equals(getFirstName(), user.getFirstName()) &&
                Objects.equals(getLastName(), user.getLastName()) &&
                plan == user.plan &&
                Objects.equals(getCompany(), user.getCompany()) &&
                Objects.equals(getTitle(), user.getTitle()) &&
                Objects.equals(getPhone(), user.getPhone()) &&
                Objects.equals(acknowledgments, user.acknowledgments) &&
                Objects.equals(getPhotoUrl(), user.getPhotoUrl()) &&
                Objects.equals(getPhotoThumbnailUrl(), user.getPhotoThumbnailUrl()) &&
                Objects.equals(paymentType, user.paymentType) &&
                Objects.equals(paymentStatus, user.paymentStatus) &&
                Objects.equals(roleUid, user.roleUid) &&
                Objects.equals(status, user.status);
    }

    /**
     * Hashes the same seventeen fields that equals compares, keeping equal users on equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getUserId(), email, getFirstName(), getLastName(), plan, getCompany(), getTitle(), getPhone(), sheetCount, acknowledgments, getPhotoUrl(), getPhotoThumbnailUrl(), paymentType, paymentStatus, expireDate, roleUid, status);
    }
}
