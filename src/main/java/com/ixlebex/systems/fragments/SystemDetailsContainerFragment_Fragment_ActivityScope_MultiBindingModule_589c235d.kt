/*
 * Dagger module contributed to ActivityScope that adds SystemDetailsContainerFragment to the
 * multibound map of Fragment bindings, keyed by its class.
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
@InternalBindingMarker(isMultibinding = true, originClass = SystemDetailsContainerFragment::class)
public interface SystemDetailsContainerFragment_Fragment_ActivityScope_MultiBindingModule_589c235d {

  /**
   * Having no body, the binding takes its instance from the fragment's injectable constructor; a
   * second binding with the same FragmentKey in this scope would make Dagger reject the map.
   */
  @Binds
  @FragmentKey(clazz = SystemDetailsContainerFragment::class)
  @IntoMap
  public fun bindFragment(`impl`: SystemDetailsContainerFragment): Fragment
}
