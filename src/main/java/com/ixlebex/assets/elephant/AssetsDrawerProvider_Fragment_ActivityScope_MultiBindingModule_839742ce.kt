/*
 * Adds AssetsDrawerProvider, typed as a Fragment, to an ActivityScope map keyed by
 * DrawerProviderKey, so code that injects that map can look the drawer up by its class.
 */
package com.ixlebex.assets.elephant

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsDrawerProvider::class)
interface AssetsDrawerProvider_Fragment_ActivityScope_MultiBindingModule_839742ce {
  /**
   * Dagger rejects a graph that binds two entries under the same map key.
   */
  @Binds
  @IntoMap
  @DrawerProviderKey(AssetsDrawerProvider::class)
  fun bindFragment(real: AssetsDrawerProvider): Fragment
}
