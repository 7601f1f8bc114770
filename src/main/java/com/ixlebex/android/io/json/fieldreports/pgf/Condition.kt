/*
 * Binds the JSON keys type, schema and value to three strings. Each defaults to an empty string
 * when the constructor is called without it. writeToParcel writes them to a Parcel as three
 * consecutive strings, and CREATOR reads them back in the same order.
 */
package com.ixlebex.android.io.json.fieldreports.pgf

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models a pgf field's [Action.condition].
 */
data class Condition constructor(

        @JsonProperty(value = "type")
        val type: String = "",

        @JsonProperty(value = "schema")
        val schema: String = "",

        @JsonProperty(value = "value")
        val value: String = ""

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
            override fun newArray(size: Int) = arrayOfNulls<Condition>(size)
            // Reads the strings positionally, in the order writeToParcel writes them. If a null
            // string is read, the !! throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Condition(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Keep this order (type, schema, value) in step with createFromParcel.
        out.writeString(type)
        out.writeString(schema)
        out.writeString(value)
    }

}
