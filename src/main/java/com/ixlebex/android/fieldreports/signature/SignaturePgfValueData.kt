/*
 * Carries a float version, a nullable schemaUid and several uid and alias strings across an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, because a parcel stores only values and no field names.
 */
package com.ixlebex.android.fieldreports.signature

import android.os.Parcel
import android.os.Parcelable

data class SignaturePgfValueData(val version: Float,
                                 val formUid: String,
                                 val valuesRowUid: String,
                                 val instanceUid: String,
                                 val schemaUid: String?,
                                 val schemaAlias: String,
                                 val projectUid: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. createFromParcel reads them back in exactly this
     * order, so adding or reordering a field here needs the same change there, or values shift
     * into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(version)
        out.writeString(formUid)
        out.writeString(valuesRowUid)
        out.writeString(instanceUid)
        // schemaUid is the only nullable property, and writeString records a null so that it reads
        // back as null.
        out.writeString(schemaUid)
        out.writeString(schemaAlias)
        out.writeString(projectUid)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SignaturePgfValueData> {
            override fun createFromParcel(parcel: Parcel): SignaturePgfValueData {
                val version = parcel.readFloat()
                val formUid = parcel.readString()
                val valuesRowUid = parcel.readString()
                val instanceUid = parcel.readString()
                val schemaUid = parcel.readString()
                val schemaAlias = parcel.readString()
                val projectId = parcel.readString()
                // Every string except schemaUid is asserted non-null, so restoring a parcel that
                // holds null for any of them throws NullPointerException.
                return SignaturePgfValueData(version, formUid!!, valuesRowUid!!, instanceUid!!, schemaUid, schemaAlias!!, projectId!!)
            }

            override fun newArray(size: Int): Array<SignaturePgfValueData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
