/*
 * Dagger module that Anvil contributes to ActivityScope. It registers SideDrawerFragment in the
 * multibound fragment map.
 */
package com.ixlebex.android.features.sidedrawer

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
@InternalBindingMarker(isMultibinding = true, originClass = SideDrawerFragment::class)
public interface SideDrawerFragment_Fragment_ActivityScope_MultiBindingModule_46f3681c {
  /**
   * Puts the injected SideDrawerFragment into the Map<…, Fragment> under the key from FragmentKey,
   * so the fragment can be looked up by its class.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SideDrawerFragment::class)
  public fun bindFragment(real: SideDrawerFragment): Fragment
}
