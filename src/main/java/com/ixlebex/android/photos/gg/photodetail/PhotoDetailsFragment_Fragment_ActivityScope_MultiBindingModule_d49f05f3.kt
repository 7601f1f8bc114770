/*
 * Dagger module contributed to the ActivityScope component. It binds PhotoDetailsFragment into the
 * class-keyed map of Fragment entries, so code creating fragments from that map can obtain it with
 * its injected dependencies.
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
  originClass = PhotoDetailsFragment::class,
)
@ContributesTo(ActivityScope::class)
public interface PhotoDetailsFragment_Fragment_ActivityScope_MultiBindingModule_d49f05f3 {
  @Binds
  @IntoMap
  @FragmentKey(PhotoDetailsFragment::class)
  public fun bindFragment(real: PhotoDetailsFragment): Fragment
}
