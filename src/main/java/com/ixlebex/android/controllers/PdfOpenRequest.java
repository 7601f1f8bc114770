package com.ixlebex.android.controllers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.ixlebex.android.domain.helpers.LocalDateUtils;

import java.time.LocalDate;

/**
 * Represents a user request to open a pdf.
 */
public class PdfOpenRequest implements Parcelable {

    private final String projectUid;
    private final String itemUid;
    private final String relativeFilePath;
    private final String screenTitle;
    private final LocalDate documentDate;
    private final boolean isEditable;
    private final boolean autoFillFields;
    private final Bundle requestContext;

    /**
     * Creates a pdf open request.
     *
     * @param projectUid A projects unique id.
     * @param itemUid Mostly optional, an items unique id.
     * @param relativeFilePath The corresponding file path for the project's location on the device.
     * @param screenTitle The screen title used to update the UI.
     * @param documentDate The date used in published documents. Null if unpublished.
     * @param isEditable Indicates if editing is allowed.
     * @param autoFillFields Indicates fields should be autofilled.
     * @param requestContext Optional bundle carried along with the request.
     */
    public PdfOpenRequest(String projectUid,
                          @Nullable String itemUid,
                          String relativeFilePath,
                          @Nullable String screenTitle,
                          @Nullable LocalDate documentDate,
                          boolean isEditable,
                          boolean autoFillFields,
                          @Nullable Bundle requestContext) {
        this.projectUid = projectUid;
        this.itemUid = itemUid;
        this.relativeFilePath = relativeFilePath;
        this.screenTitle = screenTitle;
        this.documentDate = documentDate;
        this.isEditable = isEditable;
        this.autoFillFields = autoFillFields;
        this.requestContext = requestContext;
    }

    public String projectUid() {
        return projectUid;
    }

    public String itemUid() {
        return itemUid;
    }

    public String relativeFilePath() {
        return relativeFilePath;
    }

    public String screenTitle() {
        return screenTitle;
    }

    public LocalDate documentDate() {
        return documentDate;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isAutoFillFields() {
        return autoFillFields;
    }

    public Bundle getRequestContext() {
        return requestContext;
    }

    // Parcelable support

    protected PdfOpenRequest(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Any change to one must be
        // mirrored in the other.
        projectUid = in.readString();
        itemUid = in.readString();
        relativeFilePath = in.readString();
        screenTitle = in.readString();
        long timestamp = in.readLong();
        // Long.MIN_VALUE marks a null documentDate. Other values go through LocalDateUtils as UTC
        // millis.
        documentDate = (timestamp == Long.MIN_VALUE) ? null : LocalDateUtils.fromUtcMillis(timestamp);
        // Each boolean is a single byte, and any nonzero byte reads as true.
        isEditable = in.readByte() != 0;
        autoFillFields = in.readByte() != 0;
        // This class's loader is needed to rebuild any custom Parcelables inside the bundle.
        requestContext = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectUid);
        dest.writeString(itemUid);
        dest.writeString(relativeFilePath);
        dest.writeString(screenTitle);
        // A date whose UTC millis equal Long.MIN_VALUE would read back as null.
        dest.writeLong((documentDate == null) ? Long.MIN_VALUE : LocalDateUtils.toUtcMillis(documentDate));
        dest.writeByte((byte)(isEditable ? 1 : 0));
        dest.writeByte((byte)(autoFillFields ? 1 : 0));
        dest.writeBundle(requestContext);
    }

    public static final Parcelable.Creator<PdfOpenRequest> CREATOR =
            new Parcelable.Creator<PdfOpenRequest>() {
        @Override
        public PdfOpenRequest createFromParcel(Parcel in) {
            return new PdfOpenRequest(in);
        }
        @Override
        public PdfOpenRequest[] newArray(int size) {
            return new PdfOpenRequest[size];
        }
    };
}
