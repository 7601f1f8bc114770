/*
 * Maps an asset type to its lowercase display string from resources.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources

import com.ixlebex.android.R
import com.ixlebex.android.dmodel.AssetReference.AssetType

fun AssetType.toUserString(resources: Resources): String {
    // Any asset type not listed here resolves to R.string.empty.
    return resources.getString(
        when(this) {
            AssetType.PHOTO -> R.string.photo_lowercased
            AssetType.DOCUMENT -> R.string.document_lowercased
            AssetType.SNAPSHOT -> R.string.snapshot_lowercased
            AssetType.TASK -> R.string.task_lowercased
            AssetType.SHEET -> R.string.sheet_lowercased
            AssetType.FORM -> R.string.form_lowercased
            else -> R.string.empty
        },
    )
}
