/*
 * A photo record that is loaded from and saved to JSON through Jackson, using custom serializers
 * for the timestamp, image-type and id fields, and passed between Android components as a
 * Parcelable. It can also be built field by field, or converted from a PhotoDetailModel for a
 * given project. The ProjectMode-taking methods choose between BUILD-specific and regular file
 * items and fetcher arguments, keyed by projectUid and uid. getCopy round-trips the photo through
 * toJSON and fromJson and then gives the copy a new identity, new timestamps and the current user.
 */
package com.ixlebex.android.dmodel;

import androidx.annotation.NonNull;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.core.interfaces.Captioned;
import com.ixlebex.android.core.interfaces.RfiReferencedItem;
import com.ixlebex.android.domain.extensions.PhotoImageTypeExtensionsKt;
import com.ixlebex.android.domain.filesystem.FileItem;
import com.ixlebex.android.domain.helpers.DontCopyPaste;
import com.ixlebex.android.domain.model.sync.UrlsJson;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.PhotoImageTypeJacksonDeserializer;
import com.ixlebex.android.io.json.PhotoImageTypeJacksonSerializer;
import com.ixlebex.android.io.json.datetime.MongoInstantDeserializer;
import com.ixlebex.android.io.json.datetime.MongoInstantSerializer;
import com.ixlebex.android.io.json.serializers.GGLocationUidJacksonDeserializer;
import com.ixlebex.android.io.json.serializers.GGLocationUidJacksonSerializer;
import com.ixlebex.android.io.json.serializers.OxygenUidJacksonDeserializer;
import com.ixlebex.android.io.json.serializers.OxygenUidJacksonSerializer;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.GGLocationUid;
import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType;
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

