/*
 * Holds the three navigation arguments for the geo location map screen and converts them to and
 * from a Bundle or a SavedStateHandle under the fixed keys "singleAnnotation", "topBarTitle" and
 * "filtersApply", which writers and readers must share. The annotation is stored as Parcelable or
 * Serializable, depending on which of these GeoMapAnnotation implements, as checked by reflection
 * at run time. An absent key falls back to the constructor default: a null annotation, an empty
 * title or null filters. A title key that is present but null is rejected.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Args Object to be used to launch Geo Location Map Fragment
 */
data class GeoLocationMapFragmentArgs(
    val singleAnnotation: GeoMapAnnotation? = null,
    val topBarTitle: String = "",
    val filtersApply: Array<out String?>? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not on the value, so a null annotation is still written
        // under its key. If GeoMapAnnotation implements neither interface, the key is not written
        // at all.
        if (Parcelable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
            result.putParcelable(
                "singleAnnotation",
                this.singleAnnotation as? Parcelable?
            )
        } else if (Serializable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
            result.putSerializable("singleAnnotation", this.singleAnnotation as? Serializable?)
        }
        // The title is always written, even when empty, so fromBundle finds the key and reads the
        // string back instead of using the default.
        result.putString("topBarTitle", this.topBarTitle)
        // A null array is stored as a present key with a null value, which fromBundle reads back
        // as null, the same as the default.
        result.putStringArray("filtersApply", this.filtersApply)
        return result
    }

    /**
     * Mirrors toBundle key for key and uses the same type check, but stores the values in a new
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
            result.set(
                "singleAnnotation",
                this.singleAnnotation as? Parcelable?
            )
        } else if (Serializable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
            result.set("singleAnnotation", this.singleAnnotation as? Serializable?)
        }
        result.set("topBarTitle", this.topBarTitle)
        result.set("filtersApply", this.filtersApply)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeoLocationMapFragmentArgs {
            // The class loader is set before any value is read, so that a Parcelable annotation
            // can be unmarshalled with this class's loader.
            bundle.classLoader = GeoLocationMapFragmentArgs::class.java.classLoader
            val __singleAnnotation : GeoMapAnnotation?
            if (bundle.containsKey("singleAnnotation")) {
                if (Parcelable::class.java.isAssignableFrom(GeoMapAnnotation::class.java) ||
                    Serializable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
                    // The cast is checked against the value only here: any other type stored under
                    // this key throws ClassCastException.
                    __singleAnnotation = bundle.get("singleAnnotation") as GeoMapAnnotation?
                } else {
                    // Reached only when the key is present and GeoMapAnnotation implements neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(GeoMapAnnotation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singleAnnotation  = null
            }
            val __topBarTitle : String
            if (bundle.containsKey("topBarTitle")) {
                // A title key that is present but null is an error, while an absent key gives an
                // empty string. A bundle written by toBundle always holds this key.
                __topBarTitle = bundle.getString("topBarTitle") ?: throw
                        IllegalArgumentException(
                                "Argument \"topBarTitle\" is marked as non-null but was passed a null value."
                        )
            } else {
                __topBarTitle = ""
            }
            val __filtersApply : Array<out String?>?
            if (bundle.containsKey("filtersApply")) {
                // A key stored with a null array reads back as null here.
                __filtersApply = bundle.getStringArray("filtersApply")
            } else {
                __filtersApply  = null
            }
            return GeoLocationMapFragmentArgs(__singleAnnotation, __topBarTitle, __filtersApply)
        }

        /**
         * Follows the same key rules as fromBundle: an absent key gives its default, and a null
         * title throws.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GeoLocationMapFragmentArgs {
            val __singleAnnotation : GeoMapAnnotation?
            if (savedStateHandle.contains("singleAnnotation")) {
                if (Parcelable::class.java.isAssignableFrom(GeoMapAnnotation::class.java) ||
                    Serializable::class.java.isAssignableFrom(GeoMapAnnotation::class.java)) {
                    __singleAnnotation = savedStateHandle.get<GeoMapAnnotation?>("singleAnnotation")
                } else {
                    throw UnsupportedOperationException(GeoMapAnnotation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singleAnnotation  = null
            }
            val __topBarTitle : String?
            if (savedStateHandle.contains("topBarTitle")) {
                __topBarTitle = savedStateHandle["topBarTitle"]
                if (__topBarTitle == null) {
                    throw IllegalArgumentException("Argument \"topBarTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                __topBarTitle = ""
            }
            val __filtersApply : Array<out String?>?
            if (savedStateHandle.contains("filtersApply")) {
                __filtersApply = savedStateHandle["filtersApply"]
            } else {
                __filtersApply  = null
            }
            // The title is non-null at this point, because the null case has already thrown.
            return GeoLocationMapFragmentArgs(__singleAnnotation, __topBarTitle, __filtersApply
            )
        }
    }
}
