/*
 * Holds the arguments for a calibration-setting screen and moves them into and out of a Bundle or
 * a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write every field.
 * fromBundle and fromSavedStateHandle read the same keys back and rebuild the object. The seven
 * string and boolean arguments are required and non-null, so a missing or null one throws
 * IllegalArgumentException, while surfaceCalibration falls back to null when its key is absent.
 * Writers and readers share these key names, so renaming a key or a field on one side only breaks
 * the round trip.
 */
package com.ixlebex.android.annotations.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.annotations.calibration.domain.ParcelableSurfaceCalibration
import java.io.Serializable

/**
 * Immutable argument set for the screen; surfaceCalibration is the only optional argument, and its
 * default of null matches what both readers return when its key is absent.
 */
data class SetCalibrationFragmentArgs(
        val calibrationTitle : String
,        val calibrationMessage : String
,        val calibrationHint : String
,        val isScaleCalibration : Boolean
,        val canPublish : Boolean
,        val wasUpdated : Boolean
,        val canEdit : Boolean
    
    ,    val surfaceCalibration : ParcelableSurfaceCalibration? = null
) : NavArgs {
    /**
     * Builds a new Bundle on each call, so changes to the returned Bundle never reach this object.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Picks the Bundle method from the declared type of ParcelableSurfaceCalibration rather
        // than from the runtime value. If the type were neither Parcelable nor Serializable, no
        // key would be written and fromBundle would read the value back as null.
        if (Parcelable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
            // A null surfaceCalibration is still stored under the key, so containsKey is true on
            // read and the null comes back unchanged.
            __result.putParcelable("surfaceCalibration", this.surfaceCalibration as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
            __result.putSerializable("surfaceCalibration", this.surfaceCalibration as Serializable?)
        }
        // The three strings are stored even when empty, and an empty string survives the round
        // trip, because the readers only reject null.
        __result.putString("calibrationTitle", this.calibrationTitle)
        __result.putString("calibrationMessage", this.calibrationMessage)
        __result.putString("calibrationHint", this.calibrationHint)
        __result.putBoolean("isScaleCalibration", this.isScaleCalibration)
        __result.putBoolean("canPublish", this.canPublish)
        __result.putBoolean("wasUpdated", this.wasUpdated)
        __result.putBoolean("canEdit", this.canEdit)
        return __result
    }

    /**
     * Mirrors toBundle with the same keys, so a handle built here can be read by
     * fromSavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
            __result.set("surfaceCalibration", this.surfaceCalibration as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
            __result.set("surfaceCalibration", this.surfaceCalibration as Serializable?)
        }
        __result.set("calibrationTitle", this.calibrationTitle)
        __result.set("calibrationMessage", this.calibrationMessage)
        __result.set("calibrationHint", this.calibrationHint)
        __result.set("isScaleCalibration", this.isScaleCalibration)
        __result.set("canPublish", this.canPublish)
        __result.set("wasUpdated", this.wasUpdated)
        __result.set("canEdit", this.canEdit)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetCalibrationFragmentArgs {
            // Points the Bundle at this class's loader so the parcelled
            // ParcelableSurfaceCalibration can be found when the Bundle is unparcelled; without it
            // the read can fail with a class-not-found error.
            bundle.classLoader = SetCalibrationFragmentArgs::class.java.classLoader
            val __calibrationTitle : String
            val __calibrationMessage : String
            val __calibrationHint : String
            val __isScaleCalibration : Boolean
            val __canPublish : Boolean
            val __wasUpdated : Boolean
            val __canEdit : Boolean
            val __surfaceCalibration : ParcelableSurfaceCalibration?
            if (bundle.containsKey("surfaceCalibration")) {
                // Repeats the type check from the writer; the else branch throws only when a
                // Bundle carries the key but the type can no longer be stored in one.
                if (Parcelable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java) || Serializable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
                    // Bundle.get returns an untyped value, so a value of another type under this
                    // key fails the cast with ClassCastException rather than becoming null.
                    __surfaceCalibration = bundle.get("surfaceCalibration") as ParcelableSurfaceCalibration?
                } else {
                    throw UnsupportedOperationException(ParcelableSurfaceCalibration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error here, unlike every other argument.
                __surfaceCalibration = null
            }
            if (bundle.containsKey("calibrationTitle")) {
                // getString returns null both for a stored null and for a value of another type
                // under the key, and both cases throw here.
                __calibrationTitle = bundle.getString("calibrationTitle") ?: throw IllegalArgumentException("Argument \"calibrationTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"calibrationTitle\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("calibrationMessage")) {
                __calibrationMessage = bundle.getString("calibrationMessage") ?: throw IllegalArgumentException("Argument \"calibrationMessage\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"calibrationMessage\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("calibrationHint")) {
                __calibrationHint = bundle.getString("calibrationHint") ?: throw IllegalArgumentException("Argument \"calibrationHint\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"calibrationHint\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isScaleCalibration")) {
                // containsKey has already been checked, so getBoolean's false fallback applies
                // only when the key holds a non-boolean value, which reads as false rather than
                // failing.
                __isScaleCalibration = bundle.getBoolean("isScaleCalibration")
            } else {
                throw IllegalArgumentException("Required argument \"isScaleCalibration\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("canPublish")) {
                __canPublish = bundle.getBoolean("canPublish")
            } else {
                throw IllegalArgumentException("Required argument \"canPublish\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("wasUpdated")) {
                __wasUpdated = bundle.getBoolean("wasUpdated")
            } else {
                throw IllegalArgumentException("Required argument \"wasUpdated\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("canEdit")) {
                __canEdit = bundle.getBoolean("canEdit")
            } else {
                throw IllegalArgumentException("Required argument \"canEdit\" is missing and does not have an android:defaultValue")
            }
            // Arguments go in constructor order, with surfaceCalibration last.
            return SetCalibrationFragmentArgs(__calibrationTitle, __calibrationMessage, __calibrationHint, __isScaleCalibration, __canPublish, __wasUpdated, __canEdit, __surfaceCalibration)
        }

        /**
         * Reads the keys written by toSavedStateHandle and applies the same required and optional
         * rules as fromBundle. The difference is that the local values are nullable, so each null
         * is checked explicitly before the constructor call.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetCalibrationFragmentArgs {
            val __calibrationTitle : String?
            val __calibrationMessage : String?
            val __calibrationHint : String?
            val __isScaleCalibration : Boolean?
            val __canPublish : Boolean?
            val __wasUpdated : Boolean?
            val __canEdit : Boolean?
            val __surfaceCalibration : ParcelableSurfaceCalibration?
            if (savedStateHandle.contains("surfaceCalibration")) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java) || Serializable::class.java.isAssignableFrom(ParcelableSurfaceCalibration::class.java)) {
                    // SavedStateHandle.get is an unchecked generic read, so a value of the wrong
                    // type is not caught here and fails only where it is used.
                    __surfaceCalibration = savedStateHandle.get<ParcelableSurfaceCalibration?>("surfaceCalibration")
                } else {
                    throw UnsupportedOperationException(ParcelableSurfaceCalibration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __surfaceCalibration = null
            }
            if (savedStateHandle.contains("calibrationTitle")) {
                // The null check that follows lets Kotlin smart-cast the nullable local to String
                // for the constructor call.
                __calibrationTitle = savedStateHandle.get<String?>("calibrationTitle")
                if (__calibrationTitle == null) {
                    throw IllegalArgumentException("Argument \"calibrationTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calibrationTitle\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("calibrationMessage")) {
                __calibrationMessage = savedStateHandle.get<String?>("calibrationMessage")
                if (__calibrationMessage == null) {
                    throw IllegalArgumentException("Argument \"calibrationMessage\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calibrationMessage\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("calibrationHint")) {
                __calibrationHint = savedStateHandle.get<String?>("calibrationHint")
                if (__calibrationHint == null) {
                    throw IllegalArgumentException("Argument \"calibrationHint\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calibrationHint\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("isScaleCalibration")) {
                // Booleans are read as nullable objects, so a key stored with null is caught here
                // instead of turning into false, as it would through Bundle.getBoolean.
                __isScaleCalibration = savedStateHandle.get<Boolean>("isScaleCalibration")
                if (__isScaleCalibration == null) {
                    throw IllegalArgumentException("Argument \"isScaleCalibration\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isScaleCalibration\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("canPublish")) {
                __canPublish = savedStateHandle.get<Boolean>("canPublish")
                if (__canPublish == null) {
                    throw IllegalArgumentException("Argument \"canPublish\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"canPublish\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("wasUpdated")) {
                __wasUpdated = savedStateHandle.get<Boolean>("wasUpdated")
                if (__wasUpdated == null) {
                    throw IllegalArgumentException("Argument \"wasUpdated\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wasUpdated\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("canEdit")) {
                __canEdit = savedStateHandle.get<Boolean>("canEdit")
                if (__canEdit == null) {
                    throw IllegalArgumentException("Argument \"canEdit\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"canEdit\" is missing and does not have an android:defaultValue")
            }
            return SetCalibrationFragmentArgs(__calibrationTitle, __calibrationMessage, __calibrationHint,
                    __isScaleCalibration, __canPublish, __wasUpdated, __canEdit, __surfaceCalibration)
        }
    }
}
