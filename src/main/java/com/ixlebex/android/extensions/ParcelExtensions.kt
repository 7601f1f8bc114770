/*
 * Reads values from a Parcel that must be present, throwing IllegalStateException instead of
 * returning null when the string, the class loader or the Parcelable is missing.
 */
package com.ixlebex.android.extensions

import android.os.Parcel
import android.os.Parcelable

inline fun Parcel.readStringNotNull(): String {
    return readString() ?: throw IllegalStateException("Expected non-null String in Parcel")
}

inline fun <reified T : Parcelable> Parcel.readParcelableNotNull(classLoader: ClassLoader?): T {
    return (classLoader ?: throw IllegalStateException("Attempting to read Parcelable with null ClassLoader"))
            .let { readParcelable<T>(it) }
            ?: throw IllegalStateException("Attempting to read a null Parcelable as non-null")
}
