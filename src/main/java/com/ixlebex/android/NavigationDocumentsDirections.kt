/*
 * Wraps an optional folder path as NavDirections for the openSubFolder action. Callers get it only
 * through the companion factory, and a null path is stored under the "path" key with a null value.
 */
package com.ixlebex.android

import android.os.Bundle
import androidx.navigation.NavDirections

class NavigationDocumentsDirections private constructor() {
    private data class OpenSubFolder(
        val path: String? = null
    ) : NavDirections {
        override val actionId = R.id.openSubFolder

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("path", this.path)
                return result
            }
    }

    companion object {
        fun openSubFolder(path: String? = null): NavDirections = OpenSubFolder(path)
    }
}
