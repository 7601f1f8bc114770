/*
 * Holds the optional folder path passed to the document fragment and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "path".
 */
package com.ixlebex.android.documents.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentFragmentArgs(
    val path: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("path", this.path)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("path", this.path)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(DocumentFragmentArgs::class.java.classLoader)
            var path : String? = null
            // A missing key and a stored null both give a null path.
            if (bundle.containsKey("path")) {
                path = bundle.getString("path")
            }
            return DocumentFragmentArgs(path)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentFragmentArgs {
            var path : String? = null
            // As with the bundle, an absent key leaves the path null.
            if (savedStateHandle.contains("path")) {
                path = savedStateHandle["path"]
            }
            return DocumentFragmentArgs(path)
        }
    }
}
