/*
 * Holds a float width and height that can travel through a Parcel; centerX and centerY are half of
 * each, so a 100 by 40 size has its center at 50, 20. createFromParcel must read the two floats in
 * the order writeToParcel writes them.
 */
package com.ixlebex.android.components.sheets

import android.os.Parcel
import android.os.Parcelable

data class SizeF(val width: Float, val height: Float) : Parcelable {

    val centerX: Float
        get() = width / 2
    val centerY: Float
        get() = height / 2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<SizeF> {
        override fun createFromParcel(parcel: Parcel): SizeF {
            // Kotlin evaluates arguments left to right, so the first float read becomes width,
            // matching the write order.
            return SizeF(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<SizeF?> {
            return arrayOfNulls(size)
        }
    }
}
