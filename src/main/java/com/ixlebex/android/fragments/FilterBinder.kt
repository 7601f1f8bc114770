/*
 * Inflates nothing: it binds the filter fragment's layout to an already created view.
 */
package com.ixlebex.android.fragments

import android.view.View
import com.ixlebex.android.databinding.FragmentPhotoGalleryFilterBinding

internal object FilterBinder : (View) -> FragmentPhotoGalleryFilterBinding by FragmentPhotoGalleryFilterBinding::bind
