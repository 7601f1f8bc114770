/*
 * Places AssetTrackingFragment in a Dagger multibound map of Fragment, keyed by its class through
 * FragmentKey and contributed to ActivityScope, so that scope can look the fragment up by its
 * class.
 */
package com.ixlebex.assetspt.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true, originClass = AssetTrackingFragment::class)
@ContributesTo(ActivityScope::class)
public interface AssetTrackingFragment_Fragment_ActivityScope_MultiBindingModule_b6719abf {
  @Binds
  @IntoMap
  @FragmentKey(AssetTrackingFragment::class)
  public fun bindFragment(real: AssetTrackingFragment): Fragment
}
