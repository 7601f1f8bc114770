package com.ixlebex.android.photos

import android.os.Parcelable
import com.ixlebex.android.core.photos.tags.PhotoTag
import kotlinx.parcelize.Parcelize

/**
 * What the photo edit screen returns (extra RESULT_PHOTO_EDIT): the tags chosen for the new photo.
 */
@Parcelize
data class PhotoEditResult(val tags: Set<PhotoTag> = emptySet()) : Parcelable
