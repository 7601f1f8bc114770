/*
 * Dagger module contributed to the ActivityScope component. It binds PhotoDetailsContainerFragment
 * into the map of Fragment entries keyed by class, so that fragment can be looked up by its class
 * and built with its injected flags.
 */
package com.ixlebex.android.photos.gg.photodetail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
  isMultibinding = true,
  originClass = PhotoDetailsContainerFragment::class,
)
@ContributesTo(ActivityScope::class)
public interface PhotoDetailsContainerFragment_Fragment_ActivityScope_MultiBindingModule_fd01f9d6 {
  @Binds
  @IntoMap
  @FragmentKey(PhotoDetailsContainerFragment::class)
  public fun bindFragment(real: PhotoDetailsContainerFragment): Fragment
}
