/*
 * Contributes a Dagger module to the activity-scoped component that puts PhotoPagerFragment into
 * the Fragment map under its own class key, so lookups by that class get the fragment with its
 * dependencies injected.
 */
package com.ixlebex.android.photos.gg.photopager

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@InternalBindingMarker(
  isMultibinding = true,
  originClass = PhotoPagerFragment::class
)
@Module
@ContributesTo(ActivityScope::class)
interface PhotoPagerFragment_Fragment_ActivityScope_MultiBindingModule_6a3f7659 {
  @Binds
  @IntoMap
  @FragmentKey(PhotoPagerFragment::class)
  public fun bindFragment(real: PhotoPagerFragment): Fragment
}
