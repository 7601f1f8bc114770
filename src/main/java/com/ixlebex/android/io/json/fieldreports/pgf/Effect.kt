/*
 * Binds the JSON keys type, reference_type and issue_type_id. The first two default to empty
 * strings. The third is nullable and defaults to null. writeToParcel writes the three values as
 * consecutive strings, and CREATOR reads them back in that order.
 */
package com.ixlebex.android.io.json.fieldreports.pgf

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models a pgf field's [Action.effect].
 */
data class Effect constructor(

        @JsonProperty(value = "type")
        val type: String = "",

        @JsonProperty(value = "reference_type")
        val referenceType: String = "",

        @JsonProperty(value = "issue_type_id")
        val issueTypeUid: String? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Effect> = object : Parcelable.Creator<Effect> {
            override fun newArray(size: Int) = arrayOfNulls<Effect>(size)
            // Only type and referenceType go through !!, so a null read there throws. issueTypeUid
            // is read without !!, so a null written for it comes back as null.
            override fun createFromParcel(parcel: Parcel) = Effect(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(referenceType)
        // writeString accepts a null issueTypeUid, and readString on the reading side returns it
        // as null.
        out.writeString(issueTypeUid)
    }

}
