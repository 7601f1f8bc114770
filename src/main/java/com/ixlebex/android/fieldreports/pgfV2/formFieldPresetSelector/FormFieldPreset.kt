/*
 * Holds one selectable preset: a key, a title, an optional description and an optional drawable
 * resource. It is Parcelable, so it can travel in a Bundle or Intent. The write and read methods
 * must handle the fields in the same order, or the fields come back shifted.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * A selectable preset value for a form field.
 */
data class FormFieldPreset (
    val key: String,

    val title: String,

    val description: String? = null,

    @DrawableRes
    val imageResourceId: Int? = null
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes key, title, description, then the image marker; `createFromParcel` reads them back in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(description)
        // A marker int precedes the image resource id when it is present
        if (imageResourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageResourceId)
        }
    }

    companion object CREATOR : Parcelable.Creator<FormFieldPreset> {
        override fun createFromParcel(parcel: Parcel): FormFieldPreset {
            // Key and title are asserted non-null on read. For a marker of 1 followed by an id,
            // `takeIf` passes and the second `readInt` returns that id. For a marker of 0, the
            // result is null and nothing more is read.
            return FormFieldPreset(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })
        }

        override fun newArray(size: Int): Array<FormFieldPreset?> {
            return arrayOfNulls(size)
        }
    }
}
