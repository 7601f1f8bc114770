/*
 * Dagger module contributed to the user scope that adds SubscriptionFragment to a map of Fragment
 * bindings keyed by its class. Code looking up that map by SubscriptionFragment's class therefore
 * receives a SubscriptionFragment.
 */
package com.ixlebex.android.features.subscription

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
  isMultibinding = true,
  originClass = SubscriptionFragment::class,
)
@ContributesTo(UserScope::class)
public interface SubscriptionFragment_Fragment_UserScope_MultiBindingModule_c8ac5c53 {
  @Binds
  @IntoMap
  @FragmentKey(SubscriptionFragment::class)
  public fun bindFragment(real: SubscriptionFragment): Fragment
}
