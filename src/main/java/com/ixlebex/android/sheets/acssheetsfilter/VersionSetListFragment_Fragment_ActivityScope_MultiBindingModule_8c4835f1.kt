/*
 * Registers VersionSetListFragment in the ActivityScope Fragment map, keyed by its class, so the
 * map's users can look up an instance by class.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@InternalBindingMarker(
  isMultibinding = true,
  originClass = VersionSetListFragment::class
)
@Module
@ContributesTo(ActivityScope::class)
public interface VersionSetListFragment_Fragment_ActivityScope_MultiBindingModule_8c4835f1 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = VersionSetListFragment::class)
  public fun bindFragment(`real`: VersionSetListFragment): Fragment
}
