/*
 * Function object that forwards a list of uid strings to
 * PhotoDetailActivity.loadPhotoUidsIntoAdapter.
 */
package com.ixlebex.android.activities

internal class LoadPhotoUidsReference(private val activity: PhotoDetailActivity) : (List<String>) -> Unit {

	override fun invoke(uids: List<String>) {
		activity.loadPhotoUidsIntoAdapter(uids)
	}

}
