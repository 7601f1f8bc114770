/*
 * Turns an inflated view into a FragmentPhotoGalleryBinding by delegating to the binding's bind
 * function.
 */
package com.ixlebex.android.fragments

import android.view.View
import com.ixlebex.android.databinding.FragmentPhotoGalleryBinding

internal object PhotoGalleryBinder : (View) -> FragmentPhotoGalleryBinding by FragmentPhotoGalleryBinding::bind
