/*
 * Contributes ACSPhotoViewFragment to the ProjectScope Dagger graph as one entry in a multibound
 * map of Fragment instances, keyed by its class through FragmentKey.
 */
package com.ixlebex.android.photos.gg.photodetail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = ACSPhotoViewFragment::class
)
interface ACSPhotoViewFragment_Fragment_ProjectScope_MultiBindingModule_83a3a321 {
  /**
   * Binds declares no provider of its own, so Dagger must already know how to build
   * ACSPhotoViewFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(ACSPhotoViewFragment::class)
  fun bindFragment(real: ACSPhotoViewFragment): Fragment
}
