/*
 * Maps a single photo to its uid string.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.dmodel.Photo

internal object TagUidMapper : (Photo) -> String {

	override fun invoke(photo: Photo): String = photo.uid

}
