/*
 * Contributes a module to the ActivityScope component that puts AssetConfigurationFragment into
 * the multibound Fragment map under its own class key, so lookups by that key return this
 * fragment.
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
  originClass = AssetConfigurationFragment::class
)
internal interface AssetConfigurationFragment_Fragment_ActivityScope_MultiBindingModule_30fc29be {
  @Binds
  @IntoMap
  @FragmentKey(AssetConfigurationFragment::class)
  public fun bindFragment(real: AssetConfigurationFragment): Fragment
}
