/*
 * Represents a line measurement that can also act as a calibration. When calibration is true,
 * sizeString holds the real-world length, and calculateMeasurement turns it into a per-unit scale
 * using the drawn line length. The calibration flag gates copying, validity, specificType and
 * acceptance by the edit visitor. Parcel support is written by hand, with the constructor reading
 * fields in the exact order writeToParcel writes them.
 */
package com.ixlebex.android.annotations

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitor
import com.ixlebex.android.extensions.readStringNotNull
import com.ixlebex.android.helpers.CalibrationHelper
import com.ixlebex.android.helpers.CalibrationType
import com.ixlebex.android.io.json.datetime.DateJson

class Ruler() : Line(), Parcelable, AnnotationDetailEditToolbarVisitable {
    @JsonProperty("calibration")
    var calibration = false

    @JsonProperty("size_string")
    var sizeString: String? = null

    @Transient
    var measurement = 0f

    @Transient
    var unitType = CalibrationType.IMPERIAL

    init {
        type = "ruler"
        drawType = "draw_type_point"
    }

    /**
     * uid and visibility throw IllegalStateException when null, while color and sizeString may be
     * null; the type read here replaces the "ruler" set by init.
     */
    constructor(`in`: Parcel) : this() {
        uid = checkNotNull(`in`.readString()) { "Null uid in Parcel for Ruler annotation" }
        projectUid = `in`.readStringNotNull()
        sheetUid = `in`.readStringNotNull()
        createdByEmail = `in`.readStringNotNull()
        visibility = checkNotNull(`in`.readString()) { "Null visibility in Parcel for Ruler annotation" }
        color = `in`.readString()
        type = `in`.readStringNotNull()
        frame = RectF(
            `in`.readFloat(), `in`.readFloat(),
            `in`.readFloat(), `in`.readFloat()
        )
        initZoom = `in`.readFloat()
        createdAt = DateJson(`in`.readLong())
        // A stored byte of 0 reads back as false and any other value as true.
        calibration = `in`.readByte().toInt() != 0
        sizeString = `in`.readString()
    }

    override fun isCopyable(): Boolean = !calibration

    /**
     * Non-calibration rulers are always valid here; a calibration with sizeString "" gives false.
     */
    override fun isValid(): Boolean = !calibration || !TextUtils.isEmpty(sizeString)

    override fun toJSON(): String {
        // updatePoints runs first so its results are in place when the superclass builds the JSON.
        updatePoints()
        return super.toJSON()
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return when {
            specifyPublished && isPublished -> R.plurals.annotation_description_master_ruler
            else -> R.plurals.annotation_description_ruler
        }
    }

    /**
     * Does nothing unless the ruler is a calibration with a non-blank size string, keeping the
     * earlier values. For example, a unit value of 10 over a 200-unit line gives measurement 0.05.
     * A zero-length line makes the division yield Infinity or NaN.
     */
    internal fun calculateMeasurement() {
        // A local copy lets the mutable property be smart-cast to non-null.
        val sizeString = this.sizeString
        if (calibration && sizeString != null && !sizeString.isBlank()) {
            val pathLength = getPathLength(startX, startY, endX, endY)
            measurement = (CalibrationHelper.getCalibrationUnitValue(sizeString) / pathLength).toFloat()
            unitType = CalibrationHelper.getCalibrationUnitType(sizeString)
        }
    }

    /**
     * Measures a straight Path, which equals the distance between the endpoints; from (0,0) to
     * (30,40) it gives 50.
     */
    private fun getPathLength(startX: Float, startY: Float, endX: Float, endY: Float): Float {
        val path = Path()
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        return PathMeasure(path, false).length
    }

    // Write order must match the Parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(projectUid)
        dest.writeString(sheetUid)
        dest.writeString(createdByEmail)
        dest.writeString(visibility)
        dest.writeString(color)
        dest.writeString(type)
        // Throws IllegalStateException if frame was never set.
        val frame = checkNotNull(this.frame)
        dest.writeFloat(frame.left)
        dest.writeFloat(frame.top)
        dest.writeFloat(frame.right)
        dest.writeFloat(frame.bottom)
        dest.writeFloat(initZoom)
        dest.writeLong(checkNotNull(createdAt.timeInMillis))
        dest.writeByte((if (calibration) 1 else 0).toByte())
        dest.writeString(sizeString)
    }

    /**
     * Calibrations report "calibration" instead of their stored type.
     */
    override val specificType: String?
        get() = if (calibration) "calibration" else type

    override fun describeContents(): Int {
        return 0
    }

    override fun accept(visitor: AnnotationDetailEditToolbarVisitor) {
        // The edit visitor sees only calibration rulers; plain rulers are ignored.
        if (calibration) {
            visitor.visit(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ruler> = object : Parcelable.Creator<Ruler> {
            override fun createFromParcel(`in`: Parcel): Ruler {
                return Ruler(`in`)
            }

            override fun newArray(size: Int): Array<Ruler?> {
                return arrayOfNulls(size)
            }
        }
    }
}
