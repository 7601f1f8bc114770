/*
 * Maps a list of photos to their uids, keeping order and duplicates.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.dmodel.Photo

internal object PhotoUidsMapper : (List<Photo>) -> List<String> {

	override fun invoke(photos: List<Photo>): List<String> = photos.map { it.uid }

}
