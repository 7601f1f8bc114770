/*
 * Adds AssetReferencePickerFragment to the ActivityScope map of Fragment bindings, keyed by its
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
    originClass = AssetReferencePickerFragment::class)
@ContributesTo(ActivityScope::class)
public interface AssetReferencePickerFragment_Fragment_ActivityScope_MultiBindingModule_ed54f5bd {
  @Binds
  @IntoMap
  @FragmentKey(AssetReferencePickerFragment::class)
  public fun bindFragment(real: AssetReferencePickerFragment): Fragment
}
