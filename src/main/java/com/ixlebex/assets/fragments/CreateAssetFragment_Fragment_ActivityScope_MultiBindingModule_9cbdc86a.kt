/*
 * Adds CreateAssetFragment to a map of Fragment bindings keyed by its class. The module is
 * contributed to ActivityScope through Anvil. bindFragment has no body: Dagger reads its signature
 * to map the key to the fragment's own binding.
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

@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = CreateAssetFragment::class,
)
@Module
public interface CreateAssetFragment_Fragment_ActivityScope_MultiBindingModule_9cbdc86a {
  @Binds
  @IntoMap
  @FragmentKey(CreateAssetFragment::class)
  public fun bindFragment(real: CreateAssetFragment): Fragment
}
