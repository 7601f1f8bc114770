/*
 * Adds AssetDetailFragment to the ActivityScope map of Fragment bindings, keyed by its class, so
 * that a lookup by that class key yields the injected fragment.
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetDetailFragment::class)
public interface AssetDetailFragment_Fragment_ActivityScope_MultiBindingModule_9007655c {
  /**
   * Binds the concrete fragment as a plain Fragment entry in the map under its class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = AssetDetailFragment::class)
  public fun bindFragment(real: AssetDetailFragment): Fragment
}
