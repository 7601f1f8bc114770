/*
 * Holds the navigation arguments of the photo pager screen and converts them to and from a Bundle
 * and a SavedStateHandle. photoUid, permissions and referencer are required, while photoUids is
 * optional and defaults to null. The readers check every required key and throw
 * IllegalArgumentException when it is missing or null. The writers store all four keys, a null
 * photoUids included, so a written value reads back the same. PhotoPermissions and Referencer are
 * stored as Parcelable when the type implements it, otherwise as Serializable.
 */
package com.ixlebex.android.photos.gg.photopager

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.Referencer
import java.io.Serializable

/**
 * Implements NavArgs, so navArgs() in the fragment builds it from the fragment's arguments through
 * fromBundle.
 */
data class PhotoPagerFragmentArgs(
        val photoUid: String,
        val permissions: PhotoPermissions,
        val referencer: Referencer,
        val photoUids: Array<String>? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoPagerFragmentArgs {
            // Points the bundle at this app's class loader so the PhotoPermissions and Referencer
            // values stored in it can be unmarshalled.
            bundle.classLoader = PhotoPagerFragmentArgs::class.java.classLoader
            val __photoUid : String?
            if (bundle.containsKey("photoUid")) {
                __photoUid = bundle.getString("photoUid")
                if (__photoUid == null) {
                    throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUid\" is missing and does not have an android:defaultValue")
            }
            val __photoUids : Array<String>?
            if (bundle.containsKey("photoUids")) {
                __photoUids = bundle.getStringArray("photoUids")
            } else {
                __photoUids = null
            }
            val __permissions : PhotoPermissions?
            if (bundle.containsKey("permissions")) {
                // The interface check runs at runtime; if PhotoPermissions implements neither
                // interface, reading throws UnsupportedOperationException even when the key is
                // present. A stored value of another type fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(PhotoPermissions::class.java) || Serializable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
                    __permissions = bundle.get("permissions") as PhotoPermissions?
                } else {
                    throw UnsupportedOperationException(PhotoPermissions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__permissions == null) {
                    throw IllegalArgumentException("Argument \"permissions\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"permissions\" is missing and does not have an android:defaultValue")
            }
            val __referencer : Referencer?
            if (bundle.containsKey("referencer")) {
                // The referencer follows the same rules as permissions: the interface check, then
                // the null check.
                if (Parcelable::class.java.isAssignableFrom(Referencer::class.java) || Serializable::class.java.isAssignableFrom(Referencer::class.java)) {
                    __referencer = bundle.get("referencer") as Referencer?
                } else {
                    throw UnsupportedOperationException(Referencer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__referencer == null) {
                    throw IllegalArgumentException("Argument \"referencer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencer\" is missing and does not have an android:defaultValue")
            }
            // The constructor order differs from the read order, with photoUids passed last.
            return PhotoPagerFragmentArgs(__photoUid, __permissions, __referencer, __photoUids)
        }

        /**
         * Applies the same presence and null rules as fromBundle to a SavedStateHandle, with no
         * class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PhotoPagerFragmentArgs {
            val __photoUid : String?
            if (savedStateHandle.contains("photoUid")) {
                __photoUid = savedStateHandle["photoUid"]
                if (__photoUid == null) {
                    throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUid\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __photoUids : Array<String>?
            if (savedStateHandle.contains("photoUids")) {
                // An absent key gives null here as well, matching fromBundle.
                __photoUids = savedStateHandle["photoUids"]
            } else {
                __photoUids = null
            }
            val __permissions : PhotoPermissions?
            if (savedStateHandle.contains("permissions")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoPermissions::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
                    __permissions = savedStateHandle["permissions"]
                } else {
                    throw UnsupportedOperationException(PhotoPermissions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__permissions == null) {
                    throw IllegalArgumentException("Argument \"permissions\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"permissions\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __referencer : Referencer?
            if (savedStateHandle.contains("referencer")) {
                if (Parcelable::class.java.isAssignableFrom(Referencer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Referencer::class.java)) {
                    __referencer = savedStateHandle["referencer"]
                } else {
                    throw UnsupportedOperationException(Referencer::class.java.name + " " +
                            "must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__referencer == null) {
                    throw IllegalArgumentException("Argument \"referencer\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencer\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PhotoPagerFragmentArgs(__photoUid, __permissions, __referencer, __photoUids)
        }
    }
    /**
     * Parcelable wins when PhotoPermissions or Referencer implements both interfaces; if a type
     * implements neither, writing throws UnsupportedOperationException.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("photoUid", this.photoUid)
        // The key is stored even when the value is null, so fromBundle finds it and returns null;
        // for example, photoUid "p1" with photoUids null reads back with photoUids null.
        __result.putStringArray("photoUids", this.photoUids)
        if (Parcelable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
            __result.putParcelable("permissions", this.permissions as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
            __result.putSerializable("permissions", this.permissions as Serializable)
        } else {
            throw UnsupportedOperationException(PhotoPermissions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Referencer::class.java)) {
            __result.putParcelable("referencer", this.referencer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Referencer::class.java)) {
            __result.putSerializable("referencer", this.referencer as Serializable)
        } else {
            throw UnsupportedOperationException(Referencer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
    /**
     * Writes the same keys as toBundle into a SavedStateHandle, in the form that
     * fromSavedStateHandle reads back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["photoUid"] = this.photoUid
        // A null photoUids is stored under its key here too.
        __result["photoUids"] = this.photoUids
        if (Parcelable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
            __result["permissions"] = this.permissions as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
            __result["permissions"] = this.permissions as Serializable
        } else {
            throw UnsupportedOperationException(PhotoPermissions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Referencer::class.java)) {
            __result["referencer"] = this.referencer as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Referencer::class.java)) {
            __result["referencer"] = this.referencer as Serializable
        } else {
            throw UnsupportedOperationException(Referencer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
