/*
 * A float rectangle that is both a RectF and a Parcelable, so a viewport can travel in a Bundle.
 * The four properties are written to the parcel and read back in the order left, top, right,
 * bottom.
 */
package com.ixlebex.android.components.sheets

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

data class SheetViewport(
    val leftX : Float,
    val topY : Float,
    val rightX : Float,
    val bottomY : Float
) :
    RectF(leftX, topY, rightX, bottomY), Parcelable {
    /**
     * Converts integer bounds, so Rect(0, 0, 100, 50) becomes left 0f, top 0f, right 100f, bottom
     * 50f.
     */
    constructor(rect: Rect):this(rect.left.toFloat(),rect.top.toFloat(),rect.right.toFloat(),rect.bottom.toFloat())

    /**
     * The read order must match the write order in writeToParcel, or the coordinates come back
     * swapped.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(leftX)
        parcel.writeFloat(topY)
        parcel.writeFloat(rightX)
        parcel.writeFloat(bottomY)
    }

    override fun describeContents(): Int = 0

    /**
     * Android's parceling looks up a static field named CREATOR, and naming the companion object
     * CREATOR is what provides it.
     */
    companion object CREATOR : Parcelable.Creator<SheetViewport> {
        override fun createFromParcel(parcel: Parcel): SheetViewport = SheetViewport(parcel)

        override fun newArray(size: Int): Array<SheetViewport?> = arrayOfNulls(size)
    }
}
