/*
 * Feeds the chosen location elements and the sublocation flag into the generic nested filter
 * config, with location-specific title, search label, children label and navigation graph, and
 * lets the config cross a Parcel. writeToParcel and CREATOR must stay in step: element count, then
 * each element in order, then the flag as an int; changing one side without the other shifts every
 * later read.
 */
package com.ixlebex.android.components.filters.location

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.components.R
import com.ixlebex.android.components.filters.NestedFilterConfig
import com.ixlebex.android.core.picker.NestedElement

class LocationsFilterConfig(
    val selected: Array<NestedElement>,
    val isSublocationEnabled: Boolean = false
) : NestedFilterConfig(
    filterTitle = R.string.filter_location_title,
    filterSearchLabel = R.string.filter_location_search,
    selectChildrenLabel = R.string.filter_location_apply_to_children,
    navigationGraph = R.navigation.navigation_locations,
    selectedElements = selected,
    isSublocationsEnabled = isSublocationEnabled
), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count goes first so createFromParcel can size the array before it reads any
            // element.
            writeInt(selected.size)
            selected.forEach {
                writeParcelable(it, flags)
            }
            // The flag is written as 1 or 0, and reading treats any non-zero int as true.
            writeInt(if (isSublocationEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationsFilterConfig> = object : Parcelable.Creator<LocationsFilterConfig> {
            // The cast is needed because readParcelable returns a nullable element, so the built
            // array is typed as nullable.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LocationsFilterConfig {
                return LocationsFilterConfig(
                    selected = Array(parcel.readInt()) {
                        parcel.readParcelable<NestedElement>(
                            LocationsFilterConfig::class.java.classLoader
                        )
                    } as Array<NestedElement>,
                    isSublocationEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocationsFilterConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
