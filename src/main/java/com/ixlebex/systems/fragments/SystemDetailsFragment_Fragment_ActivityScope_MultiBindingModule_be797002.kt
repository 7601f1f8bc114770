/*
 * Dagger module that Anvil contributes to the ActivityScope component. It adds
 * SystemDetailsFragment to the multibound map of Fragment, keyed by its class, so code that
 * injects the map can create this fragment by looking up its class.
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
@InternalBindingMarker(originClass = SystemDetailsFragment::class, isMultibinding = true)
public interface SystemDetailsFragment_Fragment_ActivityScope_MultiBindingModule_be797002 {
  /**
   * This method has no body, so Dagger supplies the argument from SystemDetailsFragment's own
   * binding and stores it in the map under that class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SystemDetailsFragment::class)
  public fun bindFragment(real: SystemDetailsFragment): Fragment
}
