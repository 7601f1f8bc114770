/*
 * Holds the arguments of the issue-types screen and converts them to and from a Bundle or a
 * SavedStateHandle under the same five keys. Only projectUid is required, and the other values
 * fall back to false or null when their key is absent. Both from methods read each key, apply its
 * default when it is missing, and throw IllegalArgumentException when projectUid is missing or
 * null before building the instance. A round trip through the matching to method therefore yields
 * an equal object.
 */
package com.ixlebex.android.issues.type

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IssueTypesFragmentArgs(
    val projectUid: String,
    val isIssueActivityContained: Boolean = false,
    val launchFlow: String? = null,
    val locationUid: String? = null,
    val openBy: String? = null
) : NavArgs {

    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // Null optional strings are still written, so the key exists with a null value and reads
        // back as null, the same as its default.
        __outBundle.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
        __outBundle.putString("launchFlow", this.launchFlow)
        __outBundle.putString("locationUid", this.locationUid)
        __outBundle.putString("projectUid", this.projectUid)
        __outBundle.putString("openBy", this.openBy)
        return __outBundle
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        // As with the Bundle, every key is set even when its value is null, so the handle always
        // contains all five keys.
        __outSavedStateHandle.set("isIssueActivityContained", this.isIssueActivityContained)
        __outSavedStateHandle.set("launchFlow", this.launchFlow)
        __outSavedStateHandle.set("locationUid", this.locationUid)
        __outSavedStateHandle.set("projectUid", this.projectUid)
        __outSavedStateHandle.set("openBy", this.openBy)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueTypesFragmentArgs {
            // The class loader is set before any read so that values unparceled from the bundle
            // resolve against this class's loader.
            bundle.classLoader = IssueTypesFragmentArgs::class.java.classLoader
            val __isIssueActivityContained : Boolean
            if (bundle.containsKey("isIssueActivityContained")) {
                __isIssueActivityContained = bundle.getBoolean("isIssueActivityContained")
            } else {
                // A missing key gives false, which matches the constructor default.
                __isIssueActivityContained = false
            }
            val __launchFlow : String?
            if (bundle.containsKey("launchFlow")) {
                __launchFlow = bundle.getString("launchFlow")
            } else {
                __launchFlow = null
            }
            val __locationUid : String?
            if (bundle.containsKey("locationUid")) {
                __locationUid = bundle.getString("locationUid")
            } else {
                __locationUid = null
            }
            // projectUid has no default, so a missing key or a stored null fails the whole parse
            // rather than yielding a partial object.
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __openBy : String?
            if (bundle.containsKey("openBy")) {
                __openBy = bundle.getString("openBy")
            } else {
                __openBy = null
            }
            // Values go in constructor order, with projectUid first, which differs from the order
            // in which the keys are read.
            return IssueTypesFragmentArgs(__projectUid, __isIssueActivityContained,
                    __launchFlow, __locationUid, __openBy)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssueTypesFragmentArgs {
            // The value is nullable here because the handle returns boxed values. A present key
            // holding null is rejected since the field is a plain Boolean, while an absent key
            // falls back to false.
            val __isIssueActivityContained : Boolean?
            if (savedStateHandle.contains("isIssueActivityContained")) {
                __isIssueActivityContained = savedStateHandle["isIssueActivityContained"]
                if (__isIssueActivityContained == null) {
                    throw IllegalArgumentException("Argument \"isIssueActivityContained\" of type boolean does not support null values")
                }
            } else {
                __isIssueActivityContained = false
            }
            val __launchFlow : String?
            if (savedStateHandle.contains("launchFlow")) {
                __launchFlow = savedStateHandle["launchFlow"]
            } else {
                __launchFlow = null
            }
            val __locationUid : String?
            if (savedStateHandle.contains("locationUid")) {
                __locationUid = savedStateHandle["locationUid"]
            } else {
                __locationUid = null
            }
            // The same rule as the Bundle path applies: the key must exist and must not hold null.
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val __openBy : String?
            if (savedStateHandle.contains("openBy")) {
                __openBy = savedStateHandle["openBy"]
            } else {
                __openBy = null
            }
            return IssueTypesFragmentArgs(__projectUid, __isIssueActivityContained,
                    __launchFlow, __locationUid, __openBy)
        }
    }
}
