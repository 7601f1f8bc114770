/*
 * Value type pairing a PhotoImageType with whether it is checked.
 */
package com.ixlebex.android.views

import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

data class CheckableImageType(val checked: Boolean, val imageType: PhotoImageType)
