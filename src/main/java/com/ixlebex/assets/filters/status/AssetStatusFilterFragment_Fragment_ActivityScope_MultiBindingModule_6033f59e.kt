/*
 * Contributes a Dagger module to ActivityScope. The module binds AssetStatusFilterFragment into
 * the map of fragments keyed by FragmentKey, so the fragment can be looked up by its class and
 * built through its injected constructor.
 */
package com.ixlebex.assets.filters.status

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(originClass = AssetStatusFilterFragment::class, isMultibinding = true)
public interface AssetStatusFilterFragment_Fragment_ActivityScope_MultiBindingModule_6033f59e {
  @Binds
  @IntoMap
  @FragmentKey(AssetStatusFilterFragment::class)
  public abstract fun bindFragment(real: AssetStatusFilterFragment): Fragment
}
