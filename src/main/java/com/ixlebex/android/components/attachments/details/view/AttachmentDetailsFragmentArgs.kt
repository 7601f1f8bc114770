/*
 * Holds the two navigation arguments of the attachment details screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "attachmentUid" and "params". The writers
 * store the uid as a String and store params as Parcelable or Serializable, depending on which
 * interface NavigationParams implements. The readers require both keys to be present with non-null
 * values and throw IllegalArgumentException otherwise. The key strings in the writers and readers
 * must stay identical, or a round trip fails with a missing-argument error.
 */
package com.ixlebex.android.components.attachments.details.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import java.io.Serializable

data class AttachmentDetailsFragmentArgs(
    val attachmentUid: String,
    val params: NavigationParams
) : NavArgs {
    /**
     * Produces the bundle that fromBundle reads back, and every call creates a new Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("attachmentUid", attachmentUid)
        // The check runs against the declared class, not the runtime instance, so every call takes
        // the same branch. Parcelable wins when NavigationParams implements both interfaces, and
        // if it implements neither, every call throws.
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(NavigationParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle. The suppression covers the casts
     * below, each of which runs only after the matching assignability check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("attachmentUid", this.attachmentUid)
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(NavigationParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentDetailsFragmentArgs {
            // Set before any read so that a Parcelable params value is unmarshalled with this
            // class's class loader.
            bundle.classLoader = AttachmentDetailsFragmentArgs::class.java.classLoader
            // An absent key and a present key holding null both fail, with different messages. For
            // example, a bundle that holds only params throws the missing-argument error here,
            // before params is ever read.
            val __attachmentUid : String?
            if (bundle.containsKey("attachmentUid")) {
                __attachmentUid = bundle.getString("attachmentUid")
                if (__attachmentUid == null) {
                    throw IllegalArgumentException(
                            "Argument \"attachmentUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attachmentUid\" is missing and does not have an android:defaultValue")
            }
            val __params : NavigationParams?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)
                        || Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    // The untyped value is cast to NavigationParams?, so a stored value of some
                    // other type fails with ClassCastException rather than
                    // IllegalArgumentException.
                    __params = bundle.get("params") as NavigationParams?
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException(
                            "Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return AttachmentDetailsFragmentArgs(__attachmentUid, __params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttachmentDetailsFragmentArgs {
            // Follows the same presence and null rules as fromBundle, but sets no class loader and
            // reads values through the handle's typed get.
            val __attachmentUid : String?
            if (savedStateHandle.contains("attachmentUid")) {
                __attachmentUid = savedStateHandle["attachmentUid"]
                if (__attachmentUid == null) {
                    throw IllegalArgumentException(
                            "Argument \"attachmentUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attachmentUid\" is missing and does not have an android:defaultValue")
            }
            val __params : NavigationParams?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)
                        || Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    // The handle's get has its type parameter inferred from __params, so the value
                    // is requested as NavigationParams.
                    __params = savedStateHandle["params"]
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException(
                            "Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return AttachmentDetailsFragmentArgs(__attachmentUid, __params)
        }
    }
}
