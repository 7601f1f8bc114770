/*
 * Carries the selector's configuration as a Parcelable so it can travel in fragment arguments. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands that constructor to the platform. Any field that is added or reordered must change on both
 * sides together, or every later field is read from the wrong position.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Parcel
import android.os.Parcelable

data class FormFieldPresetSelectorData(
    val title: String,
    val presetMap: Map<String, FormFieldPreset>,
    val emptyTitleText: String,
    val emptyDescriptionText: String,
    val initialSelectedKeyOrValue: String? = null,
    val listHeaderText: String? = null,
    val userEntryData: FormFieldPresetUserEntryData? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LinkedHashMap<String, FormFieldPreset>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                val key = parcel.readString()!!
                val value = FormFieldPreset.CREATOR.createFromParcel(parcel)
                put(key, value)
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FormFieldPresetUserEntryData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeInt(presetMap.size)
            presetMap.entries.forEach {
                writeString(it.key)
                it.value.writeToParcel(this, flags)
            }
            writeString(emptyTitleText)
            writeString(emptyDescriptionText)
            writeString(initialSelectedKeyOrValue)
            writeString(listHeaderText)
            // The nullable field is written behind a presence flag so the reader knows whether to
            // parse it.
            if (userEntryData == null) writeInt(0) else {
                writeInt(1)
                userEntryData.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FormFieldPresetSelectorData> {
        override fun createFromParcel(parcel: Parcel): FormFieldPresetSelectorData {
            return FormFieldPresetSelectorData(parcel)
        }

        override fun newArray(size: Int): Array<FormFieldPresetSelectorData?> {
            return arrayOfNulls(size)
        }
    }

}
