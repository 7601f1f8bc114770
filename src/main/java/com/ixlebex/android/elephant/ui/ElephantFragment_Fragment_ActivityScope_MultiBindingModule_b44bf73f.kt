/*
 * Adds ElephantFragment, keyed by its class through FragmentKey, to the map of Fragment bindings
 * in components built for ActivityScope.
 */
package com.ixlebex.android.elephant.ui

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = ElephantFragment::class)
public interface ElephantFragment_Fragment_ActivityScope_MultiBindingModule_b44bf73f {
  @Binds
  @IntoMap
  @FragmentKey(ElephantFragment::class)
  public fun bindFragment(`real`: ElephantFragment): Fragment
}
