/*
 * Holds the four navigation arguments of the edit-photo-details screen and converts them to and
 * from a Bundle and a SavedStateHandle, using the property names as keys. photoTitle and photoUid
 * are required and may not be null. photoImageType falls back to NORMAL when its key is absent,
 * and locationId falls back to null. Both readers check the keys in the same order and stop at the
 * first required value that is missing or null, throwing IllegalArgumentException.
 */
package com.ixlebex.android.photos.gg.editphotodetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import java.io.Serializable

/**
 * The constructor defaults match the fallbacks used by fromBundle and fromSavedStateHandle when a
 * key is absent.
 */
data class EditPhotoDetailsFragmentArgs(
    val photoTitle: String,
    val photoUid: String,
    val photoImageType: PhotoImageType = PhotoImageType.NORMAL,
    val locationId: String? = null
) : NavArgs {
    /**
     * The keys written here must match the readers exactly; renaming one breaks the round trip for
     * that argument.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("photoTitle", this.photoTitle)
        __result.putString("photoUid", this.photoUid)
        // The type is checked at runtime, and Parcelable is tried before Serializable. If
        // PhotoImageType implements neither, no entry is written, and fromBundle then treats the
        // missing key as NORMAL.
        if (Parcelable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
            __result.putParcelable("photoImageType", this.photoImageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
            __result.putSerializable("photoImageType", this.photoImageType as Serializable)
        }
        // locationId is written even when null, so the key exists with a null value; fromBundle
        // returns null in that case just as it does for a missing key.
        __result.putString("locationId", this.locationId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("photoTitle", this.photoTitle)
        __result.set("photoUid", this.photoUid)
        if (Parcelable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
            __result.set("photoImageType", this.photoImageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
            __result.set("photoImageType", this.photoImageType as Serializable)
        }
        __result.set("locationId", this.locationId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhotoDetailsFragmentArgs {
            // Setting the class loader lets any Parcelable or Serializable value in the bundle,
            // such as photoImageType, be unmarshalled with this app's classes.
            bundle.classLoader = EditPhotoDetailsFragmentArgs::class.java.classLoader
            val __photoTitle : String?
            if (bundle.containsKey("photoTitle")) {
                __photoTitle = bundle.getString("photoTitle")
                if (__photoTitle == null) {
                    throw IllegalArgumentException("Argument \"photoTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoTitle\" is missing and does not have an android:defaultValue")
            }
            val __photoUid : String?
            if (bundle.containsKey("photoUid")) {
                __photoUid = bundle.getString("photoUid")
                if (__photoUid == null) {
                    throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUid\" is missing and does not have an android:defaultValue")
            }
            val __photoImageType : PhotoImageType?
            if (bundle.containsKey("photoImageType")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoImageType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
                    // The untyped get is cast to PhotoImageType?, so a stored value of another
                    // type throws ClassCastException.
                    __photoImageType = bundle.get("photoImageType") as PhotoImageType?
                } else {
                    throw UnsupportedOperationException(PhotoImageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, while a missing key falls back
                // to NORMAL. For example, {"photoImageType": null} throws, and an empty bundle
                // gives NORMAL.
                if (__photoImageType == null) {
                    throw IllegalArgumentException("Argument \"photoImageType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __photoImageType = PhotoImageType.NORMAL
            }
            val __locationId : String?
            if (bundle.containsKey("locationId")) {
                // For this optional argument, a null value and a missing key both give null;
                // nothing here throws.
                __locationId = bundle.getString("locationId")
            } else {
                __locationId = null
            }
            return EditPhotoDetailsFragmentArgs(__photoTitle, __photoUid, __photoImageType,
                    __locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditPhotoDetailsFragmentArgs {
            val __photoTitle : String?
            if (savedStateHandle.contains("photoTitle")) {
                __photoTitle = savedStateHandle["photoTitle"]
                if (__photoTitle == null) {
                    throw IllegalArgumentException("Argument \"photoTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoTitle\" is missing and does not have an android:defaultValue")
            }
            val __photoUid : String?
            if (savedStateHandle.contains("photoUid")) {
                __photoUid = savedStateHandle["photoUid"]
                if (__photoUid == null) {
                    throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoUid\" is missing and does not have an android:defaultValue")
            }
            val __photoImageType : PhotoImageType?
            if (savedStateHandle.contains("photoImageType")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoImageType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
                    // The expected type comes from the declared PhotoImageType? variable.
                    __photoImageType = savedStateHandle["photoImageType"]
                } else {
                    throw UnsupportedOperationException(PhotoImageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__photoImageType == null) {
                    throw IllegalArgumentException("Argument \"photoImageType\" is marked as non-null but was passed a null value")
                }
            } else {
                __photoImageType = PhotoImageType.NORMAL
            }
            val __locationId : String?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
            } else {
                __locationId = null
            }
            // The arguments are built in constructor order: title, uid, image type, location.
            return EditPhotoDetailsFragmentArgs(__photoTitle, __photoUid, __photoImageType,
                    __locationId)
        }
    }
}
