/*
 * A Dagger module that Anvil contributes to ActivityScope. It adds SubComponentsFragment to the
 * map of Fragment bindings, using its class as the key.
 */
package com.ixlebex.systems.fragments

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
@InternalBindingMarker(originClass = SubComponentsFragment::class, isMultibinding = true)
public interface SubComponentsFragment_Fragment_ActivityScope_MultiBindingModule_315633dd {
  /**
   * Binds with IntoMap creates no instance here. The map entry refers to whatever binding supplies
   * SubComponentsFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SubComponentsFragment::class)
  public fun bindFragment(real: SubComponentsFragment): Fragment
}
