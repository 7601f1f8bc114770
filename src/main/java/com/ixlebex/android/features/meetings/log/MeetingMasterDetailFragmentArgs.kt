/*
 * Holds the navigation arguments of the meeting master-detail screen and converts them to and from
 * a Bundle and a SavedStateHandle under the same seven keys. Only projectUid is required. When a
 * key is absent, the readers fall back to false for isInternal, 1 for meetingNumInSeries and null
 * for the optional strings. Writers and readers must keep identical key names, because a key
 * renamed on one side makes the other side silently use its default, or throw in the case of
 * projectUid.
 */
package com.ixlebex.android.features.meetings.log

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Each default here matches the fallback used in fromBundle and fromSavedStateHandle, so args
 * built directly and args read from a container holding only projectUid are equal.
 */
data class MeetingMasterDetailFragmentArgs(
    val projectUid: String,
    val isInternal: Boolean = false,
    val meetingUid: String? = null,
    val meetingNumInSeries: Long = 1L,
    val meetingTitle: String? = null,
    val meetingItemUid: String? = null,
    val referrerType: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every key is written, nulls included, so containsKey is true for each property after a
        // round trip, and a null optional string reads back as null.
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putBoolean("isInternal", this.isInternal)
        result.putString("meetingUid", this.meetingUid)
        result.putLong("meetingNumInSeries", this.meetingNumInSeries)
        result.putString("meetingTitle", this.meetingTitle)
        result.putString("meetingItemUid", this.meetingItemUid)
        result.putString("referrerType", this.referrerType)
        return result
    }

    /**
     * Uses the same keys and values as toBundle, but stores them in a SavedStateHandle for
     * fromSavedStateHandle to rebuild, with the Boolean and Long held as boxed values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        result.set("isInternal", this.isInternal)
        result.set("meetingUid", this.meetingUid)
        result.set("meetingNumInSeries", this.meetingNumInSeries)
        result.set("meetingTitle", this.meetingTitle)
        result.set("meetingItemUid", this.meetingItemUid)
        result.set("referrerType", this.referrerType)
        return result
    }

    /**
     * Compares all seven properties and requires the exact same runtime class, so a null other
     * fails the javaClass check.
     */
    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeetingMasterDetailFragmentArgs

        if (projectUid != other.projectUid) return false
        if (isInternal != other.isInternal) return false
        if (meetingUid != other.meetingUid) return false
        if (meetingNumInSeries != other.meetingNumInSeries) return false
        if (meetingTitle != other.meetingTitle) return false
        if (meetingItemUid != other.meetingItemUid) return false
        if (referrerType != other.referrerType) return false

        return true
    }

    override public fun hashCode(): Int {
        // Folds the properties in the same order that equals checks them, multiplying the running
        // value by 31 before adding each one and using 0 for a null string, so equal args always
        // hash alike.
        var result = projectUid.hashCode()
        result = 31 * result + isInternal.hashCode()
        result = 31 * result + (meetingUid?.hashCode() ?: 0)
        result = 31 * result + meetingNumInSeries.hashCode()
        result = 31 * result + (meetingTitle?.hashCode() ?: 0)
        result = 31 * result + (meetingItemUid?.hashCode() ?: 0)
        result = 31 * result + (referrerType?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeetingMasterDetailFragmentArgs {
            // Sets the class loader the bundle uses if it has to unparcel its contents before the
            // reads below.
            bundle.setClassLoader(MeetingMasterDetailFragmentArgs::class.java.classLoader)
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __isInternal : Boolean
            if (bundle.containsKey("isInternal")) {
                // getBoolean yields false when the value is absent or not a Boolean, so unlike
                // fromSavedStateHandle this path never rejects a null isInternal.
                __isInternal = bundle.getBoolean("isInternal")
            } else {
                __isInternal = false
            }
            val __meetingUid : String?
            __meetingUid = if (bundle.containsKey("meetingUid")) {
                bundle.getString("meetingUid")
            } else {
                null
            }
            val __meetingNumInSeries : Long
            // A missing count falls back to 1. For example, a bundle holding only projectUid "p"
            // yields meetingNumInSeries 1, isInternal false and null strings.
            if (bundle.containsKey("meetingNumInSeries")) {
                __meetingNumInSeries = bundle.getLong("meetingNumInSeries")
            } else {
                __meetingNumInSeries = 1L
            }
            val __meetingTitle : String?
            __meetingTitle = if (bundle.containsKey("meetingTitle")) {
                bundle.getString("meetingTitle")
            } else {
                null
            }
            val __meetingItemUid : String?
            __meetingItemUid = if (bundle.containsKey("meetingItemUid")) {
                bundle.getString("meetingItemUid")
            } else {
                null
            }
            val __referrerType : String?
            __referrerType = if (bundle.containsKey("referrerType")) {
                bundle.getString("referrerType")
            } else {
                null
            }
            return MeetingMasterDetailFragmentArgs(__projectUid, __isInternal,
                __meetingUid, __meetingNumInSeries, __meetingTitle, __meetingItemUid,
                __referrerType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeetingMasterDetailFragmentArgs {
            // Unlike fromBundle, a key that is present but holds null is rejected for the Boolean
            // and Long properties as well as for projectUid, because SavedStateHandle returns
            // nullable boxed values rather than primitive defaults.
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __isInternal : Boolean?
            if (savedStateHandle.contains("isInternal")) {
                __isInternal = savedStateHandle["isInternal"]
                if (__isInternal == null) {
                    throw IllegalArgumentException("Argument \"isInternal\" of type boolean does not support null values")
                }
            } else {
                __isInternal = false
            }
            val __meetingUid : String?
            __meetingUid = if (savedStateHandle.contains("meetingUid")) {
                savedStateHandle["meetingUid"]
            } else {
                null
            }
            val __meetingNumInSeries : Long?
            if (savedStateHandle.contains("meetingNumInSeries")) {
                // For example, a handle with meetingNumInSeries set to null throws here, while a
                // handle without that key yields 1.
                __meetingNumInSeries = savedStateHandle["meetingNumInSeries"]
                if (__meetingNumInSeries == null) {
                    throw IllegalArgumentException("Argument \"meetingNumInSeries\" of type long does not support null values")
                }
            } else {
                __meetingNumInSeries = 1L
            }
            val __meetingTitle : String?
            __meetingTitle = if (savedStateHandle.contains("meetingTitle")) {
                savedStateHandle["meetingTitle"]
            } else {
                null
            }
            val __meetingItemUid : String?
            __meetingItemUid = if (savedStateHandle.contains("meetingItemUid")) {
                savedStateHandle["meetingItemUid"]
            } else {
                null
            }
            val __referrerType : String?
            __referrerType = if (savedStateHandle.contains("referrerType")) {
                savedStateHandle["referrerType"]
            } else {
                null
            }
            // Smart casts narrow the checked nullable locals to the constructor's non-null types
            // here, because each null branch above has already thrown.
            return MeetingMasterDetailFragmentArgs(__projectUid, __isInternal,
                __meetingUid, __meetingNumInSeries, __meetingTitle, __meetingItemUid,
                __referrerType)
        }
    }
}
