/*
 * Holds the three navigation arguments of the field reports browser screen and converts them to
 * and from a Bundle or a SavedStateHandle. Each reader checks whether a key is present and
 * otherwise falls back to the constructor defaults: a null template UID and false flags. A partly
 * filled source therefore still yields a complete args object. The writers store all three keys,
 * so reading their output back with the matching reader gives the same values.
 */
package com.ixlebex.android.fieldreports.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FieldReportsBrowserFragmentArgs(
    val templateUid: String? = null,
    val navToDraftAssignedToMe: Boolean = false,
    val createNewDraft: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FieldReportsBrowserFragmentArgs {
            // The bundle's class loader is set before any read, so unparcelling its contents
            // resolves classes through this app's loader.
            bundle.setClassLoader(FieldReportsBrowserFragmentArgs::class.java.classLoader)
            val __templateUid : String?
            if (bundle.containsKey("templateUid")) {
                // A key that is present with a null value also gives null here, the same as an
                // absent key.
                __templateUid = bundle.getString("templateUid")
            } else {
                __templateUid = null
            }
            val __navToDraftAssignedToMe : Boolean
            if (bundle.containsKey("navToDraftAssignedToMe")) {
                __navToDraftAssignedToMe = bundle.getBoolean("navToDraftAssignedToMe")
            } else {
                __navToDraftAssignedToMe = false
            }
            val __createNewDraft : Boolean
            if (bundle.containsKey("createNewDraft")) {
                __createNewDraft = bundle.getBoolean("createNewDraft")
            } else {
                __createNewDraft = false
            }
            return FieldReportsBrowserFragmentArgs(__templateUid, __navToDraftAssignedToMe,
                    __createNewDraft)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FieldReportsBrowserFragmentArgs {
            val __templateUid : String?
            if (savedStateHandle.contains("templateUid")) {
                __templateUid = savedStateHandle["templateUid"]
            } else {
                __templateUid = null
            }
            // This is declared nullable because the handle can hold an explicit null under the
            // key. Unlike the Bundle path, that case throws instead of becoming false.
            val __navToDraftAssignedToMe : Boolean?
            if (savedStateHandle.contains("navToDraftAssignedToMe")) {
                __navToDraftAssignedToMe = savedStateHandle["navToDraftAssignedToMe"]
                if (__navToDraftAssignedToMe == null) {
                    throw IllegalArgumentException("Argument \"navToDraftAssignedToMe\" of type boolean does not support null values")
                }
            } else {
                __navToDraftAssignedToMe = false
            }
            val __createNewDraft : Boolean?
            if (savedStateHandle.contains("createNewDraft")) {
                __createNewDraft = savedStateHandle["createNewDraft"]
                if (__createNewDraft == null) {
                    throw IllegalArgumentException("Argument \"createNewDraft\" of type boolean does not support null values")
                }
            } else {
                __createNewDraft = false
            }
            return FieldReportsBrowserFragmentArgs(__templateUid, __navToDraftAssignedToMe,
                    __createNewDraft)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        // putString stores the key even when templateUid is null. fromBundle then finds the key
        // and reads null back, which matches the default.
        __result.putString("templateUid", this.templateUid)
        __result.putBoolean("navToDraftAssignedToMe", this.navToDraftAssignedToMe)
        __result.putBoolean("createNewDraft", this.createNewDraft)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // A null templateUid is stored as a present null. fromSavedStateHandle accepts that for
        // this String argument, while a null under either boolean key would throw.
        __result.set("templateUid", this.templateUid)
        __result.set("navToDraftAssignedToMe", this.navToDraftAssignedToMe)
        __result.set("createNewDraft", this.createNewDraft)
        return __result
    }
}
