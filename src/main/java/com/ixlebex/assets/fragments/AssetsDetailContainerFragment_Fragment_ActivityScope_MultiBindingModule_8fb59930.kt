/*
 * Registers AssetsDetailContainerFragment in the activity-scoped Fragment map under its own class
 * key, so a lookup in that map by class can construct it through Dagger.
 */
package com.ixlebex.assets.fragments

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
@InternalBindingMarker(
    originClass = AssetsDetailContainerFragment::class,
    isMultibinding = true,
)
public interface AssetsDetailContainerFragment_Fragment_ActivityScope_MultiBindingModule_8fb59930 {
  /**
   * IntoMap with FragmentKey puts the fragment under its class key. A second binding with the same
   * key in this map would fail the Dagger graph.
   */
  @Binds
  @IntoMap
  @FragmentKey(AssetsDetailContainerFragment::class)
  public fun bindFragment(real: AssetsDetailContainerFragment): Fragment
}
