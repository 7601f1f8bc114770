/*
 * Holds the document picker's four navigation arguments and converts them to and from a Bundle and
 * a SavedStateHandle under the same string keys. The two writers store every field. The two
 * readers take a key only when it is present and otherwise fall back to the constructor defaults,
 * so a write followed by a read gives back an equal object. The key strings must match across all
 * four methods, or a value written by one is silently replaced by its default in another.
 */
package com.ixlebex.android.components.documents

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Defaults are null, false, "Multiple" and "". A reader that finds a key missing uses these same
 * values.
 */
data class DocumentReferencePickerFragmentArgs(
    val previouslySelectedUidsConcat: String? = null,
    val isDeepLink: Boolean = false,
    val documentPickerMode: String = "Multiple",
    val filteredFormats: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null value is still stored under the key, so the key counts as present. fromBundle
        // then reads it back as null, which matches the default.
        result.putString("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
        result.putBoolean("isDeepLink", this.isDeepLink)
        result.putString("documentPickerMode", this.documentPickerMode)
        result.putString("filteredFormats", this.filteredFormats)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
        result.set("isDeepLink", this.isDeepLink)
        result.set("documentPickerMode", this.documentPickerMode)
        result.set("filteredFormats", this.filteredFormats)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentReferencePickerFragmentArgs {
            var previouslySelectedUidsConcat: String?
            bundle.classLoader = DocumentReferencePickerFragmentArgs::class.java.classLoader
            var isDeepLink: Boolean
            if (bundle.containsKey("previouslySelectedUidsConcat")) {
                previouslySelectedUidsConcat = bundle.getString("previouslySelectedUidsConcat")
            } else {
                previouslySelectedUidsConcat = null
            }
            if (bundle.containsKey("isDeepLink")) {
                // getBoolean gives false for a value that is missing or of the wrong type, so this
                // path never throws.
                isDeepLink = bundle.getBoolean("isDeepLink")
            } else {
                isDeepLink = false
            }

            // The two cases differ. A missing key gives "Multiple", while a key that is present
            // but holds null throws. For example, putString("documentPickerMode", null) is
            // rejected here.
            val documentPickerMode =
                if (bundle.containsKey("documentPickerMode")) bundle.getString("documentPickerMode") ?: throw IllegalArgumentException("Argument \"documentPickerMode\" is marked as non-null but was passed a null value.")
                else "Multiple"

            val filteredFormats =
                if (bundle.containsKey("filteredFormats")) bundle.getString("filteredFormats") ?: throw IllegalArgumentException("Argument \"filteredFormats\" is marked as non-null but was passed a null value.")
                else ""

            return DocumentReferencePickerFragmentArgs(
                previouslySelectedUidsConcat,
                isDeepLink,
                documentPickerMode,
                filteredFormats
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentReferencePickerFragmentArgs {
            var previouslySelectedUidsConcat: String?
            var isDeepLink: Boolean
            if (savedStateHandle.contains("previouslySelectedUidsConcat")) {
                previouslySelectedUidsConcat = savedStateHandle.get<String?>("previouslySelectedUidsConcat")
            } else {
                previouslySelectedUidsConcat = null
            }
            if (savedStateHandle.contains("isDeepLink")) {
                // Unlike fromBundle, a present but null isDeepLink throws here instead of becoming
                // false.
                isDeepLink = (savedStateHandle.get<Boolean?>("isDeepLink") ?: throw IllegalArgumentException("Argument \"isDeepLink\" of type boolean does not support null values"))
            } else {
                isDeepLink = false
            }
            val documentPickerMode =
                if (savedStateHandle.contains("documentPickerMode")) savedStateHandle.get<String>("documentPickerMode") ?: throw IllegalArgumentException("Argument \"documentPickerMode\" is marked as non-null but was passed a null value")
                else "Multiple"

            val filteredFormats =
                if (savedStateHandle.contains("filteredFormats")) savedStateHandle.get<String>("filteredFormats") ?: throw IllegalArgumentException("Argument \"filteredFormats\" is marked as non-null but was passed a null value")
                else ""

            // Arguments are passed by position, so their order must follow the constructor's
            // parameters.
            return DocumentReferencePickerFragmentArgs(previouslySelectedUidsConcat, isDeepLink, documentPickerMode, filteredFormats)
        }
    }
}
