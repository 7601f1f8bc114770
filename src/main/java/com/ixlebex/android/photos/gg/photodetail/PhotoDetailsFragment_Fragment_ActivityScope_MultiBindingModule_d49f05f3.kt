package com.ixlebex.android.photos.gg.photodetail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Adds PhotoDetailsFragment to the activity-scope Fragment multibinding, keyed by its class
 * through FragmentKey.
 */
@InternalBindingMarker(
  isMultibinding = true,
  originClass = PhotoDetailsFragment::class,
)
@ContributesTo(ActivityScope::class)
public interface PhotoDetailsFragment_Fragment_ActivityScope_MultiBindingModule_d49f05f3 {
  @FragmentKey(PhotoDetailsFragment::class)
  public fun bindFragment(real: PhotoDetailsFragment): Fragment
}
