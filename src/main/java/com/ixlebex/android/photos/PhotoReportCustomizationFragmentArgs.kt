/*
 * Wraps a PhotoReportArgs as the navigation argument of the customization screen and converts it
 * to and from a Bundle or SavedStateHandle under the one key "photoReportArgs". The writers choose
 * between Parcelable and Serializable storage by checking at runtime which interface the
 * PhotoReportArgs class implements. The readers first require the key to be present, then require
 * its value to be non-null, and throw IllegalArgumentException in either case. A successful read
 * therefore always yields a non-null PhotoReportArgs.
 */
package com.ixlebex.android.photos

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PhotoReportCustomizationFragmentArgs(
    val photoReportArgs: PhotoReportArgs
) : NavArgs {
     fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the instance. Because PhotoReportArgs extends
        // Parcelable, this branch is the one taken and the value is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
            result.putParcelable("photoReportArgs", this.photoReportArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
            result.putSerializable("photoReportArgs", this.photoReportArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PhotoReportArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

     fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
            // This uses the same key and branch order as toBundle, so fromSavedStateHandle reads
            // back what is written here.
            result.set("photoReportArgs", this.photoReportArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
            result.set("photoReportArgs", this.photoReportArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PhotoReportArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoReportCustomizationFragmentArgs {
            // The class loader is set so that unparceling can find the Sheet and Gallery classes.
            // Without it, reading a custom Parcelable from a bundle that crossed a process
            // boundary can fail with ClassNotFoundException.
            bundle.setClassLoader(PhotoReportCustomizationFragmentArgs::class.java.classLoader)
            val __photoReportArgs : PhotoReportArgs?
            if (bundle.containsKey("photoReportArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoReportArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
                    // The cast is to a nullable type, so a key stored with a null value reaches
                    // the null check below instead of failing in the cast.
                    __photoReportArgs = bundle.get("photoReportArgs") as PhotoReportArgs?
                } else {
                    throw UnsupportedOperationException(PhotoReportArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case below.
                if (__photoReportArgs == null) {
                    throw IllegalArgumentException("Argument \"photoReportArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoReportArgs\" is missing and does not have an android:defaultValue")
            }
            return PhotoReportCustomizationFragmentArgs(__photoReportArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PhotoReportCustomizationFragmentArgs {
            val __photoReportArgs : PhotoReportArgs?
            if (savedStateHandle.contains("photoReportArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoReportArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
                    // The same presence and null checks as fromBundle apply, so both sources
                    // reject the same inputs with the same exception types.
                    __photoReportArgs = savedStateHandle.get<PhotoReportArgs?>("photoReportArgs")
                } else {
                    throw UnsupportedOperationException(PhotoReportArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__photoReportArgs == null) {
                    throw IllegalArgumentException("Argument \"photoReportArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoReportArgs\" is missing and does not have an android:defaultValue")
            }
            return PhotoReportCustomizationFragmentArgs(__photoReportArgs)
        }
    }
}
