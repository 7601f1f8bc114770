/*
 * Registers AssetStatisticsFragment in the ActivityScope component's map of fragments, keyed by
 * the fragment's class, so code looking up a Fragment by class can get this one.
 */
package com.ixlebex.assets.aggregation.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetStatisticsFragment::class)
@kotlin.Suppress(
    "NAME_SHADOWING",
    "PackageDirectoryMismatch",
    "RedundantVisibilityModifier"
)
public abstract interface AssetStatisticsFragment_Fragment_ActivityScope_MultiBindingModule_4d36a26c
    {
  // Adds a map entry typed as Fragment for the AssetStatisticsFragment key. Dagger fails if
  // another binding in the same component uses this key.
  @Binds
  @IntoMap
  @FragmentKey(AssetStatisticsFragment::class)
  public abstract fun bindFragment(real: AssetStatisticsFragment): Fragment
}
