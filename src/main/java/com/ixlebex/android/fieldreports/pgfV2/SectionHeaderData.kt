/*
 * Parcelable event payload describing a change on a section header: its number and uid, whether
 * the change is a close request, and whether the section ends up checked or closed. The review
 * model always sends closeRequest false, so in that case isCheckedOrClosed carries only the
 * checkbox state.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.FormSectionUid

data class SectionHeaderData(val sectionNumber: Int,
                             val sectionUid: FormSectionUid,
                             val closeRequest: Boolean,
                             val isCheckedOrClosed: Boolean) : Parcelable {

    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * order; changing the order on one side only corrupts the values. Booleans travel as ints, 1
     * for true and 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(sectionNumber)
        writeValue(sectionUid)
        writeInt(if ( closeRequest ) 1 else 0)
        writeInt(if ( isCheckedOrClosed ) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SectionHeaderData> {
        override fun createFromParcel(p: Parcel) = with(p) {
            SectionHeaderData(
                readInt(),
                readValue(SectionHeaderData::class.java.classLoader) as FormSectionUid,
                readInt() != 0,
                readInt() != 0
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<SectionHeaderData>(size)
    }
}
