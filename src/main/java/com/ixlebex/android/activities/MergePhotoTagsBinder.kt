/*
 * Function object producing a MergePhotoTagsBinding bound to the root view of the detail
 * activity's binding, so that binding must already exist when invoked.
 */
package com.ixlebex.android.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.ixlebex.android.databinding.MergePhotoTagsBinding

internal class MergePhotoTagsBinder(
	private val activity: AppCompatActivity,
	private val photoDetailActivity: PhotoDetailActivity
) : () -> ViewBinding {

	override fun invoke(): ViewBinding = MergePhotoTagsBinding.bind(photoDetailActivity.binding.root)

}
