/*
 * Models which part of a sheet a view shows, as one of five sealed cases. Each case writes its own
 * fields to a Parcel, and its CREATOR reads them back in the same order. FullSheet nests the
 * Parcel layout of SizeF, and FocusAnnotation nests the layout of Frame, so changing either nested
 * layout also changes the layout of the case that holds it.
 */
package com.ixlebex.android.components.sheets

import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.domain.sheets.model.SheetViewable

sealed class Viewport : Parcelable {
    object Unresolved : Viewport() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Marker value only; the object carries no state
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unresolved> {
            override fun createFromParcel(parcel: Parcel): Unresolved {
                // Reads and discards the marker int so the parcel position moves past exactly what
                // writeToParcel wrote.
                parcel.readInt()
                return Unresolved
            }

            override fun newArray(size: Int): Array<Unresolved?> = arrayOfNulls(size)
        }
    }

    data class FullSheet(val sheetSize: SizeF) : Viewport() {
        /**
         * Copies the width and height of sheet.actualSize into a new SizeF.
         */
        constructor(sheet: SheetViewable) : this(SizeF(sheet.actualSize.width, sheet.actualSize.height))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            sheetSize.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FullSheet> {
                override fun createFromParcel(parcel: Parcel): FullSheet {
                    // Depends on SizeF.CREATOR reading exactly the fields that
                    // sheetSize.writeToParcel wrote.
                    return FullSheet(SizeF.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<FullSheet?> = arrayOfNulls(size)
            }
        }
    }

    data class FocusAnnotation @JvmOverloads constructor(
        val annotationUid: String,
        val resolvedFrame: Frame? = null
    ) : Viewport() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(annotationUid)
            // A 0/1 flag comes before the optional frame so the reader knows whether four floats
            // follow. For example, a null frame writes the uid and then 0, while a present frame
            // writes the uid, 1 and four floats.
            if (resolvedFrame == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                resolvedFrame.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FocusAnnotation> {
                override fun createFromParcel(parcel: Parcel): FocusAnnotation {
                    // Kotlin evaluates these arguments left to right, so the reads follow the
                    // write order: uid, then flag, then frame.
                    return FocusAnnotation(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else Frame.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<FocusAnnotation?> = arrayOfNulls(size)
            }
        }
    }

    data class FocusPoint(val center: PointF, val scale: Float) : Viewport() {
        /**
         * toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
         */
        val centerX get() = center.x.toInt()
        val centerY get() = center.y.toInt()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores class information with the point, and the read side resolves
            // it with this class's loader.
            parcel.writeParcelable(center, flags)
            parcel.writeFloat(scale)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FocusPoint> {
                override fun createFromParcel(parcel: Parcel): FocusPoint {
                    return FocusPoint(
                        parcel.readParcelable<PointF>(FocusPoint::class.java.classLoader)!!,
                        parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<FocusPoint?> = arrayOfNulls(size)
            }
        }
    }

    data class Frame(val left: Float, val top: Float, val right: Float, val bottom: Float) : Viewport() {
        constructor(frame: RectF) : this(frame.left, frame.top, frame.right, frame.bottom)

        /**
         * Builds a new RectF on each call, so changing the result leaves this Frame untouched.
         */
        fun toRectF(): RectF {
            return RectF(left, top, right, bottom)
        }

        /**
         * This left, top, right, bottom order must match the four reads in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(left)
            parcel.writeFloat(top)
            parcel.writeFloat(right)
            parcel.writeFloat(bottom)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Frame> {
                override fun createFromParcel(parcel: Parcel): Frame {
                    return Frame(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
                }

                override fun newArray(size: Int): Array<Frame?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 for every case, since no case puts a file descriptor in its contents.
     */
    override fun describeContents() = 0
}
