/*
 * Holds two optional navigation arguments, a concatenated string of previously selected uids and a
 * flag to hide the toolbar, and converts them to and from a Bundle or SavedStateHandle. Each
 * reader takes a key only when it is present, so a missing key gets the constructor's default of
 * null or false. Both writers always store both keys, so passing their result back to the matching
 * reader gives an equal instance.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AssetSystemsReferencePickerFacadeArgs(
    val previouslySelectedUidsConcat: String? = null,
    val forceToolbarHide: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetSystemsReferencePickerFacadeArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = AssetSystemsReferencePickerFacadeArgs::class.java.classLoader
            return AssetSystemsReferencePickerFacadeArgs(
                if (bundle.containsKey("previouslySelectedUidsConcat")) bundle.getString("previouslySelectedUidsConcat") else null,
                if (bundle.containsKey("forceToolbarHide")) bundle.getBoolean("forceToolbarHide") else false
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetSystemsReferencePickerFacadeArgs {
            return AssetSystemsReferencePickerFacadeArgs(
                if (savedStateHandle.contains("previouslySelectedUidsConcat")) savedStateHandle["previouslySelectedUidsConcat"] else null,
                if (savedStateHandle.contains("forceToolbarHide")) savedStateHandle["forceToolbarHide"] ?: throw IllegalArgumentException("Argument \"forceToolbarHide\" of type boolean does not support null values") else false
            )
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
        __result.putBoolean("forceToolbarHide", this.forceToolbarHide)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["previouslySelectedUidsConcat"] = this.previouslySelectedUidsConcat
        __result["forceToolbarHide"] = this.forceToolbarHide
        return __result
    }
}
