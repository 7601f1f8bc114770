/*
 * Carries the reason for opening a document as one of two parcelable cases, so it can travel in an
 * Intent or saved state. Each case writes its strings in field order, and its CREATOR reads them
 * back in that same order. Neither case writes a tag naming itself.
 */
package com.ixlebex.android.components.utils

import android.os.Parcel
import android.os.Parcelable

sealed class DocumentNavigationReason : Parcelable {
    data class OpenAndHighlightIssue(
        val issueUid: String,
        val viewableGuid: String,
        val urlState: String
    ) : DocumentNavigationReason() {
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel. Swapping two writes would silently put,
         * say, the viewable GUID into issueUid.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(issueUid)
            parcel.writeString(viewableGuid)
            parcel.writeString(urlState)
        }

        companion object CREATOR : Parcelable.Creator<OpenAndHighlightIssue> {
            override fun createFromParcel(parcel: Parcel): OpenAndHighlightIssue {
                // If readString() returns null, !! throws NullPointerException rather than
                // building a case with a missing field.
                return OpenAndHighlightIssue(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OpenAndHighlightIssue?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CreateIssueAnnotation(
        val issueUid: String,
        val issueTitle: String
    ) : DocumentNavigationReason() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(issueUid)
            parcel.writeString(issueTitle)
        }

        companion object CREATOR : Parcelable.Creator<CreateIssueAnnotation> {
            override fun createFromParcel(parcel: Parcel): CreateIssueAnnotation {
                return CreateIssueAnnotation(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CreateIssueAnnotation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
