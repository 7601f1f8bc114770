/*
 * Holds the three navigation arguments of the forms home screen and moves them to and from a
 * Bundle or a SavedStateHandle under the same three string keys. A sender builds the object and
 * calls toBundle or toSavedStateHandle, and the receiver rebuilds it with the matching companion
 * function. On the way back, any absent key falls back to the constructor default, so an empty
 * Bundle yields null, null and false.
 */
package com.ixlebex.android.fieldreports.home

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.ixlebex.android.core.picker.NestedElement

data class FormsHomeFragmentArgs(
        val formInstanceUid: String? = null,
        val filterElements: Array<NestedElement>? = null,
        val navToDraftAssignedToMe: Boolean = false
) : NavArgs {
    /**
     * All three keys are written even when the value is null. fromBundle therefore finds each key
     * present and reads the null back, rather than taking the default path.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("formInstanceUid", this.formInstanceUid)
        __result.putParcelableArray("filterElements", this.filterElements)
        __result.putBoolean("navToDraftAssignedToMe", this.navToDraftAssignedToMe)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("formInstanceUid", this.formInstanceUid)
        __result.set("filterElements", this.filterElements)
        __result.set("navToDraftAssignedToMe", this.navToDraftAssignedToMe)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormsHomeFragmentArgs {
            // Set before any read so the Bundle unparcels NestedElement with the app's class
            // loader. Without it, a Bundle restored from a parcel can fail to find that class.
            bundle.classLoader = FormsHomeFragmentArgs::class.java.classLoader
            val __formInstanceUid : String?
            if (bundle.containsKey("formInstanceUid")) {
                __formInstanceUid = bundle.getString("formInstanceUid")
            } else {
                __formInstanceUid = null
            }
            val __filterElements : Array<NestedElement>?
            if (bundle.containsKey("filterElements")) {
                // The array comes back typed as Parcelable, so each element is cast. A
                // non-NestedElement entry throws ClassCastException, and a stored null stays null.
                // For example, a stored array of two elements yields a new two-element
                // Array<NestedElement>.
                __filterElements = bundle.getParcelableArray("filterElements")?.map { it as NestedElement }?.toTypedArray()
            } else {
                __filterElements = null
            }
            val __navToDraftAssignedToMe : Boolean
            if (bundle.containsKey("navToDraftAssignedToMe")) {
                __navToDraftAssignedToMe = bundle.getBoolean("navToDraftAssignedToMe")
            } else {
                __navToDraftAssignedToMe = false
            }
            return FormsHomeFragmentArgs(__formInstanceUid, __filterElements, __navToDraftAssignedToMe)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FormsHomeFragmentArgs {
            val __formInstanceUid : String?
            if (savedStateHandle.contains("formInstanceUid")) {
                __formInstanceUid = savedStateHandle.get<String?>("formInstanceUid")
            } else {
                __formInstanceUid = null
            }
            val __filterElements : Array<NestedElement>?
            if (savedStateHandle.contains("filterElements")) {
                __filterElements = savedStateHandle.get<Array<Parcelable>?>("filterElements")?.map { it as NestedElement }?.toTypedArray()
            } else {
                __filterElements = null
            }
            // Unlike fromBundle, this rejects a key that is present with a null value by throwing
            // IllegalArgumentException. A missing key still gives false.
            val __navToDraftAssignedToMe : Boolean?
            if (savedStateHandle.contains("navToDraftAssignedToMe")) {
                __navToDraftAssignedToMe = savedStateHandle["navToDraftAssignedToMe"]
                if (__navToDraftAssignedToMe == null) {
                    throw IllegalArgumentException("Argument \"navToDraftAssignedToMe\" of type boolean does not support null values")
                }
            } else {
                __navToDraftAssignedToMe = false
            }
            return FormsHomeFragmentArgs(__formInstanceUid, __filterElements,
                    __navToDraftAssignedToMe)
        }
    }
}
