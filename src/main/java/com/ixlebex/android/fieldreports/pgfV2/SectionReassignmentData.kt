/*
 * Parcelable payload identifying a section to reassign: its number, its uid and an optional
 * assignee id. As in SectionHeaderData, writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.FormSectionUid

data class SectionReassignmentData(
    val sectionNumber: Int,
    val formSectionUid: FormSectionUid,
    val formSectionAssigneeId: String?) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(sectionNumber)
        writeValue(formSectionUid)
        // writeString accepts null and readString returns it as null, so an absent assignee
        // survives the round trip.
        writeString(formSectionAssigneeId)
    }

    companion object CREATOR : Parcelable.Creator<SectionReassignmentData> {
        override fun createFromParcel(p: Parcel) = with(p) {
            SectionReassignmentData(
                readInt(),
                readValue(SectionReassignmentData::class.java.classLoader) as FormSectionUid,
                readString()
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<SectionReassignmentData>(size)
    }
}
