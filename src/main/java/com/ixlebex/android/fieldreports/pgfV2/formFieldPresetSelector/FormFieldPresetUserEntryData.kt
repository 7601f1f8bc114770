/*
 * Carries the three display strings for a free-text entry row and lets Android pass them through a
 * Parcel. writeToParcel writes header, exists-error and hint in that order, and Creator reads them
 * back in the same order, so both must change together.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Parcel
import android.os.Parcelable

data class FormFieldPresetUserEntryData(
    val headerText: String,
    val existsErrorText: String,
    val hintText: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(headerText)
        writeString(existsErrorText)
        writeString(hintText)
    }

    class Creator : Parcelable.Creator<FormFieldPresetUserEntryData> {

        override fun createFromParcel(parcel: Parcel): FormFieldPresetUserEntryData =
            FormFieldPresetUserEntryData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<FormFieldPresetUserEntryData?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FormFieldPresetUserEntryData> = Creator()
    }
}
