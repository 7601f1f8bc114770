/*
 * Turns a PhotoImageType into its localized label, with one string resource for each of NORMAL,
 * PHOTOSPHERE and VIDEO.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources

import com.ixlebex.android.R
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

import timber.log.Timber

fun PhotoImageType.resourceString(resources: Resources): String {

    val resourceId =
        when (this) {
            PhotoImageType.NORMAL -> R.string.photo_imagetype_normal
            PhotoImageType.PHOTOSPHERE -> R.string.photo_imagetype_photosphere
            PhotoImageType.VIDEO -> R.string.photo_imagetype_video
            else -> {
                Timber.e("Unexpected PhotoImageType: $this")
                R.string.empty
            }
        }

    return resources.getString(resourceId)
}
