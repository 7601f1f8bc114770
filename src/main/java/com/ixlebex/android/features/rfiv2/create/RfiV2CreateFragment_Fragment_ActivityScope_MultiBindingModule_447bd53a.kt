/*
 * Registers RfiV2CreateFragment in Dagger's map of fragments, keyed by its class, and contributes
 * that binding to the activity-scoped component through Anvil.
 */
package com.ixlebex.android.features.rfiv2.create

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(ActivityScope::class)
@Module
@InternalBindingMarker(isMultibinding = true, originClass = RfiV2CreateFragment::class)
public interface RfiV2CreateFragment_Fragment_ActivityScope_MultiBindingModule_447bd53a {
  /**
   * Binds hands Dagger's injected RfiV2CreateFragment back as a Fragment with no body, and IntoMap
   * with FragmentKey files it under its class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(RfiV2CreateFragment::class)
  public fun bindFragment(real: RfiV2CreateFragment): Fragment
}
