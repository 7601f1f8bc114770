/*
 * Labels a photo tag with its own display value.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.photos.tags.PhotoTag

internal object PhotoTagLabel : (PhotoTag) -> CharSequence by { tag: PhotoTag -> tag.displayValue }