/**
 * ignoreUnknown lets payloads that carry keys not mapped to any field here still deserialize
 * instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo implements RfiReferencedItem, Captioned {
    /**
     * A single shared instance built by the no-arg constructor, so it has its own random uid and
     * creation time; any setter called on it changes what every holder of EMPTY sees.
     */
    public static final Photo EMPTY = new Photo();
    public static final String IMAGE_TYPE_NORMAL = "normal";

    /**
     * Both parcel paths go through the private Parcel constructor, which must read values in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Has no JSON annotation. It is carried through the parcel as a nullable Integer, cleared by
     * getCopy, and left out of equals and hashCode.
     */
    private Integer _id;

    @JsonProperty("uid")
    @DontCopyPaste
    private String uid;

    @JsonProperty("title")
    private String title;

    @JsonProperty("project")
    @DontCopyPaste
    private String projectUid;

    @JsonProperty("user")
    @DontCopyPaste
    private String userEmail;

    /**
     * sheetUid, annotationUid and issueUid are deprecated links; the PhotoDetailModel constructor
     * fills them from the sheet, annotation and task uids when those are present.
     */
    @JsonProperty("sheet")
    @Deprecated
    @DontCopyPaste
    private String sheetUid;

    @JsonProperty("annotation")
    @Deprecated
    @DontCopyPaste
    private String annotationUid;

    @JsonProperty("punch")
    @Deprecated
    @DontCopyPaste
    private String issueUid;

    /**
     * The three timestamps use the Mongo instant (de)serializers in JSON but travel as ISO_INSTANT
     * strings in a Parcel.
     */
    @JsonProperty("user_created_at")
    @JsonDeserialize(using = MongoInstantDeserializer.class)
    @JsonSerialize(using = MongoInstantSerializer.class)
    private Instant userCreatedAt;

    @JsonProperty("created_at")
    @JsonDeserialize(using = MongoInstantDeserializer.class)
    @JsonSerialize(using = MongoInstantSerializer.class)
    private Instant createdAt;

    @JsonProperty("taken_on")
    @JsonDeserialize(using = MongoInstantDeserializer.class)
    @JsonSerialize(using = MongoInstantSerializer.class)
    private Instant takenOn;

    /**
     * Set from PhotoDetailModel.isHidden and only ever set to true by markDeleted; there is no
     * setter to clear it.
     */
    @JsonProperty("deleted")
    private boolean deleted;


    /**
     * Stored as received; getLatitude and getLongitude hide out-of-range values rather than
     * rejecting them here.
     */
    @JsonProperty("latitude")
    private Double latitude;

    @JsonProperty("longitude")
    private Double longitude;

    @JsonProperty("type")
    private String type;

    /**
     * May be null; getImageType reports a null value as NORMAL.
     */
    @JsonProperty("image_type")
    @JsonDeserialize(using = PhotoImageTypeJacksonDeserializer.class)
    @JsonSerialize(using = PhotoImageTypeJacksonSerializer.class)
    private PhotoImageType imageType;

    @JsonProperty("creator_id")
    @JsonDeserialize(using = OxygenUidJacksonDeserializer.class)
    @JsonSerialize(using = OxygenUidJacksonSerializer.class)
    private OxygenUid creatorOxygenId;

    /**
     * Not mapped to a JSON key, but parceled as a byte and compared in equals and hashCode.
     */
    private boolean isLocked;

    @JsonProperty("location_id")
    @JsonDeserialize(using = GGLocationUidJacksonDeserializer.class)
    @JsonSerialize(using = GGLocationUidJacksonSerializer.class)
    private GGLocationUid locationId;

    @JsonProperty("urls")
    private UrlsJson urls;

    /**
     * When Jackson builds a Photo with this constructor, a JSON document that lacks uid or
     * created_at keeps the random uid and the current time set here, while an explicit null in the
     * JSON overwrites them.
     */
    public Photo() {
        uid = UUID.randomUUID().toString();
        userCreatedAt = Instant.now();
        createdAt = Instant.now();
    }

    /**
     * Assigns every argument as given, with no defaults or null checks; _id stays null.
     */
    public Photo(String uid, String title, String projectUid, String userEmail, String sheetUid, String annotationUid,
                 String issueUid, Instant userCreatedAt, Instant createdAt, Instant takenOn, boolean deleted, UrlsJson urlsJson,
                 Double latitude, Double longitude, String type, PhotoImageType imageType, OxygenUid creatorOxygenId,
                 boolean isLocked, GGLocationUid locationId) {
        this.uid = uid;
        this.title = title;
        this.projectUid = projectUid;
        this.userEmail = userEmail;
        this.sheetUid = sheetUid;
        this.annotationUid = annotationUid;
        this.issueUid = issueUid;
        this.userCreatedAt = userCreatedAt;
        this.createdAt = createdAt;
        this.takenOn = takenOn;
        this.deleted = deleted;
        this.urls = urlsJson;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.imageType = imageType;
        this.creatorOxygenId = creatorOxygenId;
        this.isLocked = isLocked;
        this.locationId = locationId;
    }

    /**
     * getUid and getUserCreatedAt are dereferenced without a check, so the model must supply both.
     * The optional fields stay null when the model lacks them.
     */
    public Photo(PhotoDetailModel photoDetailModel, ProjectUid projectUid) {
        this.uid = photoDetailModel.getUid().getUidString();

        this.title = photoDetailModel.getTitle();
        this.projectUid = projectUid.getUidString();
        this.userEmail = photoDetailModel.getUserEmail();

        if (photoDetailModel.getSheetUid() != null) this.sheetUid = photoDetailModel.getSheetUid().getUidString();
        if (photoDetailModel.getAnnotationUid() != null) this.annotationUid = photoDetailModel.getAnnotationUid().getUidString();
        if (photoDetailModel.getTaskUid() != null) this.issueUid = photoDetailModel.getTaskUid().getUidString();

        this.userCreatedAt = photoDetailModel.getUserCreatedAt().getInstant();
        if (photoDetailModel.getCreatedAt() != null) this.createdAt = photoDetailModel.getCreatedAt().getInstant();
        // A missing takenOn stays null.
        this.takenOn = photoDetailModel.getTakenOn() != null ? photoDetailModel.getTakenOn().getInstant() : null;

        this.deleted = photoDetailModel.isHidden();

        // urls is built when at least one URL exists, for example a null file URL with a thumb URL
        // gives UrlsJson(null, thumb); when both are absent urls stays null.
        if (photoDetailModel.getFileUrl() != null || photoDetailModel.getThumbUrl() != null) {
            this.urls = new UrlsJson(photoDetailModel.getFileUrl(), photoDetailModel.getThumbUrl());
        }

        this.latitude = photoDetailModel.getLatitude();
        this.longitude = photoDetailModel.getLongitude();
        if (photoDetailModel.getType() != null) this.type = photoDetailModel.getType().getType();
        if (photoDetailModel.getImageType() != null) this.imageType = photoDetailModel.getImageType();
        this.creatorOxygenId = photoDetailModel.getCreatorId();
        this.locationId = photoDetailModel.getLocationId();
    }

    /**
     * Mirrors writeToParcel field for field; any change to one side must be made to the other in
     * the same position.
     */
    private Photo(Parcel in) {
        this._id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uid = in.readString();
        this.title = in.readString();
        this.projectUid = in.readString();
        this.userEmail = in.readString();
        this.sheetUid = in.readString();
        this.annotationUid = in.readString();
        this.issueUid = in.readString();
        // Parsed without a null check, matching writeToParcel, which always writes a formatted
        // userCreatedAt.
        this.userCreatedAt = Instant.parse(in.readString());
        String inCreatedAt = in.readString();
        if (inCreatedAt != null) this.createdAt = Instant.parse(inCreatedAt);
        String inTakenOn = in.readString();
        if (inTakenOn != null) this.takenOn = Instant.parse(inTakenOn);
        // Booleans travel as one byte, where any non-zero value reads as true.
        this.deleted = in.readByte() != 0;
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.type = in.readString();
        // Receives the image type string written by writeToParcel, which is null when imageType
        // was unset.
        this.imageType = PhotoImageTypeExtensionsKt.fromString(PhotoImageType.Companion, in.readString());
        String oxygenUidString = in.readString();
        if (oxygenUidString != null) this.creatorOxygenId = new OxygenUid(oxygenUidString);
        this.isLocked = in.readByte() != 0;
        String locationIdString = in.readString();
        if (locationIdString != null) {
            this.locationId = new GGLocationUid(locationIdString);
        }
        // Presence byte: the two URL strings follow only when it is non-zero, so skipping this
        // check would misalign nothing here but would read past the written data.
        if (in.readByte() != 0) {
            String inFileUrl = in.readString();
            String inThumbUrl = in.readString();
            this.urls = new UrlsJson(inFileUrl, inThumbUrl);
        }
    }

    /**
     * On a Jackson failure the exception is logged at info level and null is returned, so callers
     * such as getCopy must cope with a null string.
     */
    public String toJSON() {
        try {
            return JsonHelper.getMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            Timber.i(e);
        }
        return null;
    }

    public static Photo fromJson(String json) throws IOException {
        return JsonHelper.getMapper().readValue(json, Photo.class);
    }

    /**
     * Deprecated form that always uses the regular (non-BUILD) items; a null imageType counts as
     * NORMAL through getImageType, so it yields a photo item.
     */
    @Deprecated
    @Override
    public FileItem getSourceFileItem() {
        if (getImageType().equals(PhotoImageType.VIDEO)) {
            return FileItem.newVideoItem(projectUid, uid);
        }
        return FileItem.newPhotoItem(projectUid, uid);
    }

    /**
     * Only ProjectMode.BUILD selects the GG variants; every other mode, including null, falls into
     * the regular branch. VIDEO picks the video item and every other image type the photo item.
     */
    public FileItem getSourceFileItem(ProjectMode projectMode) {
        if (projectMode == ProjectMode.BUILD) {
            if (getImageType().equals(PhotoImageType.VIDEO)) {
                return FileItem.newGGVideoItem(projectUid, uid);
            }
            return FileItem.newGGPhotoItem(projectUid, uid);
        } else {
            if (getImageType().equals(PhotoImageType.VIDEO)) {
                return FileItem.newVideoItem(projectUid, uid);
            }
            return FileItem.newPhotoItem(projectUid, uid);
        }
    }

    @Override
    @Deprecated
    @NonNull
    public FileItem getThumbFileItem() {
        return FileItem.newPhotoThumbItem(projectUid, uid);
    }

    /**
     * Same BUILD versus regular split as getSourceFileItem, without the video case, so videos get
     * a photo thumb item.
     */
    public FileItem getThumbFileItem(ProjectMode projectMode) {
        if (projectMode == ProjectMode.BUILD) {
            return FileItem.newGGPhotoThumbItem(projectUid, uid);
        } else {
            return FileItem.newPhotoThumbItem(projectUid, uid);
        }
    }

    /**
     * The BUILD branch needs only this photo; the other branch looks up the project component by
     * projectUid, so projectUid must be set and context must resolve to the app.
     */
    public ResourceFetcher.Args getSourceResourceFetcherArgs(Context context, ProjectMode projectMode) {
        if (projectMode == ProjectMode.BUILD) {
            return ResourceFetcherArgsFactory.createGGPhotoArgs(this);
        } else {
            return ResourceFetcherArgsFactory.createPhotoArgs(
                    this,
                    IxleBexApp.getApp(context).getProjectComponent(projectUid)
                            .getPhotoResourceDownloadFactory()
            );
        }
    }

    /**
     * Unlike the source variant, the non-BUILD thumb arguments also receive the context itself.
     */
    public ResourceFetcher.Args getThumbResourceFetcherArgs(Context context, ProjectMode projectMode) {
        if (projectMode == ProjectMode.BUILD) {
            return ResourceFetcherArgsFactory.createGGPhotoThumbArgs(this);
        } else {
            return ResourceFetcherArgsFactory.createPhotoThumbArgs(
                    context,
                    this,
                    IxleBexApp.getApp(context).getProjectComponent(projectUid)
                            .getPhotoResourceDownloadFactory()
            );
        }
    }

    public Integer get_id() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProjectUid() {
        return projectUid;
    }

    public void setProjectUid(String projectUid) {
        this.projectUid = projectUid;
    }

    @Deprecated
    public String getSheetUid() {
        return sheetUid;
    }

    public void setSheetUid(String sheetUid) {
        this.sheetUid = sheetUid;
    }

    @Deprecated
    public String getIssueUid() {
        return issueUid;
    }

    public void setIssueUid(String issueUid) {
        this.issueUid = issueUid;
    }

    @Deprecated
    public String getAnnotationUid() {
        return annotationUid;
    }

    public void setAnnotationUid(String annotationUid) {
        this.annotationUid = annotationUid;
    }

    @Override
    public Instant getUserCreatedAt() {
        return userCreatedAt;
    }

    public Instant getTakenOn() {
        return takenOn;
    }

    public void setTakenOn(Instant takenOn) {
        this.takenOn = takenOn;
    }

    public void setUserCreatedAt(Instant userCreatedAt) {
        this.userCreatedAt = userCreatedAt;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDisplayTitle(Context context) {
        return getTitle();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void markDeleted() {
        this.deleted = true;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public GGLocationUid getLocationId() {
        return locationId;
    }

    public void setLocationId(GGLocationUid locationId) {
        this.locationId = locationId;
    }

    /**
     * Returns null rather than an out-of-range value, for example a stored 95.0 reads back as
     * null. writeToParcel, equals and hashCode still use the raw field.
     */
    public Double getLatitude() {
        if (!hasValidLatitude()) {
            return null;
        }
        return latitude;
    }

    private boolean hasValidLatitude() {
        return latitude != null && latitude >= -90.0 && latitude <= 90.0;
    }

    private boolean hasValidLongitude() {
        return longitude != null && longitude >= -180.0 && longitude <= 180.0;
    }

    /**
     * Takes a primitive, so a coordinate can be replaced but not cleared to null through this
     * setter.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        if (!hasValidLongitude()) {
            return null;
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Package-private, unlike the other setters.
     */
    void setUrlsJson(UrlsJson urlsJson) {
        this.urls = urlsJson;
    }

    public UrlsJson getUrls() {
        return urls;
    }

    public String getThumbnailUrl() {
        return (urls != null) ? urls.getThumbnailUrl() : null;
    }

    public String getFileUrl() {
        return (urls != null) ? urls.getFileUrl() : null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Callers never see null here; note that equals compares the raw field, so a photo with null
     * and one with NORMAL read the same through this getter yet are not equal.
     */
    public PhotoImageType getImageType() {
        return (imageType == null) ? PhotoImageType.NORMAL : imageType;
    }

    public void setImageType(PhotoImageType imageType) {
        this.imageType = imageType;
    }

    public OxygenUid getCreatorOxygenId() {
        return creatorOxygenId;
    }

    public void setCreatorOxygenId(OxygenUid creatorOxygenId) {
        this.creatorOxygenId = creatorOxygenId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads. Nullable objects go as strings or
     * boxed values, and booleans as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this._id);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.projectUid);
        dest.writeString(this.userEmail);
        dest.writeString(this.sheetUid);
        dest.writeString(this.annotationUid);
        dest.writeString(this.issueUid);
        // userCreatedAt is formatted unconditionally, so it must be non-null whenever the photo is
        // parceled.
        dest.writeString(DateTimeFormatter.ISO_INSTANT.format(this.userCreatedAt));
        dest.writeString(this.createdAt == null ? null : DateTimeFormatter.ISO_INSTANT.format(this.createdAt));
        dest.writeString(this.takenOn == null ? null : DateTimeFormatter.ISO_INSTANT.format(this.takenOn));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.type);
        // Written as the type's string form, or null when unset, so the reader can tell an unset
        // type apart.
        dest.writeString(this.imageType != null ? this.imageType.getImageType() : null);
        dest.writeString(this.creatorOxygenId != null ? this.creatorOxygenId.getUidString() : null);
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(this.locationId != null ? this.locationId.getUidString() : null);
        // Presence byte for urls, followed by the file and thumbnail URLs only when urls exists.
        dest.writeByte((byte) (urls != null ? 1 : 0));
        if (urls != null) {
            dest.writeString(urls.getFileUrl());
            dest.writeString(urls.getThumbnailUrl());
        }
    }

    /**
     * The JSON round trip copies every Jackson-mapped field, including title, links, coordinates,
     * urls and location. Afterwards the copy gets a new identity and creation times, and the
     * current user's email. The creator id is replaced only when preferences hold an Oxygen user
     * id; otherwise the copy keeps the original's creator id from the JSON. The application
     * context must be an IxleBexApp.
     */
    public Photo getCopy(Context context) throws IOException {
        // serialize and re inflate the photo
        Photo photoCopy = Photo.fromJson(toJSON());

        // Clearing _id keeps the copy from carrying the source's local id.
        photoCopy._id = null;

        photoCopy.uid = UUID.randomUUID().toString();
        photoCopy.userCreatedAt = Instant.now();
        photoCopy.createdAt = Instant.now();

        Preferences preferences = ((IxleBexApp) context
                .getApplicationContext())
                .getPreferences();
        photoCopy.setUserEmail(preferences.getCurrentUserEmail());
        if (preferences.getOxygenUserId() != null) {
            photoCopy.setCreatorOxygenId(
                    ((IxleBexApp) context.getApplicationContext())
                            .getUserComponent().getGetOxygenUid().invoke()
            );
        }
        return photoCopy;
    }

    /**
     * Compares every field except _id, using raw field values, so imageType and out-of-range
     * coordinates are compared as stored, not as the getters report them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Photo photo = (Photo) o;
        return deleted == photo.deleted &&
                Objects.equals(uid, photo.uid) &&
                Objects.equals(title, photo.title) &&
                Objects.equals(projectUid, photo.projectUid) &&
                Objects.equals(userEmail, photo.userEmail) &&
                Objects.equals(sheetUid, photo.sheetUid) &&
                Objects.equals(annotationUid, photo.annotationUid) &&
                Objects.equals(issueUid, photo.issueUid) &&
                Objects.equals(userCreatedAt, photo.userCreatedAt) &&
                Objects.equals(createdAt, photo.createdAt) &&
                Objects.equals(takenOn, photo.takenOn) &&
                Objects.equals(urls, photo.urls) &&
                Objects.equals(latitude, photo.latitude) &&
                Objects.equals(longitude, photo.longitude) &&
                Objects.equals(type, photo.type) &&
                Objects.equals(imageType, photo.imageType) &&
                Objects.equals(creatorOxygenId, photo.creatorOxygenId) &&
                (Boolean.valueOf(isLocked).equals(Boolean.valueOf(photo.isLocked))) &&
                Objects.equals(locationId, photo.locationId);
    }

    /**
     * Hashes the same fields equals compares, with _id left out on both sides, so equal photos
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, title, projectUid, userEmail, sheetUid, annotationUid, issueUid, userCreatedAt,
                createdAt, takenOn, deleted, urls, latitude, longitude, type, imageType, creatorOxygenId, isLocked,
                locationId);
    }
}
