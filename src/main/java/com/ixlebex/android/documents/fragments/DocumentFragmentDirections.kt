package com.ixlebex.android.documents.fragments

import androidx.navigation.NavDirections
import com.ixlebex.android.NavigationDocumentsDirections

class DocumentFragmentDirections private constructor() {
    companion object {
        /**
         * For opening subfolder view of a given folder in the documents folder
         */
        fun openSubFolder(path: String? = null): NavDirections {
            // Delegates to the graph-level action, passing a null path through unchanged.
            return NavigationDocumentsDirections.openSubFolder(path)
        }
    }
}
