/*
 * Finds the PhotoType whose type equals this source's type; null when none matches.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.pgfoundation.domain.models.photo.PhotoCreationSource
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType

fun PhotoCreationSource.toPhotoType() : PhotoType? = PhotoType.entries.find { it.type == type }
