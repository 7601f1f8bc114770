package com.ixlebex.android.controllers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a request to open a pdf and the result code from opening that pdf.
 */
public class PdfOpenResponse implements Parcelable {

    /**
     * Values stored in resultCode. The constructor does not check that a code is one of these.
     */
    public interface ResultCode {
        int FILE_NOT_MODIFIED = 0;
        int FILE_MODIFIED     = 1;
        int ERROR_ON_SAVE     = 2;
    }

    private final PdfOpenRequest request;
    private final int resultCode;

    /**
     * Creates a pdf open response.
     *
     * @param request The request that was opened.
     * @param resultCode The result code associated with the request.
     */
    public PdfOpenResponse(PdfOpenRequest request, int resultCode) {
        this.request = request;
        this.resultCode = resultCode;
    }

    public PdfOpenRequest request() {
        return request;
    }

    public int resultCode() {
        return resultCode;
    }

    // Parcelable support

    protected PdfOpenResponse(Parcel in) {
        // Order must match writeToParcel: the nested request first, then the int code.
        request = in.readParcelable(PdfOpenRequest.class.getClassLoader());
        resultCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The request is written as a nested Parcelable with its class name, which readParcelable
        // uses to find CREATOR.
        dest.writeParcelable(request, flags);
        dest.writeInt(resultCode);
    }

    public static final Parcelable.Creator<PdfOpenResponse> CREATOR =
            new Parcelable.Creator<PdfOpenResponse>() {
        @Override
        public PdfOpenResponse createFromParcel(Parcel in) {
            return new PdfOpenResponse(in);
        }
        @Override
        public PdfOpenResponse[] newArray(int size) {
            return new PdfOpenResponse[size];
        }
    };
}
