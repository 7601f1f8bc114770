/*
 * Anvil module contributed to ActivityScope that binds PhotoGalleryFragment into Dagger's map of
 * Fragment instances under its class as the FragmentKey, so the map holds an entry for that
 * fragment whose instance Dagger supplies.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = PhotoGalleryFragment::class)
public interface PhotoGalleryFragment_Fragment_ActivityScope_MultiBindingModule_044c68e7 {
  @Binds
  @IntoMap
  @FragmentKey(PhotoGalleryFragment::class)
  public fun bindFragment(real: PhotoGalleryFragment): Fragment
}
