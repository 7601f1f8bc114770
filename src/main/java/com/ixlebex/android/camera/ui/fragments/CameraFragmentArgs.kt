/*
 * Carries the three navigation arguments the camera screen needs (a project id string, an output
 * directory and a feature mode) and converts them to and from a Bundle and a SavedStateHandle. The
 * to- methods write each field under a fixed string key, and the companion's from- methods read
 * the same keys back. The keys "projectUid", "outputDirectory" and "cameraFeatureMode" must
 * therefore stay identical in both directions. Readers check fields in declaration order and throw
 * on the first missing or null one, so a successful round trip through either container rebuilds
 * an equal instance.
 */
package com.ixlebex.android.camera.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.photos.CameraFeatureMode
import java.io.File
import java.io.Serializable

/**
 * As a data class, two instances holding the same three values are equal, so a copy rebuilt by
 * fromBundle or fromSavedStateHandle compares equal to the one that was written.
 */
data class CameraFragmentArgs(
    val projectUid: String,

    val outputDirectory: File,

    val cameraFeatureMode: CameraFeatureMode
) : NavArgs {
    /**
     * Builds a new Bundle on every call. projectUid goes in as a plain string, and the other two
     * fields are stored through whichever marshalling interface their class implements, with
     * Parcelable tried before Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        // java.io.File implements Serializable but not Parcelable, so this test fails and the
        // directory is written through putSerializable in the next branch.
        if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
            result.putParcelable("outputDirectory", this.outputDirectory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
            result.putSerializable("outputDirectory", this.outputDirectory as Serializable)
        } else {
            throw UnsupportedOperationException(File::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The feature mode gets the same Parcelable-then-Serializable choice. If its type
        // implements neither, the call throws after the first two fields are already in the
        // Bundle, and that Bundle is never returned.
        if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
            result.putParcelable("cameraFeatureMode", this.cameraFeatureMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
            result.putSerializable("cameraFeatureMode", this.cameraFeatureMode as Serializable)
        } else {
            throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and branch order, but stores the values through set on a
     * new SavedStateHandle so that fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
            result.set("outputDirectory", this.outputDirectory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
            result.set("outputDirectory", this.outputDirectory as Serializable)
        } else {
            throw UnsupportedOperationException(File::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
            result.set("cameraFeatureMode", this.cameraFeatureMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
            result.set("cameraFeatureMode", this.cameraFeatureMode as Serializable)
        } else {
            throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * Rebuilds the arguments and tells a missing key apart from a key holding null; both raise
         * IllegalArgumentException, with different messages. For example, an empty Bundle fails on
         * projectUid, and the message never mentions the other two keys.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // Set before any read so that values of app-defined Parcelable or Serializable classes
            // can be unmarshalled when the Bundle came from another process or from restored
            // state.
            bundle.setClassLoader(CameraFragmentArgs::class.java.classLoader)
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __outputDirectory : File?
            if (bundle.containsKey("outputDirectory")) {
                if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
                        Serializable::class.java.isAssignableFrom(File::class.java)) {
                    // The untyped get returns whatever object was stored. The cast throws
                    // ClassCastException if the key holds another type, and it yields null only
                    // when null itself was stored.
                    __outputDirectory = bundle.get("outputDirectory") as File?
                }
                else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__outputDirectory == null) {
                    throw IllegalArgumentException("Argument \"outputDirectory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"outputDirectory\" is missing and does not have an android:defaultValue")
            }
            val __cameraFeatureMode : com.ixlebex.android.core.photos.CameraFeatureMode?
            if (bundle.containsKey("cameraFeatureMode")) {
                if (Parcelable::class.java.isAssignableFrom(com.ixlebex.android.core.photos.CameraFeatureMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.ixlebex.android.core.photos.CameraFeatureMode::class.java)) {
                    // Same untyped read and nullable cast as for outputDirectory, so the stored
                    // object must already be a CameraFeatureMode.
                    __cameraFeatureMode =
                            bundle.get("cameraFeatureMode") as com.ixlebex.android.core.photos.CameraFeatureMode?
                }
                else {
                    throw UnsupportedOperationException(com.ixlebex.android.core.photos.CameraFeatureMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__cameraFeatureMode == null) {
                    throw IllegalArgumentException("Argument \"cameraFeatureMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraFeatureMode\" is missing and does not have an android:defaultValue")
            }
            // The throwing checks above prove each local non-null, so smart casts let them fill
            // the non-null constructor parameters.
            return CameraFragmentArgs(__projectUid, __outputDirectory, __cameraFeatureMode)
        }

        /**
         * Same order, keys and failure cases as fromBundle, but no class loader is set here;
         * contains separates an absent key from one stored as null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFragmentArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __outputDirectory : File?
            if (savedStateHandle.contains("outputDirectory")) {
                if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
                        Serializable::class.java.isAssignableFrom(File::class.java)) {
                    // The type argument of get is inferred from the local's declared type, File?.
                    __outputDirectory = savedStateHandle["outputDirectory"]
                }
                else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__outputDirectory == null) {
                    throw IllegalArgumentException("Argument \"outputDirectory\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"outputDirectory\" is missing and does not have an android:defaultValue")
            }
            val __cameraFeatureMode : com.ixlebex.android.core.photos.CameraFeatureMode?
            if (savedStateHandle.contains("cameraFeatureMode")) {
                if (Parcelable::class.java.isAssignableFrom(com.ixlebex.android.core.photos.CameraFeatureMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.ixlebex.android.core.photos.CameraFeatureMode::class.java)) {
                    __cameraFeatureMode = savedStateHandle["cameraFeatureMode"]
                }
                else {
                    throw UnsupportedOperationException(com.ixlebex.android.core.photos.CameraFeatureMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__cameraFeatureMode == null) {
                    throw IllegalArgumentException("Argument \"cameraFeatureMode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraFeatureMode\" is missing and does not have an android:defaultValue")
            }
            return CameraFragmentArgs(__projectUid, __outputDirectory, __cameraFeatureMode)
        }
    }
}
