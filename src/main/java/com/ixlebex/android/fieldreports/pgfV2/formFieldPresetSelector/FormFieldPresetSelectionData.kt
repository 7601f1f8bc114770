/*
 * Pairs a form field schema UID with the chosen preset key or the entered value, and can be stored
 * in a Parcel. A null selection is kept as null through a write and read.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a form field schema UID and the selected preset key or entered value,
 * which may be null.
 */
data class FormFieldPresetSelectionData(
    val formFieldSchemaUid: String,
    val selectedKeyOrValue: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in `createFromParcel`.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formFieldSchemaUid)
        out.writeString(selectedKeyOrValue)
    }

    companion object CREATOR : Parcelable.Creator<FormFieldPresetSelectionData> {
        override fun createFromParcel(parcel: Parcel): FormFieldPresetSelectionData {
            // The UID is asserted non-null. The selection is read as written and may be null.
            return FormFieldPresetSelectionData(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FormFieldPresetSelectionData?> {
            return arrayOfNulls(size)
        }
    }
}
