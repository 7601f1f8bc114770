/*
 * Puts ElephantMarkupsExtensionFragment into the ActivityScope graph's map of Fragment instances,
 * keyed by fragment class, so looking up that class returns this fragment.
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

/**
 * Generated binding for [ElephantMarkupsExtensionFragment]
 */
@Module
@InternalBindingMarker(
  originClass = ElephantMarkupsExtensionFragment::class,
  isMultibinding = true,
)
@ContributesTo(ActivityScope::class)
public interface ElephantMarkupsExtensionFragment_Fragment_ActivityScope_MultiBindingModule_7c7e45c7 {
  /**
   * The FragmentKey value becomes the map key, and Dagger rejects the graph if two bindings use
   * the same key.
   */
  @Binds
  @IntoMap
  @FragmentKey(ElephantMarkupsExtensionFragment::class)
  public fun bindFragment(real: ElephantMarkupsExtensionFragment): Fragment
}
