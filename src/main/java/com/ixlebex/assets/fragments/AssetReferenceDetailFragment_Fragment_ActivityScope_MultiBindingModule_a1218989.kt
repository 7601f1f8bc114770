/*
 * Adds AssetReferenceDetailFragment to the ActivityScope map of Fragment bindings, keyed by its
 * class.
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
@InternalBindingMarker(isMultibinding = true,
    originClass = AssetReferenceDetailFragment::class)
@ContributesTo(ActivityScope::class)
public interface AssetReferenceDetailFragment_Fragment_ActivityScope_MultiBindingModule_a1218989 {
  @Binds
  @IntoMap
  @FragmentKey(AssetReferenceDetailFragment::class)
  public fun bindFragment(real: AssetReferenceDetailFragment): Fragment
}
