/*
 * Registers SetCalibrationFragment in the activity-scope map of fragments, keyed by its class, so
 * code that looks fragments up by class through that map can create it with injected dependencies.
 */
package com.ixlebex.android.annotations.fragments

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
@InternalBindingMarker(isMultibinding = true, originClass = SetCalibrationFragment::class)
public interface SetCalibrationFragment_Fragment_ActivityScope_MultiBindingModule_2b1188fc {
  /**
   * Binds the injected SetCalibrationFragment as a Fragment entry under its own class key; a
   * second entry with the same key in the same scope would make Dagger reject the map.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SetCalibrationFragment::class)
  public fun bindFragment(`real`: SetCalibrationFragment): Fragment
}
