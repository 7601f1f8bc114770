/*
 * Contributes a module to the ActivityScope component that adds AssetPTFiltersFragment to the
 * multibound Fragment map under its own class key, alongside its separate facade binding.
 */
package com.ixlebex.assetspt.fragments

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
  isMultibinding = true,
  originClass = AssetPTFiltersFragment::class
)
internal interface AssetPTFiltersFragment_Fragment_ActivityScope_MultiBindingModule_df8897a2 {
  @Binds
  @IntoMap
  @FragmentKey(AssetPTFiltersFragment::class)
  public fun bindFragment(real: AssetPTFiltersFragment): Fragment
}
