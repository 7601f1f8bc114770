package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Puts PhotoGalleryFragment into the activity-scoped Fragment map, keyed by its class.
 */
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = PhotoGalleryFragment::class)
public interface PhotoGalleryFragment_Fragment_ActivityScope_MultiBindingModule_044c68e7 {
  @FragmentKey(PhotoGalleryFragment::class)
  public fun bindFragment(real: PhotoGalleryFragment): Fragment
}
