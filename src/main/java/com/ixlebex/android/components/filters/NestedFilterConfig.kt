/*
 * Parcelable settings for a nested filter screen: resource ids for its title and labels, a
 * navigation graph id, the selected elements and a sublocations flag. writeToParcel and
 * Creator.createFromParcel must use the same field order: four ints, the element count, each
 * element, then the flag as an int. If one side changes, the other must change with it.
 */
package com.ixlebex.android.components.filters

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.core.picker.NestedElement

/**
 * @param filterSearchLabel - label displayed on search activity
 * @param selectChildrenLabel - label to show in filter view at disclosure header. Should be plural
 * @param isSublocationsEnabled - Defaults to false
 */
open class NestedFilterConfig(
    val filterTitle: Int,
    val filterSearchLabel: Int,
    val selectChildrenLabel: Int,
    val navigationGraph: Int,
    val selectedElements: Array<NestedElement>,
    val isSublocationsEnabled: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(filterTitle)
        writeInt(filterSearchLabel)
        writeInt(selectChildrenLabel)
        writeInt(navigationGraph)

        // The count goes ahead of the elements so the reader can size its array. For example, two
        // elements write 2 followed by two parcelables.
        val size = selectedElements.size
        writeInt(size)
        for (i in 0 until size) {
            writeParcelable(selectedElements[i], flags)
        }

        // The reader treats any value other than 0 as true.
        writeInt(if (isSublocationsEnabled) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NestedFilterConfig> = Creator()
    }

    class Creator : Parcelable.Creator<NestedFilterConfig> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val filterTitle = readInt()
            val filterSearchLabel = readInt()
            val selectChildrenLabel = readInt()
            val navigationGraph = readInt()
            val size = readInt()

            @Suppress("UNCHECKED_CAST")
            val elements = Array(size) {
                // The element classes are loaded with this class's class loader.
                readParcelable<NestedElement>(
                    NestedFilterConfig::class.java.classLoader
                )
            } as Array<NestedElement>

            val isSublocationsEnabled = readInt() != 0

            // An open subclass is read back as a plain NestedFilterConfig, so any fields it adds
            // are lost.
            NestedFilterConfig(
                filterTitle,
                filterSearchLabel,
                selectChildrenLabel,
                navigationGraph,
                elements,
                isSublocationsEnabled
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NestedFilterConfig>(size)
    }
}
