/*
 * Layout ids that link composables to refs in uploadButtonConstraintSet, so each value must stay
 * unique.
 */
package com.ixlebex.android.files.upload.compose

internal object UploadButtonItemIds {
    const val CONTENT = "content"
    const val ADD_BUTTON = "addButton"
}
