/*
 * Function object that inflates a new ActivityPhotoDetailBinding with the activity's layout
 * inflater on each call. The declared result type is only ViewBinding.
 */
package com.ixlebex.android.activities

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.ixlebex.android.databinding.ActivityPhotoDetailBinding

internal class PhotoDetailBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {

	override fun invoke(): ViewBinding = ActivityPhotoDetailBinding.inflate(activity.layoutInflater)

}
