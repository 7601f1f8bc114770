/*
 * Carries a surface calibration record across Android Parcels. writeToParcel writes every field in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. Enums travel as
 * their names and come back through valueOf. A nullable enum is preceded by an int presence flag.
 * The two methods must change together, because fields are matched by position, not by key.
 */
package com.ixlebex.android.annotations.calibration.domain

import android.os.Parcel
import android.os.Parcelable

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem

data class ParcelableSurfaceCalibration(
    val uid: String,
    val createdAt: String,
    val createdBy: String,
    val deletedAt: String?,
    val deletedBy: String?,
    val displayUnits: MeasurementDisplayUnitType,
    val distance: String?,
    val distanceUnits: MeasurementDistanceUnit?,
    val precision: String,
    val published: Boolean,
    val scale: String?,
    val scaleUnits: MeasurementUnitSystem?,
    val surfaceUid: String,
    val updatedAt: String,
    val updatedBy: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This field order is the wire format: adding, removing or reordering a field here needs the
     * same edit in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(uid)
            writeString(createdAt)
            writeString(createdBy)
            writeString(deletedAt)
            writeString(deletedBy)
            // displayUnits is non-null, so only its name is written, with no presence flag.
            writeString(displayUnits.name)
            writeString(distance)
            // Nullable enums are written as a presence flag followed by the name
            distanceUnits?.let {
                writeInt(1)
                writeString(it.name)
            } ?: run { writeInt(0) }
            writeString(precision)
            // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (published) 1 else 0)
            writeString(scale)
            scaleUnits?.let {
                writeInt(1)
                writeString(it.name)
            } ?: run { writeInt(0) }
            writeString(surfaceUid)
            writeString(updatedAt)
            writeString(updatedBy)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSurfaceCalibration> = object : Parcelable.Creator<ParcelableSurfaceCalibration> {

            // The non-null String slots use !!, so a null there throws NullPointerException, and
            // valueOf throws IllegalArgumentException for an unknown enum name.
            override fun createFromParcel(parcel: Parcel): ParcelableSurfaceCalibration =
                with(parcel) {
                    ParcelableSurfaceCalibration(
                        readString()!!, readString()!!, readString()!!, readString(), readString(),
                        MeasurementDisplayUnitType.valueOf(readString()!!), readString(),
                        if (readInt() == 0) null else MeasurementDistanceUnit.valueOf(readString()!!),
                        readString()!!, readInt() != 0, readString(),
                        if (readInt() != 0) MeasurementUnitSystem.valueOf(readString()!!) else null,
                        readString()!!, readString()!!, readString()!!
                    )
                }

            override fun newArray(size: Int): Array<ParcelableSurfaceCalibration?> = arrayOfNulls(size)
        }
    }
}
